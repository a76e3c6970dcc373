/*
 * Article search tab built on SearchFragment. It supplies the list adapter and a presenter whose
 * requestSearch calls the blog search endpoint with the query, page value and size, then unwraps
 * the article list from the response. Tapping an article records the click, with its link as the
 * ID, and opens that link.
 */
package com.solsator.fitzero.ui.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.solsator.fitzero.common.util.JumpUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.ReadItem;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.search.adapter.SearchBlogAdapter;
import com.solsator.fitzero.ui.search.presenter.SearchPresenter;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SearchBlogFragment extends SearchFragment<ReadItem> {

    @Override
    protected BaseFeedAdapter createItemAdapter() {
        // Each call builds a new SearchBlogAdapter rather than returning a shared instance.
        return createSearchAdapter();
    }

    @Override
    protected SearchPresenter<ReadItem> createPresenter() {
        return new SearchPresenter<ReadItem>() {
            @Override
            protected Observable<List<ReadItem>> requestSearch(String query, int param, int size) {
                // Unlike the user and video tabs, getObservable is called here with no argument.
                return RepositoryFactory.getOtherRepo().searchBlog(query, param, size).getObservable()
                        .flatMap(new Func1<Resp<SearchResult>, Observable<List<ReadItem>>>() {
                            @Override
                            public Observable<List<ReadItem>> call(Resp<SearchResult> searchResultResp) {
                                SearchResult searchResult = searchResultResp.getData();
                                // A response with no data yields a null list rather than an error,
                                // and the presenter receives it as null.
                                return Observable.just(searchResult != null ? searchResult.getBlog() : null);
                            }
                        });
            }
        };
    }

    protected static final String KEY_SUBTAB = "subtab";

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Also a fresh SearchBlogAdapter, separate from any instance made by createItemAdapter.
        return createSearchAdapter();
    }

    protected SearchBlogAdapter createSearchAdapter() {
        return new SearchBlogAdapter();
    }

    @Override
    public void onItemClick(View view, int position, ReadItem item) {
        // Articles have no numeric id here, so the custom URL fills the ID slot. The ad flag is
        // set when the label equals the ad label text.
        trackResultClick("图文", item.getCustomUrl(), item.getTitle(), TextUtils.equals(item.getLabel(), "广告"));
        JumpUtils.jump(getActivity(), item.getCustomUrl());
    }
}
