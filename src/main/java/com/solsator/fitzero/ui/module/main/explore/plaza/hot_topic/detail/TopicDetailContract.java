/*
 * Defines the contract between the topic detail screen and its presenter: the presenter fetches a
 * topic by id, starts posting and shares with a drawable, and the view receives the fetched
 * ThemeDetailModel through bindTopic.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.solsator.fitzero.data.bean.model.ThemeDetailModel;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

import rx.Subscription;

public interface TopicDetailContract {

  interface Presenter extends MvpPresenter<View> {
    /**
     * The returned Subscription lets the caller cancel the fetch.
     */
    Subscription fetchTopic(int topicId);

    void postFeed(Context context);

    void shareTopic(Context context, Drawable drawable);
  }

  interface View extends MvpView {
    void bindTopic(ThemeDetailModel topic);
  }
}
