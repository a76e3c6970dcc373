/*
 * Loads one category's lesson detail by GET from category/lesson_get for its category_id and
 * parses the reply as a single CategoryResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class CategoryLessonGet extends ApiRequestContent<CategoryResult> {

    private long categoryId;

    public CategoryLessonGet(long categoryId) {
        this.categoryId = categoryId ;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "category/lesson_get";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("category_id",String.valueOf(categoryId));
    }

    @Override
    public Type getType() {
        return new TypeToken<CategoryResult> () {}.getType();
    }

    @Override
    public CategoryResult onSuccessPreparing(CategoryResult result) {
        // Only delegates to the base, so the result comes out as the base handling leaves it.
        return super.onSuccessPreparing(result);
    }


}
