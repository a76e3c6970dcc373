/*
 * Defines the four bottom tabs of the main screen, each tying an icon selector, a label and the
 * fragment class name that MainTabLayout uses to build the tab.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.app.ResourceUtils;
import com.solsator.fitzero.ui.explore.fragment.ExploreFragment;
import com.solsator.fitzero.ui.profile.fragment.SelfProfileFragment;
import com.solsator.fitzero.ui.read.ReadFragment;
import com.solsator.fitzero.ui.training.fragment.TrainingMainFragment;
import com.solsator.fitzero.ui.widget.MainTabLayout;

public enum MainTab implements MainTabLayout.MainTabItem {
    /**
     * Declaration order is the tab order, since getIndex returns the ordinal; moving a constant
     * changes its index.
     */
    TRAINING(R.drawable.selector_main_tab_training, R.string.main_tab_training,
            TrainingMainFragment.class.getName()),
    EXPLORE(R.drawable.selector_main_tab_explore, R.string.main_tab_explore,
            ExploreFragment.class.getName()),
    READ(R.drawable.selector_main_tab_read, R.string.main_tab_read,
            ReadFragment.class.getName()),
    PROFILE(R.drawable.selector_main_tab_self_profile, R.string.main_tab_self_profile,
            SelfProfileFragment.class.getName());

    private final int mIconResId;
    private final String mText;
    private final String mFragmentName;

    MainTab(int iconResId, int textStringRid, String fragmentName) {
        this.mIconResId = iconResId;
        // The label is resolved once when the enum class loads, so ResourceUtils must be usable by
        // then and the text does not follow later language changes.
        this.mText = ResourceUtils.getString(textStringRid);
        this.mFragmentName = fragmentName;
    }

    @Override
    public int getIndex() {
        return ordinal();
    }

    @Override
    public int getIconResId() {
        return mIconResId;
    }

    @Override
    public String getText() {
        return mText;
    }

    @Override
    public String getFragmentName() {
        return mFragmentName;
    }

}
