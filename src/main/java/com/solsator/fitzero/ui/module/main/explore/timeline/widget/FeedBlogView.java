/*
 * Shows a blog entry as a card by reusing the video-item layout. initViews inflates that layout,
 * binds the child views, clears the play indicator image and hides the time. setBlog fills in the
 * cover, title, description, an optional category label and a formatted view count. It also stores
 * the blog id that onClickRoot needs to open the blog detail page, together with the position
 * given through setPosition. The remaining methods adjust the label or margins, or return the
 * loaded cover bitmap.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.ImageUrlUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.ui.module.web.blog.BlogDetailWebViewActivity;
import com.solsator.fitzero.ui.widget.ExImageView;

public class FeedBlogView extends LinearLayout {

    @BindView(R.id.video_cover)
    ExImageView mVideoCover;
    @BindView(R.id.video_indicator)
    ImageView mVideoIndicator;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.label)
    TextView mLabel;
    @BindView(R.id.video_title)
    TextView mVideoTitle;
    @BindView(R.id.video_desc)
    TextView mVideoDesc;
    @BindView(R.id.tv_view_count)
    TextView mViewCountTv;
    @BindView(R.id.read_item_common_view)
    View mReadItemCommonView;

    private String mBlogId;
    private int mPosition;

    public FeedBlogView(Context context) {
        this(context, null);
    }

    public FeedBlogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBlogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public static FeedBlogView create(Context context) {
        return new FeedBlogView(context);
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_feed_video_type, this);
        // Binding has to follow the inflate, because the bound ids live in the inflated layout.
        // The indicator and time changes below depend on the bound fields.
        ButterKnife.bind(this);
        {
            //不显示播放按钮
            mVideoIndicator.setImageDrawable(null);
            //不显示时间
            mTime.setVisibility(GONE);
        }
    }

    public void onClickRoot() {
        // Does nothing until setBlog has stored a non-empty id. mPosition is 0 unless setPosition
        // was called.
        if (!TextUtils.isEmpty(mBlogId)) {
            BlogDetailWebViewActivity.start(getContext(), mBlogId, mPosition);
        }
    }

    public void setBlog(String blogId, String blogImage, String blogTitle, String blogDesc, String categoryName, int viewCount) {
        mBlogId = blogId;
        // ImageUrlUtils formats the cover URL for a 702 × 400 size.
        mVideoCover.load(ImageUrlUtils.getFormatUrl(blogImage, 702, 400));
        mVideoTitle.setText(blogTitle);
        mVideoDesc.setText(blogDesc);
        // A null or empty category hides the label. Any other value shows it again, which undoes
        // an earlier hideLabel call.
        if (TextUtils.isEmpty(categoryName)) {
            mLabel.setVisibility(GONE);
        } else {
            mLabel.setVisibility(VISIBLE);
            mLabel.setText(categoryName);
        }
        mViewCountTv.setText(mViewCountTv.getContext().getString(R.string.format_view_count, StringUtils.getFormatNumber(viewCount)));
    }

    public Bitmap getBlogImageBitmap() {
        // Casts the current drawable to Glide's bitmap drawable, so it needs the cover to have
        // finished loading through Glide. Any other drawable type throws ClassCastException, and a
        // missing drawable throws NullPointerException.
        return ((GlideBitmapDrawable) mVideoCover.getDrawable().getCurrent()).getBitmap();
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void hideLabel() {
        mLabel.setVisibility(GONE);
    }

    public void removeImagePadding() {
        LayoutParams layoutParams = (LayoutParams) mReadItemCommonView.getLayoutParams();
        // Only the left and right margins of the common view are cleared; the top and bottom
        // margins keep their layout values.
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        mReadItemCommonView.setLayoutParams(layoutParams);
        invalidate();
    }
}
