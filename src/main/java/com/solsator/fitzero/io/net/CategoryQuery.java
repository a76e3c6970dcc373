/*
 * Queries categories by POST to category/query_v2 in one of two modes. The one-argument
 * constructor looks up a single category by id. The four-argument constructor pages through a
 * filtered list by offset, effect, apparatus and body part. getParams chooses the mode from
 * categoryId alone.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CategoriesResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class CategoryQuery extends ApiRequestContent<ArrayList<CategoriesResult>> {

    /**
     * The filter constructor leaves this at 0, which sends those requests down the filter branch.
     */
    private long categoryId;
    private int offset;
    private int effect;
    private int apparatus;
    private int body_part;

    public CategoryQuery(long categoryId){
        this.categoryId = categoryId;
    }

    public CategoryQuery(int offset, int effect, int apparatus, int body_part){
        this.offset = offset;
        this.effect = effect;
        this.apparatus = apparatus;
        this.body_part = body_part;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "category/query_v2";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // Only a positive id selects lookup mode. new CategoryQuery(0) or a negative id falls
        // through and sends offset, effect, apparatus and body_part, all as 0.
        if(categoryId > 0 ){
            params.put("id",String.valueOf(categoryId));
        } else {
            // In filter mode all four values are always sent, 0 included.
            params.put("offset",String.valueOf(offset));
            params.put("effect",String.valueOf(effect));
            params.put("apparatus",String.valueOf(apparatus));
            params.put("body_part",String.valueOf(body_part));
        }
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<CategoriesResult>>(){}.getType();
    }
}
