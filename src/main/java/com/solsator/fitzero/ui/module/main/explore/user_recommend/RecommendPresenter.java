/*
 * Loads recommended users for a screen and prepares them for display, optionally sending the
 * phone's contacts and a stored Weibo token to the user repository. The class presents to the
 * recommend view and is also the view of an inner contacts presenter it creates. Contact requests
 * go down to that presenter, and its callbacks come back here, are forwarded to the outer view and
 * then start the user fetch. Contacts loaded once are cached in mContactsResult for later fetches.
 * Response friend counts are compared with values kept in preferences, so only changed counts
 * reach the view.
 */
package com.solsator.fitzero.ui.module.main.explore.user_recommend;

import android.app.Activity;
import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.ContactsUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.UserRecommend;
import com.solsator.fitzero.data.bean.model.UserRecommendedResult;
import com.solsator.fitzero.data.bean.model.ContactsResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.basic.contact.ContactsContract;
import com.solsator.fitzero.ui.module.basic.contact.ContactsPresenter;
import com.solsator.mvp.RxMvpPresenter;
import com.solsator.thirdparty.util.weibo.WeiboAccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecommendPresenter extends RxMvpPresenter<RecommendContract.View> implements RecommendContract.Presenter, ContactsContract.View {

    /**
     * Preference key whose stored value suppresses the friends notification when the server count
     * matches it.
     */
    private static final String KEY_FRIENDS_COUNT = "UserRecommend_friends_notify_count";


    /**
     * Inner contacts presenter; attachView registers this object as its view.
     */
    private ContactsContract.Presenter<ContactsContract.View> mPresenter;
    private RecommendContract.View mView;

    /**
     * Resource strings read in attachView and used when cleaning up users, so attachView must run
     * before any fetch.
     */
    private String mDefaultUsername, mDefaultSignature, mPhoneContactsStr;
    private ContactsResult mContactsResult;
    private Activity mActivity;


    public RecommendPresenter(Activity activity) {
        mPresenter = new ContactsPresenter(activity);
        mActivity = activity;
        BusUtils.register(this);
    }

    @Override
    public void attachView(RecommendContract.View mvpView) {
        super.attachView(mvpView);
        // Makes this presenter the inner presenter's view, so its contact callbacks arrive in
        // onGrantedContactsPermission and the onLoadContacts methods below.
        mPresenter.attachView(this);
        this.mView = mvpView;
        mDefaultUsername = mView.getContext().getResources().getString(R.string.anonymous);
        mDefaultSignature = mView.getContext().getResources().getString(R.string.default_signature);
        mPhoneContactsStr = mView.getContext().getResources().getString(R.string.phone_contacts);
    }

    @Override
    public void detachView() {
        super.detachView();
        mPresenter.detachView();
        BusUtils.unregister(this);
        // Cleared so that responses arriving after detach are dropped by the null checks in the
        // callbacks.
        mView = null;
    }

    @Override
    public void fetchRecommendUsers() {
        fetchRecommendUsers(false);
    }

    @Override
    public void fetchRecommendUsers(boolean isNeedContacts) {
        // Contacts are loaded first only when they are asked for, not yet cached and permitted. In
        // that case the fetch starts later from onLoadContactsSuccess or onLoadContactsFailed. In
        // every other case the fetch runs at once with the cached result, which may be null.
        if (isNeedContacts && mContactsResult == null && isGrantedContactsPermission()) {
            mPresenter.loadContacts();
        } else {
            fetchRecommendUsers(mContactsResult);
        }
    }

    private void fetchRecommendUsers(final ContactsResult contactsResult) {
        // Replaces the cache, so a failed contact load, which passes null, also clears contacts
        // cached earlier.
        this.mContactsResult = contactsResult;
        Oauth2AccessToken mToken = WeiboAccessTokenKeeper.readAccessToken(mActivity);
        String weiboUid = "";
        String weiboToken = "";
        if (mToken != null) {
            weiboUid = mToken.getUid();
            weiboToken = mToken.getToken();
        }

        // Sends contacts as their contact string, or an empty string when there are none. Uid and
        // token are empty when no Weibo token is stored.
        Subscription subscription = RepositoryFactory.getUserRepo().getRecommendedUsers(contactsResult == null ? "" : contactsResult.getContactString(), weiboUid, weiboToken)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Resp<UserRecommend>>() {
                    @Override
                    public void call(Resp<UserRecommend> data) {
                        // Runs before the subscriber sees the response, so the view receives
                        // counts and user fields that are already adjusted.
                        UserRecommend userRecommend = data.getData();
                        adjust(userRecommend);
                        if (userRecommend != null) {
                            adjust(userRecommend.getUsers());
                        }
                    }
                }).compose(RxSchedulers.<Resp<UserRecommend>>applyMainToMainSchedulers())
                .subscribe(new ApiSubscriber<Resp<UserRecommend>>() {
                    @Override
                    public void onSuccess(Resp<UserRecommend> data) {
                        if (mView != null) {
                            mView.fetchRecommendUsersSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(RequestException requestException) {
                        super.onFailure(requestException);
                        if (mView != null) {
                            mView.fetchRecommendUsersFailed();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * Fills an empty username with the anonymous string and rebuilds the signature. The signature
     * starts from desc and falls back to the default signature when empty. It is then replaced by
     * the contact label when the user's phone is in the cached contacts. For example, a user with
     * an empty desc whose phone matches a saved contact ends with the phone-contacts string
     * formatted with that contact's readable name.
     */
    private void adjust(List<UserRecommendedResult> users) {
        for (UserRecommendedResult user : users) {
            if (TextUtils.isEmpty(user.username)) {
                user.username = mDefaultUsername;
            }

            user.signature = user.desc;
            if (TextUtils.isEmpty(user.signature)) {
                user.signature = mDefaultSignature;
            }

            setSignatureByPhoneNum(user);
        }
    }

    /**
     * Sets the three display counts; each one becomes 0 when it matches the value remembered in
     * preferences.
     */
    private void adjust(UserRecommend data) {
        if (data != null) {
            data.setNotificationFriendCount(getNotificationFriendsCount(data.getFriends()));
            data.setUnFollowedContactsFriendCount(getUnFollowedContactsFriendCount(data.getPhone()));
            data.setUnFollowedWeiboFriendsCount(getUnFollowedWeiboFriendsCount(data.getWeibo()));
        }
    }

    private int getNotificationFriendsCount(int friendsCount) {
        return needShowFriendsNotification(friendsCount) ? friendsCount : 0;
    }

    private boolean needShowFriendsNotification(int friendsCount) {
        int sharedFriendsCount = PreferencesUtils.getExitRemovePreferences().getInt(KEY_FRIENDS_COUNT, 0);
        // Example: stored 3 and server 3 gives false and a count of 0, while server 5 gives true
        // and 5. A server count of 0 is never shown.
        return friendsCount > 0 && friendsCount != sharedFriendsCount;
    }

    private int getUnFollowedContactsFriendCount(int count) {
        // Returns 0 when the count equals the saved one, so only a changed count is shown: saved 4
        // with count 4 gives 0, and count 6 gives 6.
        return PreferencesUtils.getExitRemovePreferences().getInt("CONTACTS_UNFOLLOW_FRIEND_NUM", 0) == count ? 0 : count;
    }

    private int getUnFollowedWeiboFriendsCount(int count) {
        return PreferencesUtils.getExitRemovePreferences().getInt("WEIBO_UNFOLLOW_FRIEND_NUM", 0) == count ? 0 : count;
    }

    private void setSignatureByPhoneNum(UserRecommendedResult user) {
        if (ContactsUtils.isAvailablePhone(user.phone)) {
            if (mContactsResult != null && ContactsUtils.isMyContact(mContactsResult.getContactModels(), user.phone)) {
                //来自你的通讯录--xxx
                String contactName = ContactsUtils.getReadableContact(mContactsResult.getContactModels(), user.phone);
                // mPhoneContactsStr is the format pattern and the contact name is its argument.
                user.signature = String.format(mPhoneContactsStr, contactName);
            }
        }
    }

    @Override
    public boolean isGrantedContactsPermission() {
        return mPresenter.isGrantedContactsPermission();
    }

    @Override
    public void grantedContactsPermission() {
        mPresenter.grantedContactsPermission();
    }

    @Override
    public void loadContacts() {
        mPresenter.loadContacts();
    }

    @Override
    public void saveUnFollowedContactsFriendCount(int unFollowedContactsFriendCount) {
        // Zero and negative counts are not stored, so the last positive count stays as the
        // comparison value.
        if (unFollowedContactsFriendCount > 0) {
            PreferencesUtils.getExitRemovePreferences().putInt("CONTACTS_UNFOLLOW_FRIEND_NUM", unFollowedContactsFriendCount);
        }
    }

    @Override
    public void saveUnFollowedWeiboFriendCount(int unFollowedWeiboFriendsCount) {
        if (unFollowedWeiboFriendsCount > 0) {
            PreferencesUtils.getExitRemovePreferences().putInt("WEIBO_UNFOLLOW_FRIEND_NUM", unFollowedWeiboFriendsCount);
        }
    }

    @Override
    public void onGrantedContactsPermission(boolean isGranted, boolean hasResponse) {
        if (mView != null) {
            mView.onGrantedContactsPermission(isGranted, hasResponse);
        }
    }

    @Override
    public void onLoadContactsSuccess(ContactsResult contactsResult) {
        // The view is told first. The fetch then runs with the loaded contacts even if the view is
        // already detached.
        if (mView != null) {
            mView.onLoadContactsSuccess(contactsResult);
        }
        fetchRecommendUsers(contactsResult);
    }

    @Override
    public void onLoadContactsFailed(Throwable error) {
        if (mView != null) {
            mView.onLoadContactsFailed(error);
        }
        // A failed contact load still fetches users, just without contacts.
        fetchRecommendUsers(null);
    }
}
