/*
 * Toggles the favourite state of one feed through the feed repository and keeps the attached view
 * in step. attachView and setFeed must come before onUpdateFav. onUpdateFav does nothing while no
 * feed is set, and stops with a toast when there is no network. The feed's current flag picks
 * delFav or addFav; each disables the control and shows a blocking loading dialog on subscribe,
 * then re-enables the control after either outcome. The feed's flag and the shown state change
 * only on success, which also posts a FeedEvent carrying the new state.
 */
package com.solsator.fitzero.ui.module.main.explore.fav;

import android.content.Context;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.common.wrapper.FeedZhuGeIO;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.basic.dialog.AppScoreDialog;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;

import rx.functions.Action0;

public class FeedFavPresenter implements FeedFavContract.Presenter {

    /**
     * Null after detachView; every use of the view goes through a null check, so request callbacks
     * that arrive after detaching touch nothing.
     */
    private FeedFavContract.View mView;
    /**
     * Its isAlreadyFav flag decides whether the next tap adds or removes, and it is updated in
     * place after each successful request.
     */
    private FeedTimeLineItemModelWrapper mFeed;

    @Override
    public void attachView(FeedFavContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void setFeed(FeedTimeLineItemModelWrapper feed) {
        this.mFeed = feed;
        // The view shows the flag only if it is already attached; a view attached later is not
        // refreshed by this call.
        showFav(mFeed.isAlreadyFav());
    }

    @Override
    public void onUpdateFav(Context context) {
        if (mFeed != null) {
            if (!NetworkUtils.getInstance(context).isNetworkConnected()){
                ToastUtils.showToast(R.string.net_status_error_no_connection);
                return;
            }
            // Example: a feed with isAlreadyFav true sends delFav; after success the flag becomes
            // false, so the next tap sends addFav.
            if (mFeed.isAlreadyFav()){
                delFav(context, mFeed.getFeedId());
            } else {
                addFav(context, mFeed.getFeedId());
            }
        }
    }

    /**
     * 收藏
     */
    private void addFav(final Context context, final String feedId) {
        RepositoryFactory.getFeedRepo().addFav(feedId).compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the request is subscribed, before any response, so the control
                        // stays disabled for the whole request and the click is tracked once per
                        // attempt.
                        BlockLoadingDialog.showLoading(context, "收藏中");
                        setViewEnabled(false);
                        ZhuGeIO.Event.id("收藏 - 点击").put("对象", mFeed.getMsgTypeStr()).put("精选", mFeed.isSelected()).track();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs after onSuccess or onFailure, so the control is re-enabled
                        // whichever way the request ends.
                        setViewEnabled(true);
                    }
                })
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        //通知动态列表收藏状态更新
                        BusUtils.mainThreadPost(FeedEvent.createFavouriteEvent(feedId, true));

                        //修改内存中,model的收藏状态和UI上的显示
                        mFeed.setFav(true);
                        showFav(true);
                        BlockLoadingDialog.showSuccess("收藏成功");

                        // Shows the share tip at most once across launches; see showShareTips.
                        showShareTips();

                         // 记录收藏及来源
                        if (mFeed.getFeedType() == 13) {
                            // Type 13 goes to addBlogLog, 15 to addVideoLog, and every other type
                            // to addLog.
                            FeedZhuGeIO.addBlogLog("文章 - 收藏 - 成功", mFeed);
                        } else if (mFeed.getFeedType() == 15) {
                            FeedZhuGeIO.addVideoLog("视频 - 收藏 - 成功", mFeed);
                        } else {
                            // sFeedLocation is static, so this value stays set for any later code
                            // that reads it until something changes it.
                            FeedZhuGeIO.sFeedLocation = "详情页";
                            FeedZhuGeIO.addLog("Feed - 收藏 - 成功", mFeed);
                        }
                        //引导好评对话框逻辑
                        AppScoreDialog.AppRatingManager.recordUserFavCountInDay();
                        // The count is recorded first, then the dialog's show is called on every
                        // successful add; delFav does neither.
                        AppScoreDialog.show(context);
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        // Keeps the base subscriber's failure handling, then shows a failure
                        // message; the feed's flag and the shown state stay as they were.
                        super.onFailure(exception);
                        BlockLoadingDialog.showFailure("收藏失败");
                    }
                });
    }

    /**
     * 显示分享提示
     */
    private void showShareTips() {
        // The preference defaults to true, so the tip shows after the first successful favourite
        // and the flag is then set to false. If no view is attached, the flag is left true and the
        // tip waits for a later success.
        boolean needShowShareTip = PreferencesUtils.getToolTipsPreference()
                .getBoolean("need_show_feed_detail_share_tip", true);
        if (mView != null && needShowShareTip) {
            mView.showShareTips();
            PreferencesUtils.getToolTipsPreference().putBoolean("need_show_feed_detail_share_tip", false);
        }
    }

    /**
     * 取消收藏
     */
    private void delFav(final Context context, final String feedId) {
        RepositoryFactory.getFeedRepo().delFav(feedId).compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        setViewEnabled(false);
                        BlockLoadingDialog.showLoading(context, "取消收藏中");
                        ZhuGeIO.Event.id("取消收藏 - 点击").put("对象", mFeed.getMsgTypeStr()).put("精选", mFeed.isSelected()).track();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        setViewEnabled(true);
                    }
                })
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Posts the false state; unlike addFav there is no share tip, source
                        // logging or rating prompt.
                        BusUtils.mainThreadPost(FeedEvent.createFavouriteEvent(feedId, false));
                        //修改内存中,model的收藏状态和UI上的显示
                        mFeed.setFav(false);
                        showFav(false);
                        BlockLoadingDialog.showSuccess("取消收藏成功");
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        super.onFailure(exception);
                        BlockLoadingDialog.showFailure("取消收藏失败");
                    }
                });
    }

    private void showFav(boolean isFav) {
        if (mView != null){
            mView.showFav(isFav);
        }
    }

    private void setViewEnabled(boolean enable) {
        if (mView != null){
            mView.setFavEnabled(enable);
        }
    }
}
