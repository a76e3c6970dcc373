/*
 * Pairs the search-friends screen's navigation calls with presenter click handlers that receive
 * the count of not-yet-followed friends for contacts or Weibo.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend;

import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

public interface SearchFriendsContract {

    interface SearchFriendsView extends MvpView {

        void startAddContactsFriendFragment();


        void startAddWeiboFriendFragment();

    }

    interface SearchFriendsPresenter extends MvpPresenter<SearchFriendsView> {

        void clickContact(int unfollowFrinendNum);

        void clickWeibo(int unfocusWeiboFriendNum);
    }
}
