/*
 * Contract for a like control: the presenter shows a given state, reports whether a request is
 * running and toggles the like with optional callbacks, and the view renders the flag and count.
 */
package com.solsator.fitzero.ui.module.main.explore.like;

import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

import rx.functions.Action1;

public interface FeedLikeContract {

	interface Presenter extends MvpPresenter<View>{

		boolean isUpdating();

		void setLikeState(boolean isLike, int likeCount);

		void doLikeOrDislike(String feedId, boolean isLike, int likeCount);

		void doLikeOrDislike(String feedId, boolean isLike, int likeCount, Action1<Void> successAction, Action1<Throwable> errorAction);

	}

	interface View extends MvpView{

		void showLike(boolean isLike, int likeCount);

	}
}
