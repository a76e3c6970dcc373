/*
 * Loads the hot topic list from the plaza API for the hot topics list screen. Initial load and
 * refresh issue the same request and unwrap the response into a plain list. Paging has no source
 * here.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic;

import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.api.PlazaApi;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HotTopicsPresenter extends LoadRefreshPresenter<LoadRefreshView<List<Topic>>, List<Topic>> {

  /**
   * The repository is taken from RepositoryFactory when the presenter is constructed.
   */
  private PlazaApi mPlazaApi = RepositoryFactory.getPlazaRepo();

  @Override
  protected Observable<List<Topic>> doInitialize() {
    return load();
  }

  @Override
  protected Observable<List<Topic>> doRefresh() {
    // A refresh refetches the whole list instead of merging it with what is already shown.
    return load();
  }

  @Override
  protected Observable<List<Topic>> doLoadMore(int offsetId) {
    return null;
  }

  /**
   * map emits the Resp's data list as it is, so an empty or null list reaches the view unchanged.
   */
  private Observable<List<Topic>> load() {
    return mPlazaApi.getHotList().map(new Func1<Resp<ArrayList<Topic>>, List<Topic>>() {
      @Override
      public List<Topic> call(Resp<ArrayList<Topic>> arrayListResp) {
        return arrayListResp.getData();
      }
    });
  }
}
