/*
 * Defines the MVP contract for a slow-motion action player: the presenter steps back and forth
 * through actions, and the view is told when the action changes, when a local file path is ready
 * to play, and when a download, network or Wi-Fi problem occurs. The view gets its presenter
 * through setPresenter.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.slomo;

import com.solsator.fitzero.data.bean.model.SlomoAction;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

public interface SlomoActionContract {
    /**
     * Also extends the presenter implementation's download listener, so whatever implements this
     * view must handle that listener's callbacks too.
     */
    interface SlomoActionView extends MvpView, SlomoActionPresenterImpl.SlomoActionDownloadListener {
        /**
         * 切换动作
         * @param action 当前动作
         * @param first 是否是第一个
         * @param last 是否是最后一个
         */
        void onActionChange(SlomoAction action, boolean first, boolean last);

        /**
         * 可以播放了
         */
        void onActionPlay(SlomoAction action, String path);

        /**
         * 下载失败
         */
        void onDownloadFailed(Throwable error);

        /**
         * 网络异常
         */
        void onNetworkException();

        /**
         * 提示
         */
        void onPrepareing();

        /**
         * Wi-Fi 不可用
         */
        void onWifiUnable();

        /**
         * 注册 Presenter
         */

        void setPresenter(SlomoActionPresenter presenter);
    }

    /**
     * Presenter side, bound to a SlomoActionView through MvpPresenter, which drives action
     * navigation and downloading.
     */
    interface SlomoActionPresenter extends MvpPresenter<SlomoActionView> {
        /**
         * 初始化
         */

        void start();


        /**
         * 上一步
         */
        void prevAction();


        /**
         * 下一步
         */
        void nextAction();

        /**
         * 当前动作
         */
        SlomoAction getCurrentAction();

        /**
         * 使用移动网络也继续下载
         */
        void downloadEvenUseMobileNet();

    }
}
