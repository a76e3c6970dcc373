package com.solsator.fitzero.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solsator.fitzero.bean.StoryResult;

import java.lang.ref.WeakReference;

/**
 * Takes the share card of a story (the message's object) off SocialFragment when its time is
 * up; a fragment already gone is left alone.
 */
public class ShareHandler extends Handler {

    private final WeakReference<SocialFragment> mFragment;

    public ShareHandler(SocialFragment fragment) {
        super(Looper.getMainLooper());
        mFragment = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        SocialFragment fragment = mFragment.get();
        if (fragment != null && fragment.isAdded() && msg.obj instanceof StoryResult) {
            fragment.removeShareCard((StoryResult) msg.obj);
        }
    }
}
