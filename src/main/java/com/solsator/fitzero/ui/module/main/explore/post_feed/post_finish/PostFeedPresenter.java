/*
 * Posts a feed entry in two steps. It first uploads the optional photo through QiniuUtils and adds
 * the returned link to the request map. It then sends the map through the feed repository and
 * reports the new feed id or the failure to the view. Location updates are sent separately with no
 * result shown to the user.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.post_finish;

import android.text.TextUtils;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.QiniuUtils;
import com.solsator.fitzero.data.bean.model.StoryAddResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

import java.io.File;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PostFeedPresenter extends PostFeedContract.Presenter {
  @Override
  public void postFeed(final Map<String, String> map, String photoPath) {
    // The two flatMaps run strictly in order, so the post request never starts before the image
    // upload has emitted its link.
    Subscription subscription = Observable.just(photoPath)
        .flatMap(new Func1<String, Observable<String>>() {
          @Override
          public Observable<String> call(String filePath) {
            Observable<String> imageFileObservable;
            // With no photo, null is emitted in place of a link, so the post still goes out, just
            // without an image.
            if (TextUtils.isEmpty(filePath)) {
              imageFileObservable = Observable.just(null);
            } else {
              File imageFileToUpload = new File(filePath);
              imageFileObservable = createUploadImageObservable(imageFileToUpload);
            }
            // The upload is subscribed on the IO scheduler, keeping the file transfer off the
            // caller's thread.
            return imageFileObservable.subscribeOn(Schedulers.io());
          }
        })
        .flatMap(new Func1<String, Observable<Resp<StoryAddResult>>>() {
          @Override
          public Observable<Resp<StoryAddResult>> call(String imageFileLink) {
            // The null emitted for "no photo" is filtered out here, so "image" is added only when
            // an upload returned a link.
            if (!TextUtils.isEmpty(imageFileLink)) {
              // Mutates the caller's map, so after this call the caller's map also holds the
              // "image" entry.
              map.put("image", imageFileLink);
              getMvpView().uploadImageSuccess(imageFileLink);
            }
            return RepositoryFactory.getFeedRepo().postFeed(map)
                .subscribeOn(Schedulers.io());
          }
        })
        .compose(RxSchedulers.<Resp<StoryAddResult>>applyIOToMainThreadSchedulers())
        .subscribe(new ApiSubscriber<Resp<StoryAddResult>>() {
          @Override
          public void onSuccess(Resp<StoryAddResult> storyAddResultResp) {
            getMvpView().postFeedSuccess(storyAddResultResp.getData().getFeedId());
          }

          @Override
          public void onFailure(RequestException e) {
            // The base failure handling runs before the view is told, so both run on each failure.
            super.onFailure(e);
            getMvpView().postFeedFailed(e);
          }
        });
    // Adding the subscription to mCompositeSubscription ties this request to the presenter's
    // shared subscription set.
    mCompositeSubscription.add(subscription);
  }

  private Observable<String> createUploadImageObservable(File newFile) {
    return QiniuUtils.uploadFileToQiniu(getMvpView().getActivity(), newFile, QiniuUtils.FileType.JPG);
  }

  @Override
  public void modifyLgtLat(double lgt, double lat) {
    // A zero value in either coordinate skips the call. For example (116.4, 0) sends nothing,
    // because 0 is treated as an unknown location.
    if (lgt == 0 || lat == 0) {
      return;
    }
    // Stays on IO throughout and ignores the result. The subscription is not stored, so nothing
    // here cancels it.
    RepositoryFactory.getUserRepo().modifyLgtLat(lgt, lat)
        .compose(RxSchedulers.<Void>applyIOToIOSchedulers())
        .subscribe(new ApiSubscriber<Void>() {
          @Override
          public void onSuccess(Void aVoid) {

          }

          @Override
          protected boolean isShowNetErrorToast(RequestException e) {
            // Returning false suppresses the network-error toast, so a failed location update
            // stays invisible to the user.
            return false;
          }
        });
  }

}
