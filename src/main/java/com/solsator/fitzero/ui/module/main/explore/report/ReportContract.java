/*
 * Defines the view and presenter contract for reporting a feed, a comment or a user: the presenter
 * supplies the reason lists and sends reports, and the view gets a success or failure callback.
 */
package com.solsator.fitzero.ui.module.main.explore.report;

import android.content.Context;

import com.solsator.fitzero.data.bean.config.ReportReason;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

public interface ReportContract {

    interface View extends MvpView {
        void reportSuccess();
        void reportFailed();
        Context getContext();
    }

    abstract class AbstractPresenter extends RxMvpPresenter<View> {

        public abstract ReportReason fetchReportReason();
        public abstract void reportFeed(String feedUid, String reason);
        public abstract void reportComment(int feedType, long commentId, String reason, String feedUid);
        public abstract void reportUser(String userId, String reason);
    }
}
