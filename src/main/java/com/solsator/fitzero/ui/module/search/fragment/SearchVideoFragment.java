/*
 * Runs the video tab of search. Its presenter calls searchVideo with the keyword, limit and
 * offset, runs it on the IO scheduler with results on the main thread, and maps the response to
 * its video list. Tapping a result logs the click and navigates through JumpUtils using the
 * video's custom URL.
 */
package com.solsator.fitzero.ui.module.search.fragment;

import android.view.View;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.fitzero.data.bean.model.SearchVideoModel;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.search.adapter.SearchVideoListAdapter;
import com.solsator.fitzero.ui.module.search.presenter.SearchPresenter;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SearchVideoFragment extends SearchFragment<SearchVideoModel> {

    @Override
    protected SearchPresenter<SearchVideoModel> createPresenter() {
        return new SearchPresenter<SearchVideoModel>() {
            @Override
            protected Observable<List<SearchVideoModel>> getObservable(String keywords, int limit, int offset) {
                return RepositoryFactory.getOtherRepo().searchVideo(keywords, limit, offset)
                        .compose(RxSchedulers.<Resp<SearchResult>>applyIOToMainThreadSchedulers())
                        .map(new Func1<Resp<SearchResult>, List<SearchVideoModel>>() {
                            @Override
                            public List<SearchVideoModel> call(Resp<SearchResult> result) {

                                SearchResult searchResult = result.getData();

                                // A response without data maps to a null list instead of throwing.
                                return searchResult == null ? null : searchResult.getVideo();
                            }
                        });
            }
        };
    }

    @Override
    protected SearchVideoListAdapter createAdapter() {
        // getContext() is only non-null while the fragment is attached, so the adapter must be
        // created after attachment.
        return new SearchVideoListAdapter(getContext());
    }

    @Override
    public void onItemClick(View view, int position, SearchVideoModel video) {
        // The custom URL is used both as the logged identifier and as the jump target.
        searchItemClickEventLog("视频", video.getCustomUrl(), video.getTitle(),false);

        JumpUtils.jump(getActivity(), video.getCustomUrl());
    }

}
