/*
 * Landscape variant of the slow-motion action fragment. It overrides only what differs: the
 * layout, the play-button icon chosen for each player state, and the colours of the close button
 * and action name under each theme. newInstance2() builds an instance from the same "index" and
 * "lessons" argument keys.
 */
package com.solsator.fitzero.presenter.fragment;

import android.os.Bundle;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.SlomoAction;

import java.util.ArrayList;

/**
 * 横屏显示的动作页面
 */
public class LanscapeSlomoActionFragment extends SlomoActionFragment{

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lessonaction_lanscape;
    }

    /**
     * 初始化方法
     * @param index 初始索引
     * @param lessons lessons
     * @return LanscapeSlomoActionFragment
     */
    @SuppressWarnings("unused")
    public static SlomoActionFragment newInstance2(int index, ArrayList<? extends SlomoAction> lessons) {
        LanscapeSlomoActionFragment fragment = new LanscapeSlomoActionFragment();
        // The 2 is only a capacity hint for the two arguments. putParcelableArrayList requires
        // SlomoAction elements to be Parcelable.
        Bundle args = new Bundle(2);
        args.putInt("index", index);
        args.putParcelableArrayList("lessons", lessons);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getPlayIcon(int state) {
        // State 1 maps to the large replay icon and state 2 to the play selector. Any other state
        // returns 0, meaning no drawable.
        int resId = 0;
        switch (state) {
            case 1:
                resId = R.drawable.icon_slomo_replay_large;
                break;
            case 2:
                resId = R.drawable.icon_play_selector;
                break;
        }
        return resId;
    }

    @Override
    protected void applyTheme(boolean lightTheme) {
        super.applyTheme(lightTheme);
        // Runs after super, so these settings replace the parent's. A light theme gets the dark
        // back icon and tab-colored text, and a dark theme gets the light icon and white text.
        closeView.setImageResource(lightTheme ? R.drawable.ic_slomo_player_back_dark : R.drawable.ic_slomo_player_back_light);
        actionNameTv.setTextColor(getResources().getColor(lightTheme ? R.color.filter_tab_text : R.color.white));
    }
}
