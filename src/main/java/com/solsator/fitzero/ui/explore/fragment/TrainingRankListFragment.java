/*
 * Training-rank page of the rank screen. It supplies UserRankListFragment with its adapter, its
 * analytics and page names, and a presenter whose fetch reads the training rank list from the
 * training repository and unwraps each response to its data list. Page numbers are ignored, and an
 * empty override turns off loading of further pages.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.api.ErrorAction;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.adapter.TrainingRankListAdapter;
import com.solsator.fitzero.ui.explore.presenter.RankListProvider;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TrainingRankListFragment extends UserRankListFragment {

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createItemAdapter();
    }

    /**
     * Opens this page on its own in SimpleFragmentActivity with a fixed title, outside the tabbed
     * screen.
     */
    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.createIntent(context, "训练榜", TrainingRankListFragment.class, null));
    }

    @Override
    protected RankListProvider createPresenter() {
        RankListProvider presenter = new RankListProvider() {
            @Override
            public Observable<List<RankList>> fetchRankList(boolean fromCacheFirst, int currentPage) {
                return RepositoryFactory.getTrainingRepo().getTrainingRankList()
                        .setForceRefresh(fromCacheFirst)
                        .getObservable(true)
                        .doOnError(new ErrorAction())

                        .map(new Func1<Resp<List<RankList>>, List<RankList>>() {
                            @Override
                            public List<RankList> call(Resp<List<RankList>> listResp) {
                                return listResp.getData();
                            }
                        })
                        ;
            }
        };
        return presenter;
    }

    /**
     * Replaces the base paging step with nothing, so neither the super call nor presenter.loadPage
     * runs when the list reaches its end.
     */
    @Override
    protected void onLoadMoreItems(int nextPage) {

    }

    @Override
    protected BaseFeedAdapter<RankList, BaseViewHolder> createItemAdapter() {
        return new TrainingRankListAdapter();
    }

    @Override
    protected String getRankTitle() {
        return "排行榜 - 训练榜 - 页面展示";
    }

    @Override
    public String getPageName() {
        return "训练榜页面";
    }
}
