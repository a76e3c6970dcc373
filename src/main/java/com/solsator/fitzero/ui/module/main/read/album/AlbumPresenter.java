/*
 * Loads an album's feed list for AlbumFragment through FeedApi. The initial load and refresh both
 * request the album with the stored id and 0. In their map step they post the album's id, title,
 * image and description as an AlbumDataEvent for the main thread, then return the feeds list as
 * the result. So the header event is posted with every response the map step handles, separately
 * from the list that reaches the view.
 */
package com.solsator.fitzero.ui.module.main.read.album;

import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.AlbumDataEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.ReadAlbum;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.api.FeedApi;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AlbumPresenter extends LoadRefreshPresenter<LoadRefreshView<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>> {

  private FeedApi mFeedApi;
  private String mAlbumId;

  /**
   * The id stays fixed for the presenter's lifetime, and FeedApi is taken once from
   * RepositoryFactory.
   */
  public AlbumPresenter(String id) {
    mAlbumId = id;
    mFeedApi = RepositoryFactory.getFeedRepo();
  }

  @Override
  protected Observable<List<FeedTimeLineItemModelWrapper>> doInitialize() {
    return mFeedApi.getReadAlbum(mAlbumId, 0).map(new Func1<Resp<ReadAlbum>, List<FeedTimeLineItemModelWrapper>>() {
      @Override
      public List<FeedTimeLineItemModelWrapper> call(Resp<ReadAlbum> readAlbumResp) {
        // Posting happens inside map, so the header event is posted before the feeds list is
        // emitted. mainThreadPost delivers it on the main thread, wherever the mapping itself
        // runs.
        BusUtils.mainThreadPost(AlbumDataEvent.create(readAlbumResp.getData().getId(), readAlbumResp.getData().getTitle(), readAlbumResp.getData().getImage(), readAlbumResp.getData().getDescription()));
        return readAlbumResp.getData().getFeeds();
      }
    });
  }

  @Override
  protected Observable<List<FeedTimeLineItemModelWrapper>> doRefresh() {
    // Same request and mapping as doInitialize. A change to one should be copied to the other so
    // that refreshing updates the header the same way.
    return mFeedApi.getReadAlbum(mAlbumId, 0).map(new Func1<Resp<ReadAlbum>, List<FeedTimeLineItemModelWrapper>>() {
      @Override
      public List<FeedTimeLineItemModelWrapper> call(Resp<ReadAlbum> readAlbumResp) {
        BusUtils.mainThreadPost(AlbumDataEvent.create(readAlbumResp.getData().getId(), readAlbumResp.getData().getTitle(), readAlbumResp.getData().getImage(), readAlbumResp.getData().getDescription()));
        return readAlbumResp.getData().getFeeds();
      }
    });
  }

  @Override
  protected Observable<List<FeedTimeLineItemModelWrapper>> doLoadMore(int offset) {
    return null;
  }

}
