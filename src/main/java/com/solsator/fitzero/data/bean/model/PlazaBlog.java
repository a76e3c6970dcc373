/*
 * A plaza stream item that holds blog themes, blogs and an optional title; it reports view type
 * 103 and supplies a PlazaBlogHolder factory for the stream adapter.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.ui.holder.PlazaBlogHolder;
import com.rubickcc.streaming.adapter.StreamAdapter;
import com.rubickcc.streaming.item.StreamItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlazaBlog implements StreamItem, Serializable {
    private String mTitle;
    private final ArrayList<BlogTheme> mBlogThemes;
    private final ArrayList<Blog> mBlogs;

    public PlazaBlog(ArrayList<BlogTheme> blogThemes, ArrayList<Blog> blogs) {
        mBlogThemes = blogThemes;
        mBlogs = blogs;
    }


    /**
     * Returns null for both a null list and an empty one, so callers need only a null check;
     * otherwise it returns the stored list itself, not a copy.
     */
    public List<BlogTheme> getBlogTheme() {
        if (mBlogThemes == null || mBlogThemes.isEmpty()) {
            return null;
        }
        return mBlogThemes;
    }

    /**
     * Follows the same null-for-empty rule as getBlogTheme.
     */
    public List<Blog> getBlog() {
        if (mBlogs == null || mBlogs.isEmpty()) {
            return null;
        }
        return mBlogs;
    }

    @Override
    public int getViewType() {
        return 103;
    }

    @Override
    public StreamAdapter.ViewHolderFactory getViewHolderFactory() {
        return new PlazaBlogHolder.PlazaBlogFactory();
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
