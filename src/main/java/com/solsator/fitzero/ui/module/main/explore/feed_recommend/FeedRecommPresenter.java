/*
 * Toggles the current user's recommendation of one feed item. setFeed stores the feed and pushes
 * its state to the view, then recommendFeed checks connectivity and either asks before withdrawing
 * or sends the recommend request straight away. Each request runs on the IO scheduler, delivers on
 * the main thread and shows a blocking loading dialog. On success it posts a FeedRecommEvent,
 * flips the feed's flag, refreshes the view and calls recOrDelRecActionDone. The view may be
 * detached mid-request, so every view call goes through a null guard.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_recommend;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.wrapper.FeedZhuGeIO;
import com.solsator.fitzero.data.bean.event.FeedRecommEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;

import rx.Subscription;
import rx.functions.Action0;

public class FeedRecommPresenter implements FeedRecommContract.Presenter {

	/**
	 * The feed being acted on. setFeed assigns it, and the request callbacks read and change it,
	 * so setFeed must run before recommendFeed does anything.
	 */
	private FeedTimeLineItemModelWrapper mFeed;

	private FeedRecommContract.View mView;

	/**
	 * Holds only the latest request so detachView can cancel it. Starting a new request replaces
	 * the reference.
	 */
	private Subscription mSubscription;

	@Override
	public void attachView(FeedRecommContract.View view) {
		mView = view;
	}

	@Override
	public void detachView() {
		mView = null;
		// Unsubscribing stops callbacks of a request still in flight from touching the feed or the
		// loading dialog after the screen is gone.
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
			mSubscription = null;
		}
	}

	@Override
	public void setFeed(FeedTimeLineItemModelWrapper feed) {
		mFeed = feed;
		// feed must not be null. Its flag and count reach the view at once if one is attached.
		showRecomm(feed.isRecommendBySelf(), feed.getRecommendCount());
	}

	@Override
	public void recommendFeed(final Context context) {
		// Before setFeed has run, a tap does nothing.
		if (mFeed == null)
			return;

		// When offline, only a toast is shown and neither the dialog nor a request is started.
		if (!NetworkUtils.getInstance(context).isNetworkConnected()) {
			ToastUtils.showToast(R.string.net_status_error_no_connection);
			return;
		}

		// An existing recommendation is withdrawn only after confirmation. Otherwise the recommend
		// request goes out directly.
		if (mFeed.isRecommendBySelf()) {
			showDelRecoDialog(context, mFeed.getFeedId());
		} else {
			addReco(context, mFeed.getFeedId());
		}
	}

	private void showDelRecoDialog(final Context context, final String feedId) {
		// Only the negative button calls delReco. The positive button just closes the dialog and
		// leaves the recommendation as it is.
		new AlertDialog.Builder(context)
				.setTitle("不推荐这条状态给粉丝了吗？")
				.setPositiveButton("继续推荐", null)
				.setNegativeButton("取消推荐", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						delReco(context, feedId);
					}
				}).show();
	}

	private void addReco(final Context context, String feedId) {
		mSubscription = RepositoryFactory.getFeedRepo()
				.recommendFeed(feedId)
				.compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						BlockLoadingDialog.showLoading(context, "推荐中");
					}
				})
				.doAfterTerminate(new Action0() {
					@Override
					public void call() {
						setViewEnabled(true);
					}
				})
				.subscribe(new ApiSubscriber<Void>() {
					@Override
					public void onSuccess(Void aVoid) {
						// Other screens on the bus learn that this feed id is now recommended.
						BusUtils.mainThreadPost(new FeedRecommEvent(mFeed.getFeedId(), true));

						mFeed.setIsRecommend(true);
						// The count is passed through from the feed unchanged. Only the flag is
						// updated here.
						showRecomm(true, mFeed.getRecommendCount());

						//If success
						BlockLoadingDialog.showSuccess("推荐成功");

						//Statistics: 13 is a blog feed, 15 a video feed
						if(mFeed.getFeedType() == 13){
							FeedZhuGeIO.addBlogLog("文章 - 推荐 - 成功", mFeed);
						}else if(mFeed.getFeedType() == 15){
							FeedZhuGeIO.addVideoLog("视频 - 推荐 - 成功", mFeed);
						}else {
							FeedZhuGeIO.addLog("Feed - 推荐 - 成功", mFeed);
						}

						//Callback
						if (mView != null) {
							mView.recOrDelRecActionDone();
						}
					}

					@Override
					public void onFailure(RequestException exception) {
						super.onFailure(exception);

						// After the base failure handling, the loading dialog is closed and the
						// feed's state stays unchanged.
						BlockLoadingDialog.dismissDialog();
					}
				});
	}

	private void delReco(final Context context, String feedId) {
		mSubscription = RepositoryFactory.getFeedRepo()
				.cancelRecommendFeed(feedId)
				.compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						// The control is disabled while the withdrawal runs. doAfterTerminate
						// enables it again.
						setViewEnabled(false);

						BlockLoadingDialog.showLoading(context, "取消推荐中");

						// Records an analytics event with the feed's message type and its selected
						// flag before the request starts.
						ZhuGeIO.Event.id("取消推荐 - 点击").put("对象", mFeed.getMsgTypeStr()).put("精选", mFeed.isSelected()).track();
					}
				})
				.doAfterTerminate(new Action0() {
					@Override
					public void call() {
						setViewEnabled(true);
					}
				})
				.subscribe(new ApiSubscriber<Void>() {
					@Override
					public void onSuccess(Void aVoid) {
						// Other screens on the bus learn that this feed id is no longer
						// recommended.
						BusUtils.mainThreadPost(new FeedRecommEvent(mFeed.getFeedId(), false));

						mFeed.setIsRecommend(false);
						showRecomm(false, mFeed.getRecommendCount());

						//If success
						BlockLoadingDialog.showSuccess("取消推荐成功");

						//Callback
						if (mView != null) {
							mView.recOrDelRecActionDone();
						}
					}

					@Override
					public void onFailure(RequestException exception) {
						super.onFailure(exception);

						// Unlike addReco, the dialog switches to a failure message instead of
						// simply closing.
						BlockLoadingDialog.showFailure("取消推荐失败");
					}
				});
	}

	/**
	 * recOrDel is the recommended flag to display. Nothing happens without an attached view.
	 */
	private void showRecomm(boolean recOrDel, int recommendCount){
		if(mView != null){
			mView.showRecomm(recOrDel, recommendCount);
		}
	}

	private void setViewEnabled(boolean enabled){
		if(mView != null)
			mView.setRecommEnabled(enabled);
	}
}
