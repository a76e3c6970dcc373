/*
 * Defines the feed-posting screen's contract: the view callbacks for image upload, post success
 * and post failure, and the presenter's post and location operations.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.post_finish;

import android.app.Activity;

import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.Map;

public interface PostFeedContract {
  interface View extends MvpView {
    void uploadImageSuccess(String imageLink);
    void postFeedSuccess(String id);
    void postFeedFailed(RequestException e);
    Activity getActivity();
  }

  /**
   * The view type is fixed to PostFeedContract.View, so getMvpView() in an implementation returns
   * that view.
   */
  abstract class Presenter extends RxMvpPresenter<PostFeedContract.View> {
    public abstract void postFeed(Map<String, String> params, String photoPath);

    public abstract void modifyLgtLat(double lgt, double lat);
  }
}
