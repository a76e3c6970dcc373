package com.solsator.fitzero.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.rebirth.ui.fragment.TrainingFragment;
import com.solsator.fitzero.ui.constant.MainTab;
import com.solsator.fitzero.ui.fragment.DiscoveryFragment;
import com.solsator.fitzero.ui.fragment.NotificationFragment;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;

/**
 * The main screen's pages, one a tab in MainTab's order: training, discovery, notifications and
 * the signed-in user's own profile.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;

    public MainViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        mContext = context;
    }

    @Override
    public int getCount() {
        return MainTab.values().length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (MainTab.values()[position]) {
            case TRAINING:
                return TrainingFragment.newInstance();
            case DISCOVERY:
                return DiscoveryFragment.newInstance();
            case NOTIFICATION:
                return NotificationFragment.newInstance();
            default:
                return ProfileFragment2.newInstance(mContext, AccountManager.getCurrentUser().uid);
        }
    }
}
