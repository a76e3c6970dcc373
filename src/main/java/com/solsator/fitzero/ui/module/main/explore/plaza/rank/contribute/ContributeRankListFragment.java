/*
 * Shows the contribute ranking by supplying UserRankListFragment with a presenter and an adapter.
 * The presenter builds, for each requested page, an observable that fetches contribute rank
 * entries from the training repository and unwraps the response into a plain list. The adapter
 * then renders that list. start() is the entry point: it opens this fragment inside
 * SimpleFragmentActivity.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.contribute;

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

public class ContributeRankListFragment extends UserRankListFragment {

    public static void start(Context context) {
        // The fragment is hosted by SimpleFragmentActivity under the title "贡献榜", with null passed
        // as its arguments.
        Intent intent = SimpleFragmentActivity.newIntent(context, "贡献榜", ContributeRankListFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    protected UserRankPresenter createPresenter() {
        return new UserRankPresenter() {
            @Override
            public Observable<List<RankList>> getObservable(int page_no) {
                // The request runs on the IO scheduler and is delivered on the main thread. The
                // Resp wrapper is then stripped, so the base fragment receives only the list; if
                // getData returns null, that null is passed on unchanged.
                return RepositoryFactory.getTrainingRepo().getContributeRankList(page_no)
                        .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                        .map(new Func1<Resp<List<RankList>>, List<RankList>>() {
                            @Override
                            public List<RankList> call(Resp<List<RankList>> listResp) {
                                return listResp.getData();
                            }
                        });
            }
        };
    }

    @Override
    protected RecyclerViewBaseAdapter<RankList, BaseViewHolder> createAdapter() {
        return new ContributeRankListAdapter();
    }

    @Override
    protected String getZhuGeIOShowId() {
        return "排行榜 - 贡献榜 - 页面展示";
    }

    @Override
    public String getDesc() {
        return "贡献榜页面";
    }
}
