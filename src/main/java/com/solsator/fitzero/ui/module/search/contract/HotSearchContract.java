/*
 * Pairs a view that receives the hot-search term list through LceView callbacks with a presenter
 * whose getHotSearchs call starts loading that list.
 */
package com.solsator.fitzero.ui.module.search.contract;

import com.solsator.fitzero.data.bean.config.HotSearch;
import com.solsator.mvp.LceView;
import com.solsator.mvp.MvpPresenter;

import java.util.List;

/**
 * 热门搜索 Contract
 *
 */
public interface HotSearchContract {

    interface HotSearchView extends LceView<List<HotSearch>> {

    }

    interface Presenter extends MvpPresenter<HotSearchView> {

        /**
         * 获取热搜词列表
         */
        void getHotSearchs();
    }
}
