/*
 * Video search tab. The presenter's requestSearch calls the video search endpoint with query, page
 * and page size and takes the video list from the response. A tapped video records the click and
 * opens its custom URL through JumpUtils.
 */
package com.solsator.fitzero.ui.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.common.util.JumpUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.fitzero.data.bean.model.SearchVideoModel;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.search.adapter.SearchVideoAdapter;
import com.solsator.fitzero.ui.search.presenter.SearchPresenter;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SearchVideoFragment extends SearchFragment<SearchVideoModel> {

    @Override
    protected BaseFeedAdapter createItemAdapter() {
        // Each call returns a new SearchVideoAdapter.
        return createSearchAdapter();
    }

    @Override
    protected SearchPresenter<SearchVideoModel> createPresenter() {
        return new SearchPresenter<SearchVideoModel>() {
            @Override
            protected Observable<List<SearchVideoModel>> requestSearch(String query, int page, int pageSize) {
                return RepositoryFactory.getOtherRepo().searchVideo(query, page, pageSize).getObservable(true)
                        .r(new Func1<Resp<SearchResult>, List<SearchVideoModel>>() {
                            @Override
                            public List<SearchVideoModel> call(Resp<SearchResult> searchResultResp) {
                                SearchResult searchResult = searchResultResp.getData();
                                // A response without data gives a null list rather than an error.
                                return searchResult == null ? null : searchResult.getVideo();
                            }
                        });
            }
        };
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createSearchAdapter();
    }

    protected SearchVideoAdapter createSearchAdapter() {
        return new SearchVideoAdapter();
    }

    @Override
    public void onItemClick(View view, int position, SearchVideoModel item) {
        // The custom URL fills the ID slot, and videos are always logged as not being ads.
        trackResultClick("视频", item.getCustomUrl(), item.getTitle(), false);
        JumpUtils.jump(getActivity(), item.getCustomUrl());
    }
}
