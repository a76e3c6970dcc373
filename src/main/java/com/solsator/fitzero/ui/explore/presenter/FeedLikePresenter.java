package com.solsator.fitzero.ui.explore.presenter;

import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.explore.contract.ExploreCallbacks;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Likes a feed or takes the like back. The view shows the new state at once; a failed request puts
 * the old state back. One request runs at a time: taps while it runs are dropped.
 */
public class FeedLikePresenter {

    private ExploreCallbacks.LikeView view;
    private Subscription subscription;
    private boolean updating;

    public void attachView(ExploreCallbacks.LikeView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void setLikeState(boolean isLike, int likeCount) {
        if (view != null) {
            view.updateLikeState(isLike, likeCount);
        }
    }

    public void toggleLike(String feedUid, boolean isLike, int likeCount) {
        toggleLike(feedUid, isLike, likeCount, null, null);
    }

    /**
     * isLike and likeCount are the state before the tap.
     */
    public void toggleLike(final String feedUid, final boolean isLike, final int likeCount,
                           final Action1<Void> onSuccess, final Action1<Throwable> onError) {
        if (updating) {
            return;
        }
        updating = true;
        setLikeState(!isLike, likeCount + (isLike ? -1 : 1));
        subscription = (isLike ? RepositoryFactory.getFeedRepo().dislikeFeed(feedUid)
                : RepositoryFactory.getFeedRepo().likeFeed(feedUid))
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        updating = false;
                        BusUtils.mainThreadPost(FeedTimeLineEvent.createLikeMessage(feedUid,
                                isLike ? FeedTimeLineEvent.LikeType.delete : FeedTimeLineEvent.LikeType.add));
                        if (onSuccess != null) {
                            onSuccess.call(result);
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        super.onFailure(e);
                        updating = false;
                        setLikeState(isLike, likeCount);
                        ToastUtils.showToast(isLike ? "取消点赞失败" : "点赞失败");
                        if (onError != null) {
                            onError.call(e);
                        }
                    }
                });
    }
}
