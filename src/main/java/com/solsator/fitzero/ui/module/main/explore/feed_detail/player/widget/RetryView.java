package com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;

/**
 * Panel shown when the video cannot load; the owner sets the retry click handler. The field is public so the owner can fill it.
 */
public class RetryView extends FrameLayout {

    @BindView(R.id.tv_retry)
    public TextView mTvRetry;

    public RetryView(@NonNull Context context) {
        this(context, null);
    }

    public RetryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RetryView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_video_retry, this);
        ButterKnife.bind(this, rootView);
    }
}
