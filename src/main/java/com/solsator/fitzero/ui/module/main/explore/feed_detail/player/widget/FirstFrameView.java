package com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;

/**
 * Panel that shows the video's first frame while playback waits, for example on mobile data. The field is public so the owner can fill it.
 */
public class FirstFrameView extends FrameLayout {

    @BindView(R.id.iv_last_frame)
    public ImageView mIvLastFrame;

    public FirstFrameView(@NonNull Context context) {
        this(context, null);
    }

    public FirstFrameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstFrameView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_video_first_frame, this);
        ButterKnife.bind(this, rootView);
    }
}
