/*
 * Defines the MVP contract for the profile home screen: the presenter fetches a user by ID,
 * handles follow results and opens the header-image dialog, while the view shows the header image,
 * user, feeds text and medals.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage;

import com.solsator.fitzero.data.bean.model.Badge;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

import java.util.List;

public interface ProfileContract {

  interface Presenter extends MvpPresenter<View> {

    void fetchUser(String userID);

    void onFollowedUser(boolean success);

    void showChangeHeaderImageDialog();
  }

  interface View extends MvpView {

    void setHeaderImage(String imageUrl);

    void setUser(UserResult user);

    void setUserFeeds(String feeds);

    void setUserMedals(List<Badge> medals);
  }
}
