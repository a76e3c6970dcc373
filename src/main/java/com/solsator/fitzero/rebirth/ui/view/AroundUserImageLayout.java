/*
 * Shows one fixed-size image per FeedImageInfo, and tapping an image opens the feed detail screen
 * for that image's feed. setImageData clears the children and calls addImage once per entry.
 * addImage inflates a drawee view, loads the image at the dimension size, and sets its size and a
 * start margin of imageSpacing. The fromWhere tag is read only when an image is tapped, so
 * setFromWhere affects images added before or after it is called.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.model.response.FeedImageInfo;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.solsator.fitzero.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class AroundUserImageLayout extends LinearLayout {

    /**
     * 4dp converted to pixels once for each instance; it is the spacing used when no layout
     * attribute is given.
     */
    private int defaultSpacing = DisplayUtils.dp2px(4);
    /**
     * defaultSpacing unless the layout sets the attribute.
     */
    private int imageSpacing = defaultSpacing;
    /**
     * Source tag passed to the feed detail screen; it stays null until setFromWhere is called.
     */
    private String fromWhere;

    public AroundUserImageLayout(Context context) {
        this(context, null);
    }

    public AroundUserImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AroundUserImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // attrs is null for the one-argument constructor, so imageSpacing keeps its default.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AroundUserImageLayout);
            // Index 0 of the styleable array, read as whole pixels; it falls back to
            // defaultSpacing when the attribute is absent.
            imageSpacing = ta.getDimensionPixelSize(0, defaultSpacing);
            ta.recycle();
        }
    }

    public void setImageData(List<FeedImageInfo> feedImageInfoList) {
        // Clearing first makes repeated calls replace the images rather than append to them; an
        // empty list leaves the layout empty.
        removeAllViews();
        for (FeedImageInfo info : feedImageInfoList) {
            addImage(info);
        }
    }

    private void addImage(final FeedImageInfo imageInfo) {
        // attachToRoot is false because the layout params are replaced below and the view is added
        // explicitly.
        SimpleDraweeView draweeView = (SimpleDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.view_around_user_image_layout_drawee_view, this, false);
        ImageLoader.loadImage(draweeView, imageInfo.getImage(), ResourceUtils.getDimensionPixelSize(R.dimen.around_user_image_size), ResourceUtils.getDimensionPixelSize(R.dimen.around_user_image_size));
        LayoutParams layoutParams = new LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.around_user_image_size), ResourceUtils.getDimensionPixelSize(R.dimen.around_user_image_size));
        // Only the start margin is set, so the first image is also inset by imageSpacing.
        layoutParams.setMargins(imageSpacing, 0, 0, 0);
        draweeView.setLayoutParams(layoutParams);
        addView(draweeView);
        // imageInfo is captured per call, so each listener opens its own feed.
        draweeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit trace calls bracket the real handler.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                FeedDetailFragment.start(v.getContext(), imageInfo.getFeedUid(), getFromWhere());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setFromWhere(String from) {
        fromWhere = from;
    }

    private String getFromWhere() {
        return fromWhere;
    }
}
