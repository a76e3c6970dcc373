/*
 * Sends like and unlike requests for a feed with an optimistic display. The view shows the toggled
 * state at once and goes back to the passed state if the request errors. mIsUpdating blocks a
 * second request until the first ends or the view detaches. On success it posts a timeline like
 * event and runs the optional success callback. On failure it may show a toast and then runs the
 * optional error callback.
 */
package com.solsator.fitzero.ui.module.main.explore.like;

import android.text.TextUtils;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class FeedLikePresenter implements FeedLikeContract.Presenter {

	private FeedLikeContract.View mView;

	private Subscription mLikeOrDislikeSubscribe;

	/**
	 * True from the start of a request until it terminates. While it is set, doLikeOrDislike
	 * ignores calls.
	 */
	private boolean mIsUpdating;

	@Override
	public void attachView(FeedLikeContract.View view) {
		mView = view;
	}

	@Override
	public void detachView() {
		if (mLikeOrDislikeSubscribe != null && !mLikeOrDislikeSubscribe.isUnsubscribed()) {
			mLikeOrDislikeSubscribe.unsubscribe();
		}
		// After unsubscribing, no terminal event arrives, so doAfterTerminate would never clear
		// the flag. It is reset here so a re-attached view can send again.
		mIsUpdating = false;
		mView = null;
	}

	@Override
	public boolean isUpdating() {
		return mIsUpdating;
	}

	@Override
	public void setLikeState(boolean isLike, int likeCount) {
		if (mView != null) {
			mView.showLike(isLike, likeCount);
		}
	}

	@Override
	public void doLikeOrDislike(String feedId, boolean isLike, int likeCount) {
		doLikeOrDislike(feedId, isLike, likeCount, null, null);
	}

	@Override
	public void doLikeOrDislike(final String feedId, final boolean isLike, final int likeCount, final Action1<Void> successAction, final Action1<Throwable> errorAction) {
		// isLike and likeCount describe the state before the tap.
		if (mView == null || isUpdating()) {
			return;
		}

		mIsUpdating = true;

		//Pre anim
		mView.showLike(!isLike, likeCount + (isLike ? -1 : 1));

		Observable<Void> apiObservable;
		// A feed that is currently liked gets the unlike call, and any other feed gets the like
		// call.
		if (isLike) {
			apiObservable = RepositoryFactory.getFeedRepo().dislikeFeed(feedId);
		} else {
			apiObservable = RepositoryFactory.getFeedRepo().likeFeed(feedId);
		}

		//Do update
		mLikeOrDislikeSubscribe = apiObservable
				.compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
				.doAfterTerminate(new Action0() {
					@Override
					public void call() {
						mIsUpdating = false;
					}
				})
				.doOnError(new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						//Revert anim
						if (mView != null) {
							// Restores the exact state passed in rather than recomputing it.
							mView.showLike(isLike, likeCount);
						}
					}
				})
				.subscribe(new ApiSubscriber<Void>() {
					@Override
					public void onSuccess(Void aVoid) {
						// The event type is delete when the feed was liked and add otherwise.
						BusUtils.mainThreadPost(FeedTimeLineEvent.createLikeMessage(feedId, isLike ? FeedTimeLineEvent.LikeType.delete : FeedTimeLineEvent.LikeType.add));
						if (successAction != null) {
							successAction.call(aVoid);
						}
					}

					@Override
					public void onFailure(RequestException exception) {
						super.onFailure(exception);
						// A fallback toast is shown only when the exception has no message, and
						// its wording follows the direction that was attempted.
						if (TextUtils.isEmpty(exception.getMessage())) {
							if (!isLike) {
								ToastUtils.showToast("点赞失败");
							} else {
								ToastUtils.showToast("取消点赞失败");
							}
						}

						if(errorAction != null){
							errorAction.call(exception);
						}
					}
				});
	}
}
