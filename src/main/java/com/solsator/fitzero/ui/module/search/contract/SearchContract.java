package com.solsator.fitzero.ui.module.search.contract;

import com.solsator.mvp.LceView;
import com.solsator.mvp.MvpPresenter;

import java.util.List;

/**
 * 单项 tab 页搜索 Contract
 *
 */
public interface SearchContract {

    interface View<M> extends LceView<List<M>> {
        /**
         * LoadMore 时显示分页数据
         * @param data
         */
        void showMore(List<M> data);

    }

    /**
     * search delivers the first page to showContent. searchMore sends later pages to showMore, and
     * SearchFragment passes the base class's lastSize as the offset.
     */
    interface Presenter<M> extends MvpPresenter<View<M>> {
        /**
         * 点击搜索时调用
         * @param keywords
         */
        void search(String keywords);

        /**
         * 加载更多时调用
         * @param keywords
         * @param offset
         */
        void searchMore(String keywords, int offset);

        /**
         * 取消搜索
         */
        void cancelSearch();
    }
}
