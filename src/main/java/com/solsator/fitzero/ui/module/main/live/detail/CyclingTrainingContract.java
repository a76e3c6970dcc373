/*
 * Declares the view and presenter roles for cycling training screens. The base view receives
 * sensor connection changes, metric values and the final result. The live variant adds a
 * countdown, stream visibility and the leaderboard, and the recorded variant adds nothing.
 * Presenters for either view must be able to upload the training result.
 */
package com.solsator.fitzero.ui.module.main.live.detail;

import com.solsator.fitzero.component.bluetooth.BluetoothSensor;
import com.solsator.fitzero.component.bluetooth.ConnectionState;
import com.solsator.fitzero.data.bean.model.CyclingTrainingRank;
import com.solsator.fitzero.data.bean.model.CyclingTrainingResult;
import com.solsator.fitzero.data.bean.vo.VideoTrainingDataCategory;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

public interface CyclingTrainingContract {

    interface CyclingTrainingView extends MvpView {
        /**
         * 连接状态有变化的回调事件
         */
        void onConnectionStateChanged(BluetoothSensor bluetoothSensor, ConnectionState state);

        /**
         * 数据有变化的时候回调
         */
        void onDataChanged(VideoTrainingDataCategory category, double value);

        /**
         * In the live presenter this is called when the countdown finishes, with the accumulated
         * totals and durations.
         */
        void showTrainingResult(CyclingTrainingResult result);
    }

    interface LiveCyclingTrainingView extends CyclingTrainingContract.CyclingTrainingView {

        /**
         * 显示还剩多少时间的直播
         */
        void showCountDownTime(int left);

        /**
         * 显示直播流，开播倒计时为0的时候要展示这个View
         */
        void showLiveStreamView();

        /**
         * 不显示直播流
         */
        void showNoLiveStreamView();

        /**
         * 这里只回传排行榜列表，我自己的名次 Index 字段有值
         */
        void onRankChanged(List<CyclingTrainingRank> rankList, CyclingTrainingRank myRank);

    }

    interface TapedCyclingTrainingView extends CyclingTrainingContract.CyclingTrainingView {

    }

    /**
     * The bound lets one presenter base serve both the live view and the recorded view.
     */
    abstract class Presenter<V extends CyclingTrainingContract.CyclingTrainingView> extends RxMvpPresenter<V> {
        /**
         * Subclasses implement this to send the collected result once training is over.
         */
        public abstract void uploadTrainingResult();
    }

}
