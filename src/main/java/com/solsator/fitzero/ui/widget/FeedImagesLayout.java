/*
 * Lays out a row of square feed thumbnails, one per ImageResult. Each thumbnail carries a video
 * badge, a blog badge or none, and opens the matching detail screen when tapped. Item size is
 * fixed in the constructor from the screen width and the spacing attribute, and setImageData
 * rebuilds the row from scratch on every call.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.ResourceUtils;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.ImageResult;
import com.solsator.fitzero.ui.explore.fragment.BlogDetailFragment;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class FeedImagesLayout extends LinearLayout {

    private int defaultSpacing = DisplayUtils.dp2px(4);
    /**
     * The left margin of every item and the unit of the size formula. It stays 0 when the view is
     * built without attributes, because readAttributes returns early.
     */
    private int spacing;
    private String fromWhere;

    private int itemSize;

    public FeedImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        // Four items, each with a left margin, plus one trailing gap make five gaps: a 1080 px
        // screen with 12 px spacing gives (1080 - 60) / 4 = 255 px squares.
        itemSize = (ResourceUtils.getScreenWidth() - spacing * 5) / 4;
    }

    public FeedImagesLayout(Context context) {
        this(context, null);
    }

    public FeedImagesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FeedImagesLayout);
        // Index 0 is the first attribute of the FeedImagesLayout styleable; it falls back to 4 dp
        // when the attribute is absent.
        spacing = typedArray.getDimensionPixelSize(0, defaultSpacing);
        typedArray.recycle();
    }

    public void setImageData(List<ImageResult> images) {
        // Old items are removed so repeated calls do not append to the row.
        removeAllViews();
        for (ImageResult image : images) {
            addImage(image);
        }

    }

    private void addImage(final ImageResult imageResult) {
        // Inflated with attachToRoot false; its layout params are replaced below, before addView.
        final View item = LayoutInflater.from(getContext()).inflate(R.layout.view_around_user_image_layout_drawee_view,this,false);

        ExImageView exImageView = (ExImageView) item.findViewById(R.id.iv_feed_image);
        ImageView typeImageView = (ImageView) item.findViewById(R.id.iv_feed_type);
        exImageView.setImageUrl(ImageSize.FEED_SMALL.getImageUrl(imageResult.image));
        if (imageResult.isVideoType()) {
            typeImageView.setBackgroundResource(R.drawable.ic_video_small);
        } else if (imageResult.isBlogType()) {
            typeImageView.setBackgroundResource(R.drawable.ic_blog_small);
        } else {
            typeImageView.setBackgroundResource(R.color.transparent);
        }

        LinearLayout.LayoutParams params = new LayoutParams(itemSize, itemSize);
        params.setMargins(spacing, 0, 0, 0);
        item.setLayoutParams(params);

        addView(item);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Blog items open the blog detail, and all others open the feed detail with the
                // value from setFromWhere, which is null if it was never set.
                if (imageResult.isBlogType()) {
                    BlogDetailFragment.startDetail(v.getContext(), imageResult.feed_uid);
                } else {
                    FeedDetailActivity.start(v.getContext(), imageResult.feed_uid, getFromWhere());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * 设置来自于哪里
     */
    public void setFromWhere(String from) {
        fromWhere = from;
    }
    private String getFromWhere() {
        return fromWhere;
    }

}
