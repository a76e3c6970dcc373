/*
 * Pairs a view that receives the loaded course list or the load error with a presenter whose
 * loadCategories starts that load.
 */
package com.solsator.fitzero.ui.training.contract;

import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

import java.util.List;

/**
 * The latest courses.
 */
public interface CategoryContract {

    interface CategoryView extends MvpView {
        void onCategoriesLoaded(List<CategoryV3.DataEntity> categories);

        void onLoadError(Throwable throwable);
    }

    interface Presenter extends MvpPresenter<CategoryView> {
        void loadCategories();
    }
}
