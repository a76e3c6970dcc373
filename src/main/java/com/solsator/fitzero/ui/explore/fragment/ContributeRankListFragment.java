/*
 * Shows the contribution ranking as a paged list, reusing the screens of UserRankListFragment and
 * swapping in its own data source, row adapter, title and page name. The provider asks the
 * training repository for one page of the contribution ranking, honours the force-refresh flag,
 * and unwraps the Resp envelope so the parent receives a plain List<RankList>.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.adapter.ContributeRankAdapter;
import com.solsator.fitzero.ui.explore.provider.RankListProvider;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ContributeRankListFragment extends UserRankListFragment {

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The list adapter is the same ContributeRankAdapter that createItemAdapter builds, so
        // each call returns a new instance.
        return createItemAdapter();
    }

    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.createIntent(context, "贡献榜", ContributeRankListFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    protected RankListProvider createPresenter() {
        return new RankListProvider() {
            @Override
            public Observable<List<RankList>> loadRankList(boolean forceRefresh, int page) {
                // page is passed straight to the repository, and forceRefresh decides whether the
                // cached data may be used.
                return RepositoryFactory.getTrainingRepo().getContributeRankList(page)
                        .setForceRefresh(forceRefresh)
                        .getObservable(true)
                        .map(new Func1<Resp<List<RankList>>, List<RankList>>() {
                            @Override
                            public List<RankList> call(Resp<List<RankList>> resp) {
                                // Only the payload is kept, and resp.getData() may be null when
                                // the server sends no data.
                                return resp.getData();
                            }
                        });
            }
        };
    }

    @Override
    protected BaseFeedAdapter<RankList, BaseViewHolder> createItemAdapter() {
        return new ContributeRankAdapter();
    }

    @Override
    protected String getRankTitle() {
        // Label from the parent's getRankTitle hook, written as an analytics event name for
        // showing the page.
        return "排行榜 - 贡献榜 - 页面展示";
    }

    @Override
    public String getPageName() {
        return "贡献榜页面";
    }
}
