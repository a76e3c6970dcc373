/*
 * Fetches a page of trainees for one category by GET from category/trainees, optionally asking for
 * their stories, and gives the response a one-hour lifetime.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.model.CategoryTraineeResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class CategoryTrainees extends ApiRequestContent<ArrayList<CategoryTraineeResult>> {

    private long categoryId;
    private boolean isShowStories;
    private int offset;

    public CategoryTrainees(long categoryId, boolean isShowStories, int offset){
        this.categoryId = categoryId;
        this.isShowStories = isShowStories;
        this.offset = offset;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "category/trainees";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("id",String.valueOf(categoryId));
        // show_stories is added only when wanted; false sends no key at all, rather than "false".
        if(isShowStories){
            params.put("show_stories","true");
        }
        // offset is always sent, 0 for the first page.
        params.put("offset",String.valueOf(offset));
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<CategoryTraineeResult>>(){}.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // 60 * 60 * 1000 = 3,600,000 ms, one hour.
        return 60 * 60 * 1000;
    }

}
