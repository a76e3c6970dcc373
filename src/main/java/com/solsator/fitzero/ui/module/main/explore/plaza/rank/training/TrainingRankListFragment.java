/*
 * Training-rank screen built on UserRankListFragment. It supplies a presenter that fetches the
 * whole training list, an adapter of training rows, an analytics id and a description, and start
 * opens it in SimpleFragmentActivity. Unlike the popularity screen, it turns load-more off, which
 * matches a request that takes no offset.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.training;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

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

public class TrainingRankListFragment extends UserRankListFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the base setup is already done. getObservable ignores
        // its offset, so any further page would ask for the same list.
        setLoadMoreEnable(false);
    }

    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.newIntent(context, "训练榜", TrainingRankListFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    protected UserRankPresenter createPresenter() {
        return new UserRankPresenter() {

            @Override
            public Observable<List<RankList>> getObservable(int offset) {
                // The offset parameter is unused, and every call sends the same request.
                return RepositoryFactory.getTrainingRepo().getTrainingRankList()
                        .compose(RxSchedulers.<Resp<List<RankList>>>applyIOToMainThreadSchedulers())
                        .map(new Func1<Resp<List<RankList>>, List<RankList>>() {
                            @Override
                            public List<RankList> call(Resp<List<RankList>> listResp) {
                                // Resp is unwrapped to its data list before it reaches the base
                                // fragment.
                                return listResp.getData();
                            }
                        });
            }

        };
    }

    @Override
    protected RecyclerViewBaseAdapter<RankList, BaseViewHolder> createAdapter() {
        return new TrainingRankListAdapter();
    }

    @Override
    protected String getZhuGeIOShowId() {
        // Analytics event name logged when the page is shown.
        return "排行榜 - 训练榜 - 页面展示";
    }

    @Override
    public String getDesc() {
        return "训练榜页面";
    }
}
