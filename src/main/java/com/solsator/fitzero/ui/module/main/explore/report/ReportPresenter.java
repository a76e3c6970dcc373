/*
 * Loads the report reason lists and sends feed, comment and user reports for an attached
 * ReportContract.View. Reasons come from an online config entry, with a bundled JSON asset as
 * fallback, and are parsed into a ReportReason. Each report request is added to
 * mCompositeSubscription. Success calls reportSuccess and then records a tracking event with the
 * type and the reason. Failure runs the base ApiSubscriber handling before calling reportFailed.
 */
package com.solsator.fitzero.ui.module.main.explore.report;

import android.content.Context;
import android.text.TextUtils;

import com.solsator.fitzero.common.config.OnlineConfig;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.AssetUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.biz.FeedTimeLineSupportTypeUtils;
import com.solsator.fitzero.data.bean.config.ReportReason;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

import rx.Observable;

public class ReportPresenter extends ReportContract.AbstractPresenter {

    @Override
    public ReportReason fetchReportReason() {
        // Requires an attached view; the controller calls this synchronously while building its
        // rows.
        Context context = getMvpView().getContext();
        if (context == null) {
            return null;
        }
        String reportJson = OnlineConfig.getOnlineConfigParams(context, "report_reasons");
        // An empty or missing online value falls back to the bundled asset, so the lists can still
        // be built without the online config.
        if (TextUtils.isEmpty(reportJson)) {
            reportJson = AssetUtils.readAssetFile(context, "jsons/report.json");
        }
        return GsonUtils.fromJson(reportJson, ReportReason.class);
    }

    @Override
    public void reportFeed(String feedUid, final String reportReason) {
        mCompositeSubscription.add(RepositoryFactory.getAntiSpamRepo()
                .reportFeed(feedUid, reportReason)
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Success notifies the view first, then records the event tagged with the
                        // report type and the chosen reason.
                        getMvpView().reportSuccess();
                        ZhuGeIO.Event.id("举报 - 成功")
                                .put("类型", "Feed")
                                .put("原因", reportReason)
                                .track();
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        // The base failure handling runs first, then the view closes its loading
                        // dialog.
                        super.onFailure(exception);
                        getMvpView().reportFailed();
                    }
                }));
    }

    @Override
    public void reportComment(@FeedTimeLineSupportTypeUtils.FeedTimeLineSupportType int feedType, long commentId, final String reportReason, String feedUid) {
        // Both endpoints take the same comment id, reason and feed uid; only the endpoint differs
        // by feed type.
        Observable<Void> reportObservable;
        // Comments on feed types 1, 3 and 11 go to the image-feed comment report endpoint
        if (feedType == 1
                || feedType == 3
                || feedType == 11) {
            reportObservable = RepositoryFactory.getAntiSpamRepo().reportCommentOfFeedWithImage(commentId, reportReason, feedUid);
        } else {
            reportObservable = RepositoryFactory.getAntiSpamRepo().reportComment(commentId, reportReason, feedUid);
        }
        // The chosen request is subscribed in the same way as the feed and user reports.
        mCompositeSubscription.add(reportObservable
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        getMvpView().reportSuccess();
                        ZhuGeIO.Event.id("举报 - 成功")
                                .put("类型", "评论")
                                .put("原因", reportReason)
                                .track();
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        super.onFailure(exception);
                        getMvpView().reportFailed();
                    }
                }));
    }

    @Override
    public void reportUser(String userId, final String reportReason) {
        // Same flow as reportFeed, keyed by user id and tagged with its own type label in the
        // tracking event.
        mCompositeSubscription.add(RepositoryFactory.getAntiSpamRepo()
                .reportUser(userId, reportReason)
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        getMvpView().reportSuccess();
                        ZhuGeIO.Event.id("举报 - 成功")
                                .put("类型", "用户")
                                .put("原因", reportReason)
                                .track();
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        super.onFailure(exception);
                        getMvpView().reportFailed();
                    }
                }));
    }
}
