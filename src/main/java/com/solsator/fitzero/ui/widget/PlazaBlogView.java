/*
 * Displays a plaza recommendation block: a title, then a list of blog themes and a list of blog
 * rows, built in code inside a vertical container. On bindData it keeps one view per theme and one
 * per blog, in two lists that match the data order. When either count differs from the last
 * binding, all views are removed and rebuilt. When both counts match, each existing view is
 * updated in place with the item at the same index. Within the container, the theme views come
 * first, then a 7 dp spacer, then each blog row with a 1 px divider above it.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.Blog;
import com.solsator.fitzero.data.bean.model.BlogTheme;
import com.solsator.fitzero.data.bean.model.PlazaBlog;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场推荐贴展示控件
 */
public class PlazaBlogView extends LinearLayout {

    @Bind(R.id.tv_plaza_blog_title)
    TextView mTvPlazaBlogTitle;

    @Bind(R.id.ll_plaza_blog_root)
    LinearLayout mLlPlazaBlogRoot;

    /**
     * Vertical container created in code and added under the bound root; it holds every theme,
     * spacer, divider and blog row.
     */
    private LinearLayout blogContainer;

    /**
     * Kept in data order; updateThemeViews relies on index i here matching theme i.
     */
    private List<BlogThemeView> themeViews;

    /**
     * Holds the FeedBlogView inside each row, not the row itself, in blog order.
     */
    private List<FeedBlogView> blogViews;

    public PlazaBlogView(Context context) {
        this(context, null);
    }

    public PlazaBlogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlazaBlogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);


    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_plaza_blog, this);
        ButterKnife.bind(this);
        blogContainer = new LinearLayout(getContext());
        blogContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        blogContainer.setOrientation(LinearLayout.VERTICAL);
        mLlPlazaBlogRoot.addView(blogContainer);
        themeViews = new ArrayList<>();
        blogViews = new ArrayList<>();
    }

    public void bindData(PlazaBlog plazaBlog) {
        if (plazaBlog != null) {
            mTvPlazaBlogTitle.setText(plazaBlog.getTitle());
            // This must run before the child count test, so a changed count empties the container
            // and forces the rebuild path.
            clearIfCountChanged(plazaBlog);

            // An empty container means a first binding or a rebuild after clearViews; otherwise
            // both counts match and views are reused.
            if (blogContainer.getChildCount() == 0) {
                addThemeSection(plazaBlog);
                addBlogs(plazaBlog);
            } else {
                updateThemeViews(plazaBlog);
                updateBlogViews(plazaBlog);
            }

        }

    }

    /**
     * 当数据量有变化时，清除控件
     */
    private void clearIfCountChanged(PlazaBlog plazaBlog) {
        List<BlogTheme> themes = plazaBlog.getBlogTheme();
        List<Blog> blogs = plazaBlog.getBlog();

        int themeCount = themes == null ? 0 : themes.size();
        int oriThemeCount = themeViews == null ? 0 : themeViews.size();

        if (themeCount != oriThemeCount) {
            clearViews();
        }

        int blogCount = blogs == null ? 0 : blogs.size();
        int oriBlogCount = blogViews == null ? 0 : blogViews.size();


        if (blogCount != oriBlogCount) {
            clearViews();
        }
    }

    /**
     * The lists are cleared along with the views so the next count comparison starts from zero.
     */
    private void clearViews() {
        blogContainer.removeAllViews();
        if (themeViews != null) {
            themeViews.clear();
        }
        if (blogViews != null) {
            blogViews.clear();
        }
    }

    private void addBlogs(PlazaBlog plazaBlog) {
        List<Blog> blogs = plazaBlog.getBlog();
        if (blogs != null && !blogs.isEmpty()) {
            addBlogViews(blogs);
        }

    }


    /**
     * 添加主题数据
     */
    private void addThemeSection(PlazaBlog plazaBlog) {
        List<BlogTheme> blogThemes = plazaBlog.getBlogTheme();
        if (blogThemes != null && !blogThemes.isEmpty()) {
            // An empty or null theme list adds nothing, not even the spacer.
            addThemeViews(blogThemes);
        }
    }

    private void addThemeViews(List<BlogTheme> themes) {

        for (BlogTheme themeInfo : themes) {
            addThemeView(themeInfo);
        }

        // The spacer is added only after at least one theme.
        addSpacer();
    }


    private void addThemeView(BlogTheme themeInfo) {
        BlogThemeView themeView = new BlogThemeView(getContext());
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each theme view gets an 8 dp gap below it.
        layoutParams.bottomMargin = DisplayUtils.dp2px(8);
        themeView.setLayoutParams(layoutParams);
        blogContainer.addView(themeView);
        themeViews.add(themeView);
        themeView.setBlogTheme(themeInfo);
    }


    /**
     * 添加下面的帖子VIEW
     */
    private void addBlogViews(List<Blog> blogs) {

        // Every blog row, including the first, gets a divider above it, so the first divider
        // separates the blogs from the theme section.
        for (final Blog blogInfo : blogs) {
            addDivider();
            addBlogView(blogInfo);
        }
    }

    private void addBlogView(final Blog blogInfo) {
        // The row is inflated with the container as parent but not attached, so it gets matching
        // layout params. These are then replaced with full width and wrapped height before it is
        // added.
        View innerContainer = LayoutInflater.from(getContext()).inflate(R.layout.view_feed_blog_plaza, blogContainer, false);
        // The row layout must contain a FeedBlogView with this id; its reference is what blogViews
        // keeps.
        final FeedBlogView feedBlogView = (FeedBlogView) innerContainer.findViewById(R.id.fbv_plaza_blog);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        innerContainer.setLayoutParams(layoutParams);
        blogContainer.addView(innerContainer);
        blogViews.add(feedBlogView);
        feedBlogView.setBlog(blogInfo);
        // Taps anywhere on the row are routed to the FeedBlogView's own click handling.
        innerContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                feedBlogView.handleClick();
            }
        });

    }


    private void addDivider() {
        View divider = new View(getContext());
        // The height is 1 raw pixel, not 1 dp.
        divider.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        blogContainer.addView(divider);
        divider.setBackgroundResource(R.color.weak3_e6e6e6);
    }

    private void addSpacer() {
        Space space = new Space(getContext());
        // 7 dp tall; the width is irrelevant for an empty Space.
        LayoutParams cvParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(7));
        space.setLayoutParams(cvParams);
        blogContainer.addView(space);
    }


    private void updateBlogViews(PlazaBlog plazaBlog) {
        List<Blog> blogs = plazaBlog.getBlog();

        // Index i is used in blogViews without a bounds check; clearIfCountChanged is what keeps
        // the two lists the same size here.
        for (int i = 0; blogs != null && i < blogs.size(); i++) {
            blogViews.get(i).updateBlog(blogs.get(i));
        }
    }

    private void updateThemeViews(PlazaBlog plazaBlog) {
        List<BlogTheme> blogThemes = plazaBlog.getBlogTheme();
        // Like the blog update, this relies on the theme count having been checked as unchanged,
        // so themeViews has an entry for every index.
        for (int i = 0; blogThemes != null && i < blogThemes.size(); i++) {
            themeViews.get(i).updateBlogTheme(blogThemes.get(i));
        }
    }
}
