/*
 * Subclass of UserRankListFragment that supplies the data source and the list adapter for the
 * popularity ranking. start opens it inside SimpleFragmentActivity. createPresenter returns an
 * anonymous RankListProvider whose fetchRankList asks the training repository for one page of rank
 * entries and unwraps each Resp to its data list. createItemAdapter and createAdapter both lead to
 * a RankListAdapter.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.api.ErrorAction;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.adapter.RankListAdapter;
import com.solsator.fitzero.ui.explore.presenter.RankListProvider;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PopularityRankListFragment extends UserRankListFragment {
  public static void start(Context context) {
    Intent intent = SimpleFragmentActivity.createIntent(context, "\u4eba\u6c14\u699c", PopularityRankListFragment.class, null);
    context.startActivity(intent);
  }

  @Override
  protected String getRankTitle() {
    return "\u6392\u884c\u699c - \u4eba\u6c14\u699c - \u9875\u9762\u5c55\u793a";
  }

  @Override
  protected RankListProvider createPresenter() {
    return new RankListProvider() {
      @Override
      public Observable<List<RankList>> fetchRankList(boolean forceRefresh, int page) {
        // Order of the chain: forceRefresh is set on the request before getObservable builds the
        // stream. ErrorAction runs as a side effect and the error still reaches the subscriber.
        // The map runs only for successful emissions.
        return RepositoryFactory.getTrainingRepo()
            .getPopularityRankList(page)
            .setForceRefresh(forceRefresh)
            .getObservable(true)
            .doOnError(new ErrorAction())
            .map(new Func1<Resp<List<RankList>>, List<RankList>>() {
              @Override
              public List<RankList> call(Resp<List<RankList>> listResp) {
                // The list sent downstream is exactly what resp.getData() returns, with no copying
                // or filtering here.
                return extractData(listResp);
              }

              public List<RankList> extractData(Resp<List<RankList>> resp) {
                return resp.getData();
              }
            });
      }
    };
  }

  @Override
  protected BaseFeedAdapter<RankList, BaseViewHolder> createItemAdapter() {
    return new RankListAdapter();
  }

  @Override
  protected RecyclerView.Adapter createAdapter() {
    // Delegates to createItemAdapter, so each call builds a new RankListAdapter instead of
    // returning a cached one.
    return createItemAdapter();
  }

  @Override
  public String getPageName() {
    return "\u4eba\u6c14\u699c\u9875\u9762";
  }
}
