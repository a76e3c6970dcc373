/*
 * Feed timeline limited to one sticker. The id arrives in arguments from start or newInstance,
 * onCreate reads it, and createAdapter builds a StickerFeedAdapter for it. The host title starts
 * empty and is filled when a StickerSelectedEvent arrives.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solsator.fitzero.adapter.FeedAdapter;
import com.solsator.fitzero.adapter.StickerFeedAdapter;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.event.StickerSelectedEvent;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.squareup.otto.Subscribe;

public class StickerFragment extends FeedTimeLineFragment {

    @Override
    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        super.onFeedTimeLineEvent(event);
    }

    private long stickerId;

    public static void start(Context context, long stickerId) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_sticker_id", stickerId);
        // The title is left empty here and set later by onStickerSelectedEvent.
        Intent intent = SimpleFragmentActivity.createIntent(context, "", StickerFragment.class.getName(), bundle);
        context.startActivity(intent);
    }

    public static StickerFragment newInstance(long stickerId) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_sticker_id", stickerId);

        StickerFragment stickerFragment = new StickerFragment();
        stickerFragment.setArguments(bundle);
        return stickerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both factory paths put this key; Bundle.getLong returns 0 if it is absent.
        stickerId = getArguments().getLong("extra_sticker_id");
    }

    @Override
    public FeedAdapter createAdapter() {
        return new StickerFeedAdapter(getContext(), stickerId);
    }

    @Subscribe
    public void onStickerSelectedEvent(StickerSelectedEvent event) {
        // The title changes only when the host is this SimpleFragmentActivity; other hosts ignore
        // the event.
        if (getActivity() instanceof SimpleFragmentActivity) {
            ((SimpleFragmentActivity) getActivity()).updateTitle(event.title);
        }
    }
}
