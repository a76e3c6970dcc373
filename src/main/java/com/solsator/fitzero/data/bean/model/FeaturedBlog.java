/*
 * Holds a featured-blog payload: one blog theme plus a list of blogs, exposed only through getters
 * with no setters.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.ease.model.FeedModel;

import java.io.Serializable;
import java.util.ArrayList;

public class FeaturedBlog extends FeedModel implements Serializable{

    private BlogTheme blog_themes;

    private ArrayList<Blog> blogs;

    public BlogTheme getBlogThemes() {
        return blog_themes;
    }

    public ArrayList<Blog> getmBlogs() {
        return blogs;
    }


}
