/*
 * Tile showing a blog theme's cover image, name and article count; tapping it opens the
 * featured-read screen for that theme and logs an analytics event. Views are bound by Butter Knife
 * straight after the layout is inflated, and the tile's pixel size comes from dimension resources
 * for the image loader. setBlogTheme always re-renders, while updateBlogTheme re-renders only for
 * a non-null theme that differs by equals from the current one. A theme must be set before any
 * click, since the handler reads its id and name.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.helper.Analytics;
import com.solsator.fitzero.common.helper.ImageLoader;
import com.solsator.fitzero.data.bean.model.BlogTheme;
import com.solsator.fitzero.ui.explore.fragment.FeaturedReadFragment;

public class BlogThemeView extends FrameLayout {
    @Bind(R.id.iv_plaza_blog_theme_image)
    ImageView mIvPlazaBlogThemeImage;
    @Bind(R.id.tv_plaza_blog_theme_name)
    TextView mTvPlazaBlogThemeName;
    @Bind(R.id.tv_plaza_blog_theme_amount)
    TextView mTvPlazaBlogThemeAmount;

    private BlogTheme blogTheme;

    private int itemWidth;
    private int itemHeight;

    public BlogThemeView(Context context) {
        this(context, null);
    }

    public BlogThemeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlogThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_blog_theme, this);
        // Binding must follow inflation, because the bound views exist only once the layout is in
        // place.
        ButterKnife.bind(this);

        itemWidth = getContext().getResources().getDimensionPixelSize(R.dimen.blog_theme_view_width);
        itemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.blog_theme_view_height);
    }

    public void setBlogTheme(BlogTheme blogTheme) {
        this.blogTheme = blogTheme;
        // The theme must be non-null here; updateBlogTheme is the path that skips null input.
        renderTheme(blogTheme.getName(), blogTheme.getImage(), blogTheme.getAmount());
    }

    public void updateBlogTheme(BlogTheme blogTheme) {
        // Passing an equal theme again does nothing, avoiding a redundant image load and text
        // update.
        if (blogTheme != null && (this.blogTheme == null || !blogTheme.equals(this.blogTheme))) {
            setBlogTheme(blogTheme);
        }
    }

    private void renderTheme(String name, String image, int amount) {
        // The tile's width and height are passed so the image is requested at tile size, with a
        // placeholder shape until it loads.
        ImageLoader.load(image, mIvPlazaBlogThemeImage, itemWidth, itemHeight, R.drawable.shape_topic_holder);
        mTvPlazaBlogThemeName.setText(name);
        // The count is formatted with a trailing unit, so 12 gives "12 篇".
        mTvPlazaBlogThemeAmount.setText(String.format("%s 篇", amount));
    }

    @OnClick(R.id.fl_plaza_blog_theme_image)
    void onClickBlogThemeImage(View view) {
        // The theme id selects what the featured-read screen shows, and the theme name is sent
        // with the tracked click event.
        FeaturedReadFragment.start(view.getContext(), blogTheme.getId());
        Analytics.EventBuilder.create("悦览 - 文章 - 文章分类 - 点击")
                .addProperty("主题分类名称", blogTheme.getName())
                .track();
    }
}
