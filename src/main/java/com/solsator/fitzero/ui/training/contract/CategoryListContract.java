package com.solsator.fitzero.ui.training.contract;

import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.data.bean.vo.FilterModel;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

import java.util.List;

/**
 * All courses, filtered by body part, level and equipment, page by page.
 */
public interface CategoryListContract {

    interface CategoryListView extends MvpView {
        /**
         * The filter choices, once they are known; the view then loads the first page.
         */
        void applyFilter(FilterModel filter);

        void showCategoryList(List<CategoryV3.DataEntity> data);

        void showLoadError(Throwable e);

        void appendCategories(List<CategoryV3.DataEntity> data);

        void showLoadMoreError(Throwable e);
    }

    interface CategoryListPresenter extends MvpPresenter<CategoryListView> {
        void loadFilterModel();

        /**
         * Loads from offset on with this filter (null: none); offset 0 replaces the list.
         */
        void loadCategories(FilterModel.Filter filter, int offset);

        /**
         * The next page, from offset (the rows already shown), with the last filter.
         */
        void loadMore(int offset);

        /**
         * True when the last load gave less than a page.
         */
        boolean isLastPage();
    }
}
