/*
 * Loads count photos from PhotoDataSource on the IO scheduler and hands the list to the view's
 * showContent on the main thread. The request joins mCompositeSubscription.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture;

import android.content.Context;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.Photo;
import com.solsator.fitzero.data.network.api.PhotoApi;
import com.solsator.fitzero.data.network.source.PhotoDataSource;
import com.solsator.mvp.LceView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

public class PhotoPresenter extends RxMvpPresenter<LceView<List<Photo>>> {

  private Context mContext;
  private PhotoApi mPhotoApi;

  public PhotoPresenter(Context context) {
    mContext = context;
    // The photo source comes from the PhotoDataSource singleton rather than from the caller.
    mPhotoApi = PhotoDataSource.getInstance();
  }

  public void getPhotos(int count) {
    mCompositeSubscription.add(mPhotoApi
        .getPhotos(mContext, count)
        .compose(RxSchedulers.<List<Photo>>applyIOToMainThreadSchedulers())
        .subscribe(new ActionOnSubscriber<List<Photo>>() {
          // Only success is overridden, so a failed load gets only ActionOnSubscriber's default
          // error handling and the view is not told.
          @Override
          protected void success(List<Photo> result) {
            getMvpView().showContent(result);
          }
        }));
  }
}
