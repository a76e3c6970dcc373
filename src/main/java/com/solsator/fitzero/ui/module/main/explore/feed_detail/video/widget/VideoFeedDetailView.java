/*
 * Lays out a video feed detail screen: a player area sized to 16:9 of the screen width, with a
 * list below it. The constructor inflates the layout into itself, binds the two views, computes
 * the player height once and then applies it both to the player's height and to the list's top
 * padding. Both steps need the views bound first, so binding must come before them.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.video.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.util.DisplayUtils;

public class VideoFeedDetailView extends FrameLayout {

	@BindView(R.id.fl_player)
	public FrameLayout mFlPlayer;
	@BindView(R.id.feed_detail_recycler_view)
	public RecyclerView mRecyclerView;

    // 16:9 播放器高度
    public final int mPlayerHeightPx;

	public VideoFeedDetailView(@NonNull Context context) {
		this(context, null);
	}

	public VideoFeedDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoFeedDetailView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// With a non-null root, inflate attaches the layout to this view and returns the root, so
		// contentView is this view itself.
		View contentView = LayoutInflater.from(context).inflate(R.layout.view_video_feed_detail, this);
		ButterKnife.bind(this, contentView);

        // Width times 9/16, truncated by the cast: a 1080 px wide screen gives 9720.0 / 16 =
        // 607.5, stored as 607.
        mPlayerHeightPx = (int) (GlobalConfig.getScreenWidthPxs() * 9 * 1.0f / 16);
        initPlayerSize();
        initDetailViewTopPadding();
	}

	private void initPlayerSize() {
		ViewGroup.LayoutParams layoutParams = mFlPlayer.getLayoutParams();
		// The existing layout params are edited and set back, so only the height changes and the
		// width from the layout stays.
		layoutParams.height = mPlayerHeightPx;
		mFlPlayer.setLayoutParams(layoutParams);
	}

    private void initDetailViewTopPadding() {
	    // The top padding equals the player height, so the list's first row starts just below the
	    // player area. The 50dp bottom padding keeps the last rows from ending flush with the
	    // bottom edge.
	    mRecyclerView.setPadding(0, mPlayerHeightPx, 0, DisplayUtils.dp2px(getContext(), 50));
    }
}
