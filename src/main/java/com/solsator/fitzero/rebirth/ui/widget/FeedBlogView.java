/*
 * A feed row for one Blog. It inflates its layout, binds the title, description and image views,
 * and copies the blog's id, title, description and image URL into them. openBlogDetail later uses
 * the stored id and title to open the article and send an analytics event.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.data.bean.model.Blog;
import com.solsator.fitzero.rebirth.ui.fragment.BlogDetailFragment;
import com.solsator.fitzero.common.util.DisplayUtils;

public class FeedBlogView extends LinearLayout {

    private static final String HAS_READ_KEY_FORMAT = "HAS_READ_FEATURE_READ_ITEM_%s";
    private static final String FEATURE_CLICK_EVENT_NAME = "FEATURE_READ_ITEM_CLICK";

    @Bind(R.id.ll_blog_root)
    LinearLayout mLlBlogRoot;
    @Bind(R.id.tv_blog_title)
    TextView mTvBlogTitle;
    @Bind(R.id.tv_blog_desc)
    TextView mTvBlogDesc;
    @Bind(R.id.fv_blog_image)
    SquareFrescoView mFvBlogImage;

    private String mBlogId;
    private String mBlogTitle;

    private Blog mBlog;

    public FeedBlogView(Context context) {
        this(context, null);
    }

    public FeedBlogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBlogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_feed_blog, this);
        ButterKnife.bind(this);
    }

    /**
     * Does nothing until content with a non-empty id has been set; the event carries the same
     * stored title.
     */
    public void openBlogDetail() {
        if (!TextUtils.isEmpty(mBlogId)) {
            BlogDetailFragment.start(getContext(), mBlogId);
            Analytics2.EventBuilder
                    .newEvent("精选阅读 - 文章 - 点击")
                    .put("文章标题名称", mBlogTitle)
                    .send();
        }
    }

    public void setBlog(Blog blog) {
        this.mBlog = blog;
        // blog must be non-null, since its fields are read straight away; the numeric id is stored
        // as its string form.
        updateContent(String.valueOf(blog.getId()), blog.getTitle(), blog.getDescription(), blog.getImage());
    }

    public void bindBlog(Blog blog) {
        if (blog == null) {
            return;
        }
        // Skips the rebind when the new blog equals the one already shown, as judged by
        // Blog.equals; null is ignored.
        if (mBlog == null || !blog.equals(mBlog)) {
            setBlog(blog);
        }
    }

    public void updateContent(String id, String title, String desc, String imageUrl) {
        mBlogId = id;
        mBlogTitle = title;
        mTvBlogTitle.setText(title);
        mTvBlogDesc.setText(desc);
        // The image is requested scaled to 90 dp square, converted to pixels.
        mFvBlogImage.loadScaledImage(imageUrl, DisplayUtils.dp2px(90.0F), DisplayUtils.dp2px(90.0F));
    }
}
