/*
 * Contract for a feed's recommend control: the presenter takes the feed and toggles the current
 * user's recommendation, and the view shows the flag and count, enables or disables the control,
 * and hears when a toggle succeeds.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_recommend;

import android.content.Context;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

public interface FeedRecommContract {

	interface Presenter extends MvpPresenter<View> {

		void setFeed(FeedTimeLineItemModelWrapper feed);

		void recommendFeed(Context context);

	}

	interface View extends MvpView{

		void showRecomm(boolean isRecommendedBySelf, int recommendCount);

		void setRecommEnabled(boolean enabled);

		void recOrDelRecActionDone();

	}
}
