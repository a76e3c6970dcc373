package com.solsator.fitzero.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solsator.fitzero.ui.fragment.ProfileBaseFragment;
import com.solsator.fitzero.ui.fragment.ProfileFeedTimeLineFragment;
import com.solsator.fitzero.ui.fragment.ProfilePhotosFragment;
import com.solsator.fitzero.ui.profile.ProfileTab;

/**
 * The pages of the old user page, in ProfileTab's order: the user's feeds, then the photos; each
 * gets the user's uid and how the page was opened.
 */
public class ProfileFragmentPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final String mUid;
    private final int mOpenType;

    public ProfileFragmentPagerAdapter(Context context, FragmentManager fragmentManager, String uid, int openType) {
        super(fragmentManager);
        mContext = context;
        mUid = uid;
        mOpenType = openType;
    }

    @Override
    public int getCount() {
        return ProfileTab.values().length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putString(ProfileBaseFragment.UID_KEY_ARG, mUid);
        args.putInt(ProfileBaseFragment.OPEN_TYPE_ARG, mOpenType);
        Class<?> page = ProfileTab.values()[position] == ProfileTab.FEED_TIME_LINE
                ? ProfileFeedTimeLineFragment.class : ProfilePhotosFragment.class;
        return Fragment.instantiate(mContext, page.getName(), args);
    }
}
