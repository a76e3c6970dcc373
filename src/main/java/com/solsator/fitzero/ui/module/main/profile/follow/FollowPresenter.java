/*
 * Sends follow and unfollow requests through the user repository and reports each outcome to the
 * attached view. Each request disables the view first and runs through the project's
 * IO-to-main-thread scheduler helper. The view is re-enabled once the request ends either way, and
 * each success also records an analytics event. attachView must come before follow or unfollow,
 * since both call the view right away. A static helper separately marks the matching users in a
 * list as followed or not.
 */
package com.solsator.fitzero.ui.module.main.profile.follow;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;

public class FollowPresenter implements FollowContract.Presenter {

    private FollowContract.View mView;

    /**
     * Holds only the latest request; starting another one replaces the reference, so detachView
     * cancels only that one.
     */
    private Subscription followSubscription;

    @Override
    public void attachView(FollowContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Unsubscribing an unfinished request stops all of its callbacks, including the step that
        // re-enables the view.
        if (followSubscription != null && !followSubscription.isUnsubscribed()) {
            followSubscription.unsubscribe();
            followSubscription = null;
        }
    }

    @Override
    public void follow(String userId) {
        mView.setFollowViewEnabled(false);

        // doAfterTerminate re-enables the view after success and failure alike, once the
        // subscriber's callbacks have run.
        followSubscription = RepositoryFactory.getUserRepo().followUser(userId)
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.setFollowViewEnabled(true);
                    }
                })
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        mView.followSuccess();
                        addLog("关注 - 成功");
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        // The base error handling runs first; then the view reverts the state it
                        // set before the request.
                        super.onFailure(e);
                        LogUtils.d("FollowDebug", "onFailure: " + e);
                        mView.followFailed();
                    }
                });

    }

    @Override
    public void unfollow(String userId) {
        mView.setFollowViewEnabled(false);

        followSubscription = RepositoryFactory.getUserRepo().unfollowUser(userId)
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.setFollowViewEnabled(true);
                    }
                })
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        mView.unfollowSuccess();
                        addLog("取消关注 - 成功");
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        super.onFailure(e);
                        LogUtils.d("FollowDebug", "onFailure: " + e);
                        mView.unfollowFailed();
                    }
                });
    }

    /**
     * Emits only non-null users whose uid equals updateUid, and sets their following flag to isAdd
     * as a side effect of the filter, which happens only once the result is subscribed. Example:
     * users A with uid "1", null and B with uid "2", given updateUid "2" and isAdd true, emit just
     * B, now marked as followed, and leave A unchanged.
     */
    public static Observable<UserResult> updateFollowState(final String updateUid,
                                                           final boolean isAdd,
                                                           List<? extends UserResult> users) {
        return Observable.from(users)
                .filter(new Func1<UserResult, Boolean>() {
                    @Override
                    public Boolean call(UserResult detailUser) {
                        if (detailUser == null) {
                            return false;
                        }
                        boolean isUpdateUid = detailUser.uid.equals(updateUid);
                        if (isUpdateUid) {
                            detailUser.setIsFollowing(isAdd);
                        }
                        return isUpdateUid;
                    }
                })
                .compose(RxSchedulers.<UserResult>applyComputationToMainThreadSchedulers());
    }

    private void addLog(String id) {
        ZhuGeIO.Event.id(id).track();
    }
}
