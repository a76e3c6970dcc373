/*
 * Handles taps on the contacts and Weibo entries of the search-friends screen. It stores the count
 * of friends not yet followed in preferences and asks the view to open the matching fragment. For
 * Weibo it first checks for a saved, still-valid access token. If there is none, it runs
 * third-party authorization and, on success, stores the count, opens the fragment and sends the
 * Weibo user id to the server. Requests go into a CompositeSubscription that detachView cancels.
 * The view must be a SearchFriendsActivity, because getActivity casts it.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend;

import android.app.Activity;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.UserSubscriber;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.auth.AuthCallback;
import com.solsator.thirdparty.auth.AuthType;
import com.solsator.thirdparty.auth.user.User;
import com.solsator.thirdparty.util.weibo.WeiboAccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SearchFriendsPresenterImpl implements SearchFriendsContract.SearchFriendsPresenter {

    private SearchFriendsContract.SearchFriendsView mSearchFriendsView;
    private CompositeSubscription mCompositeSubscription;

    public SearchFriendsPresenterImpl(SearchFriendsContract.SearchFriendsView searchFriendsView) {
        this.mSearchFriendsView = searchFriendsView;
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void clickContact(int unfocusContactFriendNum) {
        // A count of zero or below is not written, so any earlier stored value stays; for example,
        // clickContact(0) only navigates.
        if (unfocusContactFriendNum > 0) {
            PreferencesUtils.getExitRemovePreferences().putInt("CONTACTS_UNFOLLOW_FRIEND_NUM",
                    unfocusContactFriendNum);
        }
        mSearchFriendsView.startAddContactsFriendFragment();
    }

    @Override
    public void clickWeibo(final int unfocusWeiboFriendNum) {
        Oauth2AccessToken token = WeiboAccessTokenKeeper.readAccessToken(getActivity());
        // A saved token whose session is still valid skips authorization; the count is stored
        // whatever its value.
        if (token != null && token.isSessionValid()) {
            PreferencesUtils.getExitRemovePreferences().putInt("WEIBO_UNFOLLOW_FRIEND_NUM",
                    unfocusWeiboFriendNum);
            mSearchFriendsView.startAddWeiboFriendFragment();
        } else {
            ThirdPartyManager.authorize(getActivity(), AuthType.WEIBO, new AuthCallback() {
                @Override
                public void onSuccess(User user) {
                    PreferencesUtils.getExitRemovePreferences().putInt("WEIBO_UNFOLLOW_FRIEND_NUM",
                            unfocusWeiboFriendNum);
                    mSearchFriendsView.startAddWeiboFriendFragment();
                    updateUserInfo(user);
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * 更新用户资料，主要是weibo的id
     */
    private void updateUserInfo(User user) {
        // The request body carries one entry, weibo_id, set to the id of the authorized
        // third-party user.
        HashMap<String, String> param = new HashMap<>();
        param.put("weibo_id", user.getUserId());
        // The request runs on the IO scheduler and its result is observed on the main thread. The
        // successful response is ignored, and isShowNetErrorToast returns false for every error.
        Subscription subscription = RepositoryFactory.getUserRepo().updateUserInfo(param)
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .subscribe(new UserSubscriber() {
                    @Override
                    public void onSuccess(Resp<UserResult> userResultResp) {

                    }

                    @Override
                    protected boolean isShowNetErrorToast(RequestException e) {
                        return false;
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The container is created again if null, so subscriptions can still be collected and later
     * cancelled by detachView.
     */
    protected void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    private void unsubscribeAllSubscription() {
        // Only a container that holds subscriptions is unsubscribed and emptied.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(SearchFriendsContract.SearchFriendsView view) {
        this.mSearchFriendsView = view;
    }

    @Override
    public void detachView() {
        unsubscribeAllSubscription();
        mCompositeSubscription.clear();
    }

    private Activity getActivity() {
        // This throws ClassCastException unless the attached view is a SearchFriendsActivity.
        return (SearchFriendsActivity) mSearchFriendsView;
    }

}
