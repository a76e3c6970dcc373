/*
 * Defines the MVP contract for actions on another user's profile: an Rx-based abstract presenter
 * removes a fan and adds the user to or removes them from the blacklist, and the view has success
 * and failure callbacks for each.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage;

import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

public interface ProfileMoreContract {

  interface View extends MvpView {

    void removeFansSuccess();

    void removeFansFailed();

    void joinBlacklistSuccess();

    void joinBlacklistFailed();

    void removeFromBlacklistSuccess();

    void removeFromBlacklistFailed();
  }

  abstract class AbstractPresenter extends RxMvpPresenter<View> {

    public abstract void removeFans(String userId);

    public abstract void joinBlacklist(String userId);

    public abstract void removeFromBlacklist(String userId);
  }
}
