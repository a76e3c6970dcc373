/*
 * Fetches training history by GET from category/history with a limit of 100. When built with
 * isThisWeek true, onSuccessPreparing keeps only the entries created after the current week's
 * Monday mark from TimeUtils.getMondayTimeMills. Otherwise the base handling is used unchanged.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CategoryHistoryResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.api.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class CategoryHistory extends ApiRequestContent<ArrayList<CategoryHistoryResult>> {

    private boolean isThisWeek;

    public CategoryHistory(boolean isThisWeek){
        this.isThisWeek = isThisWeek;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "category/history";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // No offset is sent, so only this one page is requested, and the week filter sees nothing
        // beyond it.
        params.put("limit", String.valueOf(100));
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<CategoryHistoryResult>>(){}.getType();
    }

    @Override
    public long getCacheExpireTime() {
        return -1;
    }

    @Override
    public ArrayList<CategoryHistoryResult> onSuccessPreparing(ArrayList<CategoryHistoryResult> result) {
        ArrayList<CategoryHistoryResult> categoryHistoryResultList;
        if (isThisWeek) {
            categoryHistoryResultList = new ArrayList<>();
            long mondayTime = TimeUtils.getMondayTimeMills();
            for (CategoryHistoryResult historyResult: result) {
                // created_at is multiplied by 1000L before it is compared with the millisecond
                // Monday mark, and the L keeps the product in long arithmetic. The comparison is
                // strict, so an entry exactly at the mark is dropped. For example, created_at 100
                // is compared as 100,000.
                if (historyResult.created_at * 1000L > mondayTime) {
                    categoryHistoryResultList.add(historyResult);
                }
            }
        }
        else {
            categoryHistoryResultList = super.onSuccessPreparing(result);
        }
        return categoryHistoryResultList;
    }
}
