/*
 * Panel shown in place of playback. It inflates its layout into itself and binds the size,
 * duration and continue-play text views. It has no behaviour of its own; the code that holds it
 * fills those texts and listens on them through the public fields.
 */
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

public class NoWifiView extends FrameLayout {


    @BindView(R.id.tv_size)
    public TextView mTvSize;
    @BindView(R.id.tv_duration)
    public TextView mTvDuration;
    @BindView(R.id.continue_play)
    public TextView mContinuePlay;

    public NoWifiView(@NonNull Context context) {
        this(context, null);
    }

    public NoWifiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoWifiView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_video_no_wifi, this);
        // Binding has to follow the inflate, because the fields are looked up among the freshly
        // inflated children.
        ButterKnife.bind(this, rootView);
    }
}
