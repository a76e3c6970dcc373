/*
 * A landscape variant of SlomoActionFragment that swaps in its own layout, state icons,
 * back-button images and action-name colours, and leaves playback to the superclass.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.os.Bundle;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.SlomoAction;

import java.util.ArrayList;

public class LanscapeSlomoActionFragment extends SlomoActionFragment {

    @Override
    protected int getActionLayoutId() {
        return R.layout.fragment_lessonaction_lanscape;
    }

    /**
     * The arguments use the same "index" and "lessons" keys as the activity's extras. The return
     * type is the base fragment, so callers can treat both variants alike.
     */
    public static SlomoActionFragment newInstance(int index, ArrayList<? extends SlomoAction> lessons) {
        LanscapeSlomoActionFragment fragment = new LanscapeSlomoActionFragment();
        Bundle args = new Bundle(2);
        args.putInt("index", index);
        args.putSerializable("lessons", lessons);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getIconResource(int loadingState) {
        // Loading state 1 maps to the large replay icon and 2 to the play selector. Any other
        // state returns 0, which is not a valid drawable id.
        switch (loadingState) {
            case 1:
                return R.drawable.icon_slomo_replay_large;
            case 2:
                return R.drawable.icon_play_selector;
        }
        return 0;
    }

    @Override
    protected void applyTheme(boolean isDarkTheme) {
        // super runs first, so the close icon and name colour set here override whatever the base
        // theme applied. For example, a dark theme gives the dark back icon and the
        // filter_tab_text colour.
        super.applyTheme(isDarkTheme);
        closeView.setImageResource(isDarkTheme ? R.drawable.ic_slomo_player_back_dark : R.drawable.ic_slomo_player_back_light);
        actionNameTv.setTextColor(getResources().getColor(isDarkTheme ? R.color.filter_tab_text : R.color.white));

    }
}
