/*
 * Shows a PlazaBlog as a vertical stack inside contentLayout: one view per theme, a spacer, then
 * each blog preceded by a 1px divider. setData either builds these children from scratch or, when
 * the theme and blog counts still match the views it built before, rebinds those views by index.
 * blogThemeViews and feedBlogViews record the created views in data order so that rebinding can
 * reach them, and clearViews empties them together with the layout.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.model.response.Blog;
import com.solsator.fitzero.rebirth.model.response.BlogTheme;
import com.solsator.fitzero.rebirth.model.response.PlazaBlog;
import com.solsator.fitzero.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class PlazaBlogView extends LinearLayout {

    @Bind(R.id.tv_plaza_blog_title)
    TextView mTvPlazaBlogTitle;

    @Bind(R.id.ll_plaza_blog_root)
    LinearLayout mLlPlazaBlogRoot;
    private LinearLayout contentLayout;
    private List<BlogThemeView> blogThemeViews;
    private List<FeedBlogView> feedBlogViews;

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

        // The bind must come after inflate because the ids are looked up in the inflated children,
        // and the next lines need mLlPlazaBlogRoot.
        ButterKnife.bind(this);

        contentLayout = new LinearLayout(getContext());
        // -1 is MATCH_PARENT for both width and height.
        LayoutParams contentLayoutParams = new LayoutParams(-1, -1);
        contentLayout.setLayoutParams(contentLayoutParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        mLlPlazaBlogRoot.addView(contentLayout);

        blogThemeViews = new ArrayList<>();
        feedBlogViews = new ArrayList<>();
    }

    public void setData(PlazaBlog plazaBlog) {
        if (plazaBlog == null) {
            return;
        }

        updateIfChanged(plazaBlog);


        // After updateIfChanged, zero children means a first call or a count change, so everything
        // is built. For example, 2 theme views with 3 new themes leads to a clear and then a full
        // rebuild. If both lists are empty, this branch runs every time and adds nothing.
        if (contentLayout.getChildCount() == 0) {
            addBlogThemeViews(plazaBlog);

            addBlogs(plazaBlog);

        } else {
            bindBlogThemes(plazaBlog);

            bindBlogs(plazaBlog);
        }
    }

    // clears the views when the number of themes or blogs no longer matches
    private void updateIfChanged(PlazaBlog plazaBlog) {
        // Null lists count as 0, so null and empty data both match having no views.
        List<BlogTheme> blogThemes = plazaBlog.getBlogTheme();
        int newBlogThemesSize = blogThemes == null ? 0 : blogThemes.size();
        int oldBlogThemesSize = this.blogThemeViews == null ? 0 : this.blogThemeViews.size();
        if (newBlogThemesSize != oldBlogThemesSize) {
            clearViews();
        }
        List<Blog> blogs = plazaBlog.getBlog();
        int newBlogsSize = blogs == null ? 0 : blogs.size();
        int oldBlogsSize = this.feedBlogViews != null ? this.feedBlogViews.size() : 0;
        // A change in either count alone clears everything, so a new blog count also rebuilds the
        // themes.
        if (newBlogsSize != oldBlogsSize) {
            clearViews();
        }
    }

    private void clearViews() {
        // This removes the dividers and the spacer too, and the size of both lists returns to 0 to
        // match the empty layout.
        contentLayout.removeAllViews();
        if (this.blogThemeViews != null) {
            this.blogThemeViews.clear();
        }
        if (this.feedBlogViews != null) {
            this.feedBlogViews.clear();
        }
    }

    private void addBlogs(PlazaBlog plazaBlog) {
        List<Blog> blogList = plazaBlog.getBlog();
        if (blogList == null || blogList.isEmpty()) {
            return;
        }

        addBlogList(blogList);
    }

    private void addBlogThemeViews(PlazaBlog plazaBlog) {
        List<BlogTheme> blogThemes = plazaBlog.getBlogTheme();
        if (blogThemes == null || blogThemes.isEmpty()) {
            return;
        }

        addThemeList(blogThemes);
    }

    private void addThemeList(List<BlogTheme> themes) {
        for (BlogTheme item : themes) {
            addThemeView(item);
        }
        // The spacer follows only a non-empty theme list, because addBlogThemeViews returns early
        // on null or empty.
        addSpacer();
    }

    private void addThemeView(BlogTheme blogTheme) {
        BlogThemeView blogThemeView = new BlogThemeView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DisplayUtils.dp2px(8);
        blogThemeView.setLayoutParams(layoutParams);
        this.contentLayout.addView(blogThemeView);
        // The list order follows the theme order, which bindBlogThemes depends on when it updates
        // by index.
        this.blogThemeViews.add(blogThemeView);

        blogThemeView.setBlogTheme(blogTheme);
    }

    private void addBlogList(List<Blog> blogs) {
        // A divider comes before every blog, including the first, so n blogs add 2n children.
        for (Blog item : blogs) {
            addDivider();
            addBlogView(item);
        }
    }

    private void addBlogView(Blog blog) {
        // Inflating against contentLayout with attachToRoot false lets the XML parameters resolve;
        // they are then replaced by MATCH_PARENT and WRAP_CONTENT. The list tracks the inner
        // FeedBlogView, while the click listener sits on the inflated root.
        View blogView = LayoutInflater.from(getContext()).inflate(R.layout.view_feed_blog_plaza, contentLayout, false);
        final FeedBlogView feedBlogView = ((FeedBlogView) blogView.findViewById(R.id.fbv_plaza_blog));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        blogView.setLayoutParams(layoutParams);
        this.contentLayout.addView(blogView);
        this.feedBlogViews.add(feedBlogView);

        feedBlogView.setBlog(blog);

        blogView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                feedBlogView.openBlogDetail();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void addDivider() {
        View dividerView = new View(getContext());
        // The height is 1 raw pixel, not a dp value.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerView.setLayoutParams(layoutParams);
        contentLayout.addView(dividerView);

        dividerView.setBackgroundResource(R.color.weak3_e6e6e6);
    }

    private void addSpacer() {
        Space space = new Space(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(7));
        space.setLayoutParams(layoutParams);
        contentLayout.addView(space);
    }

    private void bindBlogs(PlazaBlog plazaBlog) {
        List<Blog> blogList = plazaBlog.getBlog();
        if (blogList == null) {
            return;
        }
        for (int i = 0; i < blogList.size(); i++) {
            // The indexes match because updateIfChanged clears the views whenever the counts
            // differ, so this path only runs when feedBlogViews has the same size as blogList.
            this.feedBlogViews.get(i).bindBlog(blogList.get(i));
        }
    }

    private void bindBlogThemes(PlazaBlog plazaBlog) {
        List<BlogTheme> blogThemeList = plazaBlog.getBlogTheme();
        if (blogThemeList == null) {
            return;
        }
        for (int i = 0; i < blogThemeList.size(); i++) {
            // This path is reached only when blogThemeViews has the same size as blogThemeList, so
            // get(i) stays in range.
            this.blogThemeViews.get(i).updateBlogTheme(blogThemeList.get(i));
        }
    }
}
