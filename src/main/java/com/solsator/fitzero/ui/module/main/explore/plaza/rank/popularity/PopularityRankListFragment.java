/*
 * Popularity-rank screen: start opens it inside SimpleFragmentActivity, and the base
 * UserRankListFragment drives loading through the presenter and adapter supplied here. The
 * presenter asks the training repository for the popularity list at a given offset and applies the
 * IO-to-main scheduler transform. It then unwraps Resp to its data list, which
 * PopularityRankListAdapter renders.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.popularity;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.base.UserRankListFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.base.UserRankPresenter;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PopularityRankListFragment extends UserRankListFragment {

    public static void start(Context context) {
        // The string passed is the page heading, and no argument bundle is needed.
        Intent intent = SimpleFragmentActivity.newIntent(context, "人气榜", PopularityRankListFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    protected UserRankPresenter createPresenter() {
        return new UserRankPresenter() {

            @Override
            public Observable<List<RankList>> getObservable(int offset) {
                // The offset is forwarded to the request, so further pages are fetched by
                // position; the training list's request takes no offset at all.
                return RepositoryFactory.getTrainingRepo().getPopularityRankList(offset)
                        .compose(RxSchedulers.<Resp<List<RankList>>>applyIOToMainThreadSchedulers())
                        .map(new Func1<Resp<List<RankList>>, List<RankList>>() {
                            @Override
                            public List<RankList> call(Resp<List<RankList>> listResp) {
                                // Only the data payload reaches the list, and the other Resp
                                // fields are dropped here.
                                return listResp.getData();
                            }
                        });
            }

        };
    }

    @Override
    protected RecyclerViewBaseAdapter<RankList, BaseViewHolder> createAdapter() {
        return new PopularityRankListAdapter();
    }

    @Override
    protected String getZhuGeIOShowId() {
        // Event name reported when this page is shown.
        return "排行榜 - 人气榜 - 页面展示";
    }

    @Override
    public String getDesc() {
        return "人气榜页面";
    }
}
