/*
 * Binds the all-results search tab's view, which receives one SearchResult through LceView
 * callbacks, to an Rx-based abstract presenter that starts a search for keywords or cancels one in
 * progress.
 */
package com.solsator.fitzero.ui.module.search.contract;

import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.mvp.LceView;
import com.solsator.mvp.RxMvpPresenter;

/**
 * 大搜所有 tab 页 Contract
 *
 */
public interface SearchAllContract {

    interface View extends LceView<SearchResult> {
    }

    abstract class Presenter extends RxMvpPresenter<View> {

        /**
         * 搜索
         * @param keywords
         */
        public abstract void search(String keywords);

        /**
         * 取消搜索
         */
        public abstract void cancelSearch();
    }
}
