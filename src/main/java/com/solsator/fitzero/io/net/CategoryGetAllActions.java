/*
 * Loads the actions of one category by POST to category/get_all_actions, sending only category_id,
 * and parses the reply as a list of CategoryAllActionsResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CategoryAllActionsResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class CategoryGetAllActions extends ApiRequestContent<ArrayList<CategoryAllActionsResult>> {

    private long categoryId;

    public CategoryGetAllActions(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
       return "category/get_all_actions";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // categoryId goes out as decimal text, with no check for 0 or negative ids.
        params.put("category_id", String.valueOf(categoryId));
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<CategoryAllActionsResult>>(){}.getType();
    }
}
