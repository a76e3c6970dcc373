/*
 * Base presenter that takes callbacks from the shared BluetoothManager and adds them to totals
 * restored from per-video preferences. It saves categories marked for persistence and forwards the
 * displayable ones to the view. It also tracks two durations in milliseconds: the whole session,
 * which runs from setStartTime, and the time spent moving, which is any time speed is above zero.
 * The subclass supplies the preferences through createPreferences, which the constructor calls
 * before initData. getTrainingResult folds any open time spans into the totals before building the
 * result.
 */
package com.solsator.fitzero.ui.module.main.live.detail;

import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.component.bluetooth.BluetoothManager;
import com.solsator.fitzero.component.bluetooth.BluetoothSensor;
import com.solsator.fitzero.component.bluetooth.ConnectionState;
import com.solsator.fitzero.component.bluetooth.CyclingListener;
import com.solsator.fitzero.data.bean.model.CyclingTrainingResult;
import com.solsator.fitzero.data.bean.model.TrainingVideo;
import com.solsator.fitzero.data.bean.vo.VideoTrainingDataCategory;
import com.solsator.fitzero.ui.module.main.live.CyclingTrainingDataPresenter;

/**
 * 管理直播的数据
 */
public abstract class CyclingTrainingPresenter<V extends CyclingTrainingContract
        .CyclingTrainingView> extends CyclingTrainingContract.Presenter<V> implements CyclingListener {

    /**
     * Preference keys for the two durations, stored as milliseconds.
     */
    private static final String KEY_LIVE_DURATION = "enter_live_duration";
    private static final String KEY_CYCLING_DURATION = "cycling_duration";

    private IPreferences mPreferences;
    protected TrainingVideo mVideo;

    private BluetoothManager mBluetoothManager;
    /**
     * A value of 0 means session timing has not started. Once started, it holds the end of the
     * last counted span.
     */
    private long mStartTime;
    private long mDuration;
    /**
     * A value of 0 means the rider is not moving. Otherwise it holds the moment the current moving
     * span began.
     */
    private long mLatestCyclingStartTime;
    private long mCyclingTotalDuration;

    private double mTotalCalories;
    private double mTotalDistance;
    private long mTotalCrankRevs;
    private double mTotalWheelRevs;

    /**
     * These are the totals restored when the presenter is built. Sensor totals are added on top of
     * them, so leaving and re-entering the same video keeps counting up.
     */
    private double mPreTotalCalories;
    private double mPreTotalDistance;
    private double mPreTotalCrankRevs;
    private double mPreTotalWheelRevs;

    private CyclingTrainingDataPresenter mTrainingDataPresenter;

    public CyclingTrainingPresenter(TrainingVideo video) {
        mVideo = video;
        mBluetoothManager = BluetoothManager.getInstance();
        mTrainingDataPresenter = new CyclingTrainingDataPresenter();
        // This runs inside the base constructor, before subclass field initializers. An override
        // may only use mVideo, which is assigned above.
        mPreferences = createPreferences();
        initData();
    }

    protected abstract IPreferences createPreferences();

    /**
     * Without preferences, every restored total and duration stays 0.
     */
    private void initData() {
        if (mPreferences != null) {
            mPreTotalCalories = getVideoData(VideoTrainingDataCategory.CALORIES);
            mPreTotalDistance = getVideoData(VideoTrainingDataCategory.DISTANCE);
            mPreTotalCrankRevs = getVideoData(VideoTrainingDataCategory.TOTAL_CRANKS_REVS);
            mPreTotalWheelRevs = getVideoData(VideoTrainingDataCategory.TOTAL_WHEEL_REVS);

            mCyclingTotalDuration = mPreferences.getLong(KEY_CYCLING_DURATION, 0);
            mDuration = mPreferences.getLong(KEY_LIVE_DURATION, 0);
        }
    }

    private double getVideoData(VideoTrainingDataCategory category) {
        // The key is the enum name, the same key saveLiveVideoData writes, so a saved CALORIES
        // value reads back here.
        return mPreferences == null ? 0 : mPreferences.getDouble(category.name(), 0);
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);

        // The listener is added after the view is attached, so the first callbacks can reach it.
        mBluetoothManager.startSensorCallback();
        mBluetoothManager.addCyclingListener(this);

        /** 初始状态需要显示为 0 **/
        onDistanceUpdate(0);
        // Passing 0 sets the totals to the restored values and shows them right away. For example,
        // restored calories of 50 display as 50.
        onCalorieUpdate(0);
    }

    @Override
    public void detachView() {
        // The listener is removed before the sensors stop and before the view is released, so no
        // callback arrives without a view.
        mBluetoothManager.removeCyclingListener(this);
        mBluetoothManager.stopSensorCallback();
        super.detachView();
    }

    @Override
    public void onConnectionStateChanged(BluetoothSensor bluetoothSensor, ConnectionState state) {
        if (getMvpView() != null) {
            getMvpView().onConnectionStateChanged(bluetoothSensor, state);
        }
    }

    @Override
    public void onConnectFailed(BluetoothSensor bluetoothSensor, Throwable e) {

    }

    @Override
    public void onCalorieUpdate(double calorieUpdate) {
        // The update is added to the restored base, not to the previous total, so each value is
        // treated as this session's running amount. For example, base 50 and update 12 give 62.
        mTotalCalories = mPreTotalCalories + calorieUpdate;
        onDataChanged(VideoTrainingDataCategory.CALORIES, mTotalCalories);
    }

    @Override
    public void onDistanceUpdate(double distanceUpdate) {
        mTotalDistance = mPreTotalDistance + distanceUpdate;
        onDataChanged(VideoTrainingDataCategory.DISTANCE, mTotalDistance);
    }

    @Override
    public void onCadenceUpdate(double cadence) {
        onDataChanged(VideoTrainingDataCategory.CADENCE, cadence);
    }

    @Override
    public void onCrankRevsCountUpdate(float crankRevsCountUpdate, long totalCrankRevs) {
        // The cast to long drops any fraction of the restored base.
        mTotalCrankRevs = (long) (mPreTotalCrankRevs + totalCrankRevs);
        onDataChanged(VideoTrainingDataCategory.TOTAL_CRANKS_REVS, mTotalCrankRevs);
    }

    @Override
    public void onPressureUpdate(float pressureUpdate) {
    }

    @Override
    public void onResistanceUpdate(float resistance) {
        onDataChanged(VideoTrainingDataCategory.RESISTANCE, resistance);
    }

    @Override
    public void onPowerUpdate(float power) {
        onDataChanged(VideoTrainingDataCategory.OUTPUT_POWER, power);
    }

    @Override
    public void onSpeedUpdate(double speed) {
        // Speed above zero opens a moving span if none is open, and zero or less closes it. For
        // example, moving from 1000 ms to 4000 ms adds 3000 ms.
        if (speed > 0) {
            if (mLatestCyclingStartTime == 0) {
                mLatestCyclingStartTime = System.currentTimeMillis();
            }
        } else {
            accumulateCyclingDurationIfNecessary();
        }
        onDataChanged(VideoTrainingDataCategory.SPEED, speed);
    }

    @Override
    public void onWheelRevsCountUpdate(float wheelRevsCountUpdate, long totalCrankRevs) {
        // The second argument is added to the restored wheel base in the same way as the crank
        // total.
        mTotalWheelRevs = mPreTotalWheelRevs + totalCrankRevs;
        onDataChanged(VideoTrainingDataCategory.TOTAL_WHEEL_REVS, mTotalWheelRevs);
    }

    /**
     * @param category 通过 {@link VideoTrainingDataCategory}.
     * @param value    新的变化的数值
     */
    protected void onDataChanged(VideoTrainingDataCategory category, double value) {
        // The value is saved even when no view is attached.
        saveLiveVideoData(category, value);

        // Only categories flagged for display are forwarded to the view.
        if (category.needShowData() && getMvpView() != null) {
            getMvpView().onDataChanged(category, value);
        }
    }

    /**
     * 本地保存需要持久化的直播数据
     */
    private void saveLiveVideoData(VideoTrainingDataCategory category, double value) {
        // Only categories flagged for local persistence are written, each under its enum name.
        if (category.shouldLocalPersistence && mPreferences != null) {
            mPreferences.putDouble(category.name(), value);
        }
    }

    @Override
    public void uploadTrainingResult() {
        CyclingTrainingResult trainingResult = getTrainingResult();
        if (trainingResult != null) {
            mTrainingDataPresenter.uploadResult(trainingResult);
        }
    }

    private void accumulateCyclingDurationIfNecessary() {
        // Resetting the start to 0 lets the next positive speed open a new span. Saving the total
        // keeps it across re-entry.
        if (mLatestCyclingStartTime > 0) {
            mCyclingTotalDuration += System.currentTimeMillis() - mLatestCyclingStartTime;
            mLatestCyclingStartTime = 0;

            if (mPreferences != null) {
                mPreferences.putLong(KEY_CYCLING_DURATION, mCyclingTotalDuration);
            }
        }
    }

    private void accumulateDurationIfNecessary() {
        // Moving mStartTime to now stops repeated calls from counting the same time twice. For
        // example, starting at 0 s, a call at 10 s adds 10 s and a call at 15 s adds 5 s.
        if (mStartTime > 0) {
            long now = System.currentTimeMillis();
            mDuration += now - mStartTime;
            mStartTime = now;

            if (mPreferences != null) {
                mPreferences.putLong(KEY_LIVE_DURATION, mDuration);
            }
        }
    }

    protected CyclingTrainingResult getTrainingResult() {
        // Open spans are folded in first, so the result includes the time up to this call.
        accumulateCyclingDurationIfNecessary();
        accumulateDurationIfNecessary();
        return new CyclingTrainingResult(mVideo, mTotalDistance, mTotalCalories, mTotalCrankRevs,
                mCyclingTotalDuration, mDuration);
    }

    /**
     * Until this is called, the session duration stays at its restored value.
     */
    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public IPreferences getPreferences() {
        return mPreferences;
    }

}
