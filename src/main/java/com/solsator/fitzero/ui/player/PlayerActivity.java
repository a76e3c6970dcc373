package com.solsator.fitzero.ui.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.ui.base.BaseActivity;

/**
 * Plays a video feed full screen in VideoFeedPlayer, which also offers like, recommend and share;
 * its back button finishes the screen.
 */
public class PlayerActivity extends BaseActivity {

    private static final String EXTRA_FEED = "extra_feed";

    VideoFeedPlayer mVideoView;

    public static void start(Context context, FeedTimeLineItemModel feed) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(EXTRA_FEED, feed);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
        mVideoView.onCreate(this);
        mVideoView.setVideoData(this, (FeedTimeLineItemModel) getIntent().getSerializableExtra(EXTRA_FEED));
    }

    @Override
    protected void onDestroy() {
        mVideoView.onDestroy(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
