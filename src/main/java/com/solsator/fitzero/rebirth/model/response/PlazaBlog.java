/*
 * Wraps blog themes and blogs into one stream item with view type 103, rendered through a new
 * PlazaBlogHolder factory.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.solsator.fitzero.rebirth.ui.holder.PlazaBlogHolder;
import com.rubickcc.streaming.adapter.StreamAdapter;
import com.rubickcc.streaming.model.StreamItem;

import java.util.ArrayList;
import java.util.List;

public class PlazaBlog implements StreamItem {

    private final ArrayList<BlogTheme> mBlogThemes;
    private final ArrayList<Blog> mBlogs;

    public PlazaBlog(ArrayList<BlogTheme> blogThemes, ArrayList<Blog> blogs) {
        this.mBlogThemes = blogThemes;
        this.mBlogs = blogs;
    }

    /**
     * Turns both null and empty lists into null, so callers need only one null check. For example,
     * an empty themes list returns null.
     */
    public List<BlogTheme> getBlogTheme() {
        return mBlogThemes != null && !mBlogThemes.isEmpty() ? mBlogThemes : null;
    }

    public List<Blog> getBlog() {
        return mBlogs != null && !mBlogs.isEmpty() ? mBlogs : null;
    }

    @Override
    public int getViewType() {
        return 103;
    }

    @Override
    public StreamAdapter.ViewHolderFactory getViewHolderFactory() {
        return new PlazaBlogHolder.PlazaBlogFactory();
    }
}
