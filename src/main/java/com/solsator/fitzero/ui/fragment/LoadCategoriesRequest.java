/*
 * Carries one page of enrolled categories back to CategoryEnrolledFragment. It pairs the result
 * with the offset the request was made for, and it stops the pull-to-refresh indicator when the
 * request ends.
 */
package com.solsator.fitzero.ui.fragment;

import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.util.ArrayList;

/*package*/ class LoadCategoriesRequest extends ApiRequest {

    final CategoryEnrolledFragment fragment;
    /**
     * The offset used for the request; 0 marks a refresh from the top.
     */
    final int position;

    LoadCategoriesRequest(CategoryEnrolledFragment fragment, Object tag, ApiRequestContent requestContent, int position) {
        super(tag, requestContent);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        handleCategories((ArrayList<CategoryResult>) result);
    }

    public void handleCategories(ArrayList<CategoryResult> categories) {
        fragment.onCategoriesLoaded(categories, position);
    }

    @Override
    public void onFinish() {
        fragment.finishRefresh();
    }

}
