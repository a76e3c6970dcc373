/*
 * Builds a LinearLayout row of square feed images, each of which opens its feed detail on tap. The
 * constructor reads an optional spacing attribute, then sizes each square so that four images and
 * five gaps fill the screen width. setImageData rebuilds the children from a list. Each click
 * passes the fromWhere value current at click time to FeedDetailActivity.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.helper.ResourceHelper;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.data.bean.model.FeedImageInfo;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class AroundUserImageLayout extends LinearLayout {

    /**
     * 4dp converted to pixels; used when attrs is null or the styled value is absent.
     */
    private int defaultSpacing = DisplayUtils.dp2px(4.0F);
    private int spacing = defaultSpacing;


    private String fromWhere;

    /**
     * Side of each square image in pixels, fixed at construction. For example, a 1080px screen
     * with 12px spacing gives (1080 - 60) / 4 = 255.
     */
    private int imageSize;

    public AroundUserImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        // Has to follow readAttributes, because it uses the spacing that call may replace.
        imageSize = (ResourceHelper.getScreenWidth() - spacing * 5) / 4;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public AroundUserImageLayout(Context context) {
        // A null attrs makes readAttributes skip, so the 4dp default spacing applies.
        this(context, null);
    }

    public AroundUserImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AroundUserImageLayout);
            // Index 0 is the first attribute of the AroundUserImageLayout styleable, read as a
            // pixel size.
            spacing = a.getDimensionPixelSize(0, defaultSpacing);
            a.recycle();
        }
    }

    public void setImageData(List<FeedImageInfo> data) {
        // Old images are removed first so that repeated calls don't accumulate. A null list throws
        // in the loop below.
        removeAllViews();
        for (FeedImageInfo imageInfo : data) {
            addImageView(imageInfo);
        }
    }

    private void addImageView(final FeedImageInfo info) {
        SimpleDraweeView drawee = (SimpleDraweeView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_around_user_image_layout_drawee_view, this, false);
        FrescoUtils.loadResizedImage(drawee, info.getImage(), imageSize, imageSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
        // Every image, the first included, gets a left margin of spacing, so the row starts with a
        // gap.
        params.setMargins(spacing, 0, 0, 0);
        drawee.setLayoutParams(params);
        addView(drawee);
        drawee.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // getFromWhere is read when the click happens, so a setFromWhere call made after
                // setImageData still takes effect.
                FeedDetailActivity.start(v.getContext(), info.getFeedUid(), getFromWhere());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private String getFromWhere() {
        return fromWhere;
    }
}
