/*
 * Read-only holder for a blog_themes object and a blogs list. Gson fills the private fields
 * directly, because the class has no setters.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.solsator.ease.model.FeedModel;

import java.util.ArrayList;

public class FeaturedBlog extends FeedModel {
    private BlogTheme blog_themes;
    private ArrayList<Blog> blogs;

    public BlogTheme getBlogThemes(){
        return blog_themes;
    }
    public ArrayList<Blog> getmBlogs(){
        return blogs;
    }
}
