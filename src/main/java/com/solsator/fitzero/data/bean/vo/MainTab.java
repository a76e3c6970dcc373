/*
 * Defines the four main tabs, each with an icon resource, a label resource and the fragment class
 * name it shows. getIndex returns the ordinal, so declaration order sets each tab's position.
 */
package com.solsator.fitzero.data.bean.vo;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.ExploreFragment;
import com.solsator.fitzero.ui.module.main.profile.SelfProfileFragment;
import com.solsator.fitzero.ui.module.main.read.ReadFragment;
import com.solsator.fitzero.ui.module.main.training.TrainingMainFragment;
import com.solsator.fitzero.ui.widget.MainTabLayout;

public enum MainTab implements MainTabLayout.Tab {

    /**
     * The fragment is stored by class name string rather than as a class or instance.
     */
    TRAINING(R.drawable.selector_main_tab_training, R.string.main_tab_training,
            TrainingMainFragment.class.getName()),

    EXPLORE(R.drawable.selector_main_tab_explore, R.string.main_tab_explore,
            ExploreFragment.class.getName()),

    READ(R.drawable.selector_main_tab_read, R.string.main_tab_read, ReadFragment.class.getName()),

    PROFILE(R.drawable.selector_main_tab_self_profile, R.string.main_tab_self_profile,
            SelfProfileFragment.class.getName());

    private final int mIconResId;

    private final int mTextResId;

    private final String mFragmentName;

    MainTab(int iconResId, int textResId, String fragmentName) {
        mIconResId = iconResId;
        mTextResId = textResId;
        mFragmentName = fragmentName;
    }

    /**
     * Reordering or inserting constants shifts every later tab's index.
     */
    @Override
    public int getIndex() {
        return ordinal();
    }

    @Override
    public int getIconResId() {
        return mIconResId;
    }

    @Override
    public int getTextResId() {
        return mTextResId;
    }

    @Override
    public String getFragmentName() {
        return mFragmentName;
    }
}
