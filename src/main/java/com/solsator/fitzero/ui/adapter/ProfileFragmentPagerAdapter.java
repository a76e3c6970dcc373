package com.solsator.fitzero.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solsator.fitzero.ui.fragment.ProfileBaseFragment;
import com.solsator.fitzero.ui.fragment.ProfileFeedTimeLineFragment;
import com.solsator.fitzero.ui.module.main.profile.homepage.image_feed.MediaFeedFragment;
import com.solsator.fitzero.ui.profile.ProfileTab;

/**
 * The pages of the old user page, in ProfileTab's order: the user's feeds (given the user's uid and
 * how the page was opened), then the user's photos, the newer media feed grid (the old
 * ProfilePhotosFragment can't compile, README).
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
        if (ProfileTab.values()[position] != ProfileTab.FEED_TIME_LINE) {
            return MediaFeedFragment.newInstance(mUid);
        }
        Bundle args = new Bundle();
        args.putString(ProfileBaseFragment.UID_KEY_ARG, mUid);
        args.putInt(ProfileBaseFragment.OPEN_TYPE_ARG, mOpenType);
        return Fragment.instantiate(mContext, ProfileFeedTimeLineFragment.class.getName(), args);
    }
}
