/*
 * A custom LinearLayout that shows a row of square feed thumbnails, each with a small type badge,
 * and opens the matching detail screen when one is tapped. The thumbnail size is computed once in
 * the constructor from the screen width and the spacing read from XML, and every child added later
 * uses it. setImageData is the entry point: it clears the row and inflates one child per
 * ImageResult, in list order.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.ImageResult;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.video.VideoFeedDetailActivity;
import com.solsator.fitzero.ui.module.web.blog.BlogDetailWebViewActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * Description : 动态图片展示 自定义View
 */

public class FeedImagesLayout extends LinearLayout {

    /**
     * Fallback spacing, used only when XML attributes are present but do not set the spacing. With
     * no attributes at all, mImagePaddingLeft stays 0.
     */
    private int mDefaultImagePaddingLeft = DisplayUtils.dp2px(getContext(), 4);
    private int mImagePaddingLeft;
    private int mImageWidth;
    private String fromWhere;

    public FeedImagesLayout(Context context) {
        this(context, null);
    }

    public FeedImagesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(attrs);
        // Four tiles and five gaps share the screen width. For example, with a 1080 px screen and
        // 12 px spacing, (1080 - 60) / 4 = 255 px per side, with integer division dropping any
        // remainder.
        mImageWidth = (GlobalConfig.getScreenWidthPxs() - mImagePaddingLeft * 5) / 4;
    }

    private void obtainStyledAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FeedImagesLayout);
            // Index 0 is the first attribute in the FeedImagesLayout styleable. The recycle call
            // must follow so the TypedArray can be reused.
            mImagePaddingLeft = typedArray.getDimensionPixelSize(0, mDefaultImagePaddingLeft);
            typedArray.recycle();
        }
    }

    public void setImageData(List<ImageResult> imageEntities) {
        // Removing the old children first stops a recycled row from piling up thumbnails across
        // binds.
        removeAllViews();
        for (final ImageResult imageEntity : imageEntities) {
            addImage(imageEntity);
        }
    }

    private void addImage(final ImageResult imageEntity) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_around_user_image_layout_drawee_view, this, false);
        final ExImageView ivFeedImage = (ExImageView) view.findViewById(R.id.iv_feed_image);
        final ImageView ivFeedType = (ImageView) view.findViewById(R.id.iv_feed_type);
        ivFeedImage.load(ImageType.FEED_SMALL.formatUrl(imageEntity.image));
        if (imageEntity.isVideoType()) {
            ivFeedType.setBackgroundResource(R.drawable.video_indicator_small);
        } else if (imageEntity.isBlogType()) {
            ivFeedType.setBackgroundResource(R.drawable.ic_blog_small);
        } else {
            ivFeedType.setBackgroundResource(R.color.transparent);
        }
        // Each tile is square at the precomputed width, with the spacing applied as its left
        // margin only.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mImageWidth, mImageWidth);
        layoutParams.setMargins(mImagePaddingLeft, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The blog type is checked before the video type. Anything else opens the generic
                // detail screen, which is the only one that receives fromWhere; that value is null
                // until setFromWhere is called.
                if (imageEntity.isBlogType()) {
                    BlogDetailWebViewActivity.start(v.getContext(), imageEntity.feed_uid);
                } else if (imageEntity.isVideoType()) {
                    VideoFeedDetailActivity.start(v.getContext(), imageEntity.feed_uid);
                } else {
                    FeedDetailActivity.start(v.getContext(), imageEntity.feed_uid, getFromWhere());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }
}
