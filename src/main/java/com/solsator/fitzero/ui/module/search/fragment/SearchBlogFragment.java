/*
 * Provides the blog-post tab of search: a SearchPresenter whose page source calls the blog search
 * endpoint with keywords, limit and offset and maps each response to its blog list, plus a list
 * adapter and click handling. Tapping an item logs a search-result event, with the post's custom
 * URL as the ID and an ad flag taken from its label, and then opens that URL.
 */
package com.solsator.fitzero.ui.module.search.fragment;

import android.text.TextUtils;
import android.view.View;

import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.data.bean.model.ReadItem;
import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.search.adapter.SearchBlogListAdapter;
import com.solsator.fitzero.ui.module.search.presenter.SearchPresenter;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 大搜图文 Tab
 *
 */
public class SearchBlogFragment extends SearchFragment<ReadItem> {

    /**
     * Same key string that SearchFragment writes and reads for the sub-tab flag.
     */
    protected static final String EXTRA_SUBTAB = "subtab";

    @Override
    protected SearchPresenter<ReadItem> createPresenter() {
        return new SearchPresenter<ReadItem>() {
            @Override
            protected Observable<List<ReadItem>> getObservable(String keywords, int limit, int offset) {
                return RepositoryFactory.getOtherRepo().searchBlog(keywords, limit, offset)
                        .flatMap(new Func1<Resp<SearchResult>, Observable<List<ReadItem>>>() {
                            @Override
                            public Observable<List<ReadItem>> call(Resp<SearchResult> searchResultResp) {
                                SearchResult result = searchResultResp.getData();
                                List<ReadItem> data = null;
                                // A response without data produces a null list rather than an
                                // error, and that null is emitted to the presenter as a single
                                // item.
                                if (result != null) {
                                    data = result.getBlog();
                                }
                                return Observable.just(data);
                            }
                        });
            }
        };
    }

    @Override
    protected SearchBlogListAdapter createAdapter() {
        return new SearchBlogListAdapter(getContext());
    }

    @Override
    public void onItemClick(View view, int position, ReadItem readItem) {
        // The custom URL is passed as the ID, and the ad flag is true only when the label equals
        // the literal ad label.
        searchItemClickEventLog("图文", readItem.getCustomUrl(), readItem.getTitle(), TextUtils.equals(readItem.getLabel(), "广告"));

        JumpUtils.jump(getActivity(), readItem.getCustomUrl());
    }

}
