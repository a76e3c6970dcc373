/*
 * Defines the view and presenter contract for profile editing: the presenter collects changed
 * fields through updateProfile, pushes the user and avatar to the view, and handles back, save and
 * avatar upload against an activity.
 */
package com.solsator.fitzero.ui.module.main.profile.edit_info;

import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

import java.io.File;

public interface EditProfileContract {

  interface View extends MvpView {

    void setUser(UserResult user);

    void setAvatar(String avatarUrl);

  }

  interface Presenter extends MvpPresenter<View> {

    void init();

    void back(BaseActivity activity);

    void saveProfile(BaseActivity activity);

    void uploadAvatar(BaseActivity activity, File imageFile);

    void updateProfile(String key, String value);

  }

}
