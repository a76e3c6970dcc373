/*
 * Pairs the blacklist screen's view callbacks with an abstract presenter whose fetchBlacklist
 * leads to fetchSuccess, fetchFailed or showEmptyView.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.black_list;

import com.solsator.fitzero.data.bean.model.BlacklistUserData;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

public class BlacklistContract {

    public interface View extends MvpView {
        void fetchSuccess(List<BlacklistUserData> data);

        void fetchFailed();

        void showEmptyView();
    }

    public static abstract class AbstractPresenter extends RxMvpPresenter<View> {
        public abstract void fetchBlacklist();
    }
}
