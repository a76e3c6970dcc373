/*
 * Shows one blog as a feed card. It inflates a video card layout and hides that layout's time and
 * indicator parts. Cover, title, description and theme label are filled from a Blog or from raw
 * values. openDetail opens the blog's detail screen with the id stored by bindData and the
 * position stored by setPosition.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.ImageUriUtils;
import com.solsator.fitzero.data.bean.model.Blog;
import com.solsator.fitzero.ui.explore.fragment.BlogDetailFragment;

public class FeedBlogView extends LinearLayout {

    @Bind(R.id.video_cover)
    ExImageView mVideoCover;
    @Bind(R.id.video_indicator)
    ImageView mVideoIndicator;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.time_clock)
    ImageView mTimeClock;
    @Bind(R.id.label)
    TextView mLabel;
    @Bind(R.id.video_title)
    TextView mVideoTitle;
    @Bind(R.id.video_desc)
    TextView mVideoDesc;

    /**
     * Set by bindData; openDetail does nothing while it is null or empty.
     */
    private String blogId;

    /**
     * Passed to the detail screen; stays 0 until setPosition is called.
     */
    private int position;

    public static FeedBlogView create(Context context) {
        return new FeedBlogView(context);
    }

    public FeedBlogView(Context context) {
        this(context, null);
    }

    public FeedBlogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBlogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.item_feed_video_type, this);
        // Binding runs after inflation because the bound ids live in the inflated layout.
        ButterKnife.bind(this);
        // The indicator and time views are cleared once here; bindData never sets them.
        mVideoIndicator.setImageDrawable(null);
        mTime.setVisibility(GONE);
        mTimeClock.setVisibility(GONE);
    }

    public void openDetail() {
        if (!TextUtils.isEmpty(blogId)) {
            BlogDetailFragment.startAtPosition(getContext(), blogId, position);
        }
    }

    public void setBlog(Blog blog) {
        // A blog without a theme yields an empty string, which makes bindData hide the label.
        String theme = blog.getBlogTheme() == null ? "" : blog.getBlogTheme().getName();
        bindData(blog.getId(), blog.getImage(), blog.getTitle(), blog.getDescription(), theme);
    }

    public void onBlogChanged(Blog blog) {

    }

    public void bindData(String blogId, String videoUrl, String videoTitle, String desc, String theme) {
        this.blogId = blogId;
        // The cover URL goes through ImageUriUtils.getFormatUrl with a fixed size of 702 by 400
        // and a webp format argument.
        mVideoCover.setImageUrl(ImageUriUtils.getFormatUrl(videoUrl,702, 400, 90, "webp"));
        mVideoTitle.setText(videoTitle);
        mVideoDesc.setText(desc);
        if (TextUtils.isEmpty(theme)){
            mLabel.setVisibility(GONE);
        }else {
            mLabel.setVisibility(VISIBLE);
            mLabel.setText(theme);
        }
    }

    public Bitmap getBlogImageBitmap(){
        // Throws if no drawable is set or if its current drawable is not a GlideBitmapDrawable.
        return ((GlideBitmapDrawable) mVideoCover.getDrawable().getCurrent()).getBitmap();
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
