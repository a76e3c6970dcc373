/*
 * Declares both sides of the follow feature: a presenter that starts follow or unfollow requests
 * for a user id, and a view that receives each outcome and is disabled or enabled around it.
 */
package com.solsator.fitzero.ui.module.main.profile.follow;

import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

public interface FollowContract {

    interface Presenter extends MvpPresenter<View> {
        void follow(String userId);
        void unfollow(String userId);
    }

    interface View extends MvpView {

        void followSuccess();

        void followFailed();

        void unfollowSuccess();

        void unfollowFailed();

        void setFollowViewEnabled(boolean enabled);

    }

}
