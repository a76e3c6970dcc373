package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Qiniu Pili's video player view (com.pili.pldroid, not served here): a video renderer
 * can't be had, so it is a plain, empty view.
 */
public class PLVideoView extends FrameLayout {

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
