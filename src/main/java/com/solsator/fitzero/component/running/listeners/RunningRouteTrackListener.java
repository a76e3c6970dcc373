/*
 * Turns pedometer, duration and location events into total distance, average and real-time pace,
 * and calories. A small state machine on location and movement decides whether GPS is reliable.
 * When it is, distance comes from the gap between accepted fixes; otherwise it comes from step
 * deltas through SportAnalyser. Pace values go out as Handler messages, and handleMessage sends
 * them on to the abstract callbacks. Subclasses that override the @CallSuper methods must call
 * super, or the totals stop updating.
 */
package com.solsator.fitzero.component.running.listeners;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;

import com.amap.api.location.AMapLocation;
import com.solsator.fitzero.component.running.helper.SportAnalyser;
import com.solsator.fitzero.component.running.helper.UIHandler;

public abstract class RunningRouteTrackListener implements PedometerListener, RouteTrackListener, CustomHandler {

    //是否显示测试LOG
    private boolean mShowTestMsg = false;

    private static final int LOCATION_NONE = 0;//还没置定位结果

    private static final int LOCATION_VALID = 1;//定位结果一直可信
    private static final int LOCATION_ALWAYS_INVALID = 2;//定位结果一直不可信
    private static final int LOCATION_VALID_TO_INVALID = 3;//定位结果原本可信，后来突然不可信

    /**
     * Changes only in onLocationChanged. A valid fix always sets VALID. An invalid fix turns VALID
     * into VALID_TO_INVALID and NONE into ALWAYS_INVALID, and leaves any other state unchanged.
     */
    private int mLocationState = LOCATION_NONE;

    private static final int MOVE_STATE_MOTIONLESS = 0;//静止状态
    private static final int MOVE_STATE_RUNNING = 1;//运动状态
    private static final int MOVE_STATE_ILLEGAL = 2;//速度超过人类极限速度
    private static final int MOVE_STATE_UNKNOWN = 3;//未知状态

    /**
     * Set from the fix speed. Any state other than RUNNING or MOTIONLESS blocks distance from
     * being added.
     */
    private int mMovedState = MOVE_STATE_MOTIONLESS;

    private SportAnalyser mSportAnalyser;

    private static final int MSG_AVERAGE_PACE_CHANGED = 1;
    private static final int MSG_REAL_TIME_PACE_CHANGED = 2;
    private Handler mHandler;

    private AMapLocation mLastAcceptedLocation;

    private int mSteps;
    private float mDistance;
    private int mDuration;
    /**
     * 计算配速 两次配速变化的时间间隔
     */
    private static final int PACE_TRIGGER_INTERVAL = 3;
    /**
     * 计算配速、内部最后一次配速触发时的时间点
     */
    private int mPaceTriggerDuration;
    /**
     * Total distance at the last real-time pace calculation, used to measure the distance covered
     * since then.
     */
    private float mPaceTriggerDistance;


    /**
     * 移动速度上限大小
     */
    private static final float MAX_SPEED = 10;
    /**
     * 移动最小触发距离
     */
    private static final int MIN_TRIGGER_DISTANCE = 1;
    /**
     * 接收的最大精度，如果精度不大于这个值才被纳入数据中
     */
    private static final int ACCEPT_ACCURACY = 30;
    /**
     * gps中断时，接受定位点时段内移动的最大距离
     */
    private static final int ACCEPT_DISTANCE_DURING_INVALID = 50;

    /**
     * Caps each accepted jump at MAX_SPEED times this value; for example, an interval of 2 allows
     * up to 20.
     */
    private long mLocationTriggerInterval;

    /**
     * 基于定位的跑步状态监听者
     *
     * @param sportAnalyser 运动分析师
     */
    public RunningRouteTrackListener(SportAnalyser sportAnalyser, long locationTriggerInterval) {
        mSportAnalyser = sportAnalyser;
        mLocationTriggerInterval = locationTriggerInterval;
        // Pace values are sent as messages through this handler; handleMessage below dispatches
        // them by what.
        mHandler = new UIHandler(this);
    }

    @Override
    @CallSuper
    public void onDurationChanged(int duration) {
        mDuration = duration;
        // mPaceTriggerDuration advances only in realTimePaceChange, which runs only while GPS is
        // unreliable. So while GPS is reliable, once 3 units have passed every later tick sends
        // the average pace again.
        paceChanged(false);
    }

    @Override
    @CallSuper
    public void onStepChange(int steps) {
        // Steps counted while GPS is reliable still update mSteps, so they are never turned into
        // distance later.
        if (!isGpsReliable()) {
            //gps不可靠时根据步数计算跑动距离
            distanceChange(mDistance + mSportAnalyser.getStepDistance(steps - mSteps));
        }

        mSteps = steps;
    }

    /**
     * Updates the field before the callbacks, so average pace and calories use the new total.
     */
    private void distanceChange(float distance) {
        mDistance = distance;
        averagePaceChanged();
        onCalorieChange(mSportAnalyser.getCalorieForDistance(distance));
        onDistanceChange(distance);
    }

    private void paceChanged(boolean endNow) {
        if (mDuration - mPaceTriggerDuration >= PACE_TRIGGER_INTERVAL || endNow) {
            averagePaceChanged();

            if (!isGpsReliable()) {
                realTimePaceChange(mDuration - mPaceTriggerDuration);
            }
        }
    }

    private void averagePaceChanged() {
        int pace = 0;
        if (mDistance > 0) {
            // Gives time per kilometre: 300 s over 1000 m gives 300. A zero distance reports 0.
            pace = (int) (mDuration * 1000 / mDistance);
        }
        sendPaceChangeMessage(pace, MSG_AVERAGE_PACE_CHANGED);
    }

    /**
     * Measures only the stretch since the last trigger: 3 s over 10 m gives 300 per km.
     */
    private void realTimePaceChange(int paceTriggerInterval) {
        mPaceTriggerDuration = mDuration;
        float distance = mDistance - mPaceTriggerDistance;
        mPaceTriggerDistance = mDistance;

        int pace = 0;
        if (distance > 0) {
            pace = (int) (paceTriggerInterval * 1000 / distance);
        }

        sendPaceChangeMessage(pace, MSG_REAL_TIME_PACE_CHANGED);
    }

    private void sendPaceChangeMessage(int pace, int what) {
        Message message = mHandler.obtainMessage(what);
        message.arg1 = pace;
        mHandler.sendMessage(message);
    }

    /**
     * 是否GPS信号可信并开始了定位计算行走距离
     *
     * @return true 是
     * false 否
     */
    public boolean isGpsReliable() {
        return mLocationState == LOCATION_VALID && mMovedState != MOVE_STATE_ILLEGAL;
    }

    @Override
    @CallSuper
    public void onLocationChanged(AMapLocation fromLocation, AMapLocation toLocation) {
        // A null fix is ignored entirely. isMapLocationValid starts as the accuracy check and can
        // later be lowered to false when no distance is accepted.
        if (toLocation != null) {
            //以下是新定位点的属性
            boolean isMapLocationValid = isValid(toLocation);

            //以下是旧定位点的属性
            int preLocationState = mLocationState;

            boolean isANewRouteStartLocation = false;//标记是否是新路线的起点

            float distance = 0;
            if (isMapLocationValid) {
                //最新定位有效
                mLocationState = LOCATION_VALID;

                float speed = toLocation.getSpeed();
                int preMoveState = mMovedState;
                // Unless the previous fix was valid, the state becomes UNKNOWN, so the first good
                // fix after an outage only becomes the anchor and adds no distance.
                mMovedState = getMoveState(preLocationState == LOCATION_VALID, speed);

                boolean fromIllegalMoveStateToRunningState = isFromIllegalMoveStateToRunningState(preMoveState, mMovedState);
                boolean validDistanceDuringInvalidLocation = true;
                if (preLocationState == LOCATION_VALID_TO_INVALID) {
                    //定位点切换回有效状态时，如果状态切换时长内移动过长距离就认为是定位不确定状态，不记入总距离
                    validDistanceDuringInvalidLocation = isDistanceValidDuringGpsInterrupt(toLocation,
                            mLastAcceptedLocation);
                }

                // Coming back from an impossible speed, or jumping too far while GPS was lost,
                // starts a new route segment without counting the gap.
                if (fromIllegalMoveStateToRunningState || !validDistanceDuringInvalidLocation) {
                    isANewRouteStartLocation = true;
                } else {
                    isANewRouteStartLocation = false;
                }

                int pace = 0;
                if (!isANewRouteStartLocation && shouldDistanceChange()) {
                    distance = mLastAcceptedLocation.distanceTo(toLocation);
                    isMapLocationValid = distanceChangedIfNecessary(distance);

                    if (speed == 0) {
                        pace = 0;
                    } else {
                        // Converts metres per second to seconds per kilometre: 4 m/s gives 250.
                        pace = (int) (1000 / speed);
                    }
                } else if (!isANewRouteStartLocation) {
                    isMapLocationValid = false;
                }
                sendPaceChangeMessage(pace, MSG_REAL_TIME_PACE_CHANGED);

                // The fix becomes the anchor even when its distance was rejected, so the next jump
                // is measured from here.
                mLastAcceptedLocation = toLocation;//新定位点成为刚领取的定位信息。use for next calculation.
            } else {
                //最新定位无效
                if (preLocationState == LOCATION_VALID) {
                    mLocationState = LOCATION_VALID_TO_INVALID;
                } else if (preLocationState == LOCATION_NONE) {
                    mLocationState = LOCATION_ALWAYS_INVALID;
                }
            }

            onLocationChanged(toLocation,
                    isMapLocationValid,
                    isANewRouteStartLocation,
                    mShowTestMsg ? getTestMsg(toLocation, distance) : "");
        }
    }

    /**
     * 距离发生变化并尝试改变当前的距离
     *
     * @param distance 新距离
     * @return true 距离变化成功
     * false 距离变化失败，针对距离不合理的情况
     */
    private boolean distanceChangedIfNecessary(float distance) {
        boolean accept = false;
        if (isValidDistance(distance)) {
            accept = true;
            // The total is added to before the call, and distanceChange stores the same summed
            // value again.
            distanceChange(mDistance += distance);
        }
        return accept;
    }

    /**
     * 是否应该变化距离了
     *
     * @return true 是
     * false 否
     */
    private boolean shouldDistanceChange() {
        // Needs an earlier anchor; UNKNOWN and ILLEGAL states do not add distance.
        return mLastAcceptedLocation != null
                && (mMovedState == MOVE_STATE_RUNNING || mMovedState == MOVE_STATE_MOTIONLESS);
    }

    /**
     * 根据速度大小来判断运动状态
     *
     * @param validPreLocation 原来的定位点是否可信
     * @param speed            当前速度 单位：米/秒
     * @return 当前的移动状态
     */
    private int getMoveState(boolean validPreLocation, float speed) {
        int state = MOVE_STATE_UNKNOWN;
        if (validPreLocation) {
            if (speed > MAX_SPEED) {
                //速度大于人类正常跑步最大速度
                state = MOVE_STATE_ILLEGAL;
            } else if (speed > 0 && speed <= MAX_SPEED) {
                //速度在人类跑步速度范围内
                state = MOVE_STATE_RUNNING;
            } else {
                //静止不动
                state = MOVE_STATE_MOTIONLESS;
            }
        }
        return state;
    }

    /**
     * 上一个点属于人类速度危险区域,最新的点已经恢复安全，属于进入正常速度圈
     *
     * @param preMoveState         原来的状态
     * @param newMoveState         新的状态
     * @return true 是
     * false 否
     */
    private boolean isFromIllegalMoveStateToRunningState(int preMoveState, int newMoveState) {
        return preMoveState == MOVE_STATE_ILLEGAL && newMoveState == MOVE_STATE_RUNNING;
    }

    /**
     * 没有错误码且精度不大于ACCEPT_ACCURACY米时定位数据才有效
     *
     * @return 定位数据是否有效
     */
    private boolean isValid(AMapLocation aMapLocation) {
        return aMapLocation.getErrorCode() == 0 && aMapLocation.getAccuracy() <= ACCEPT_ACCURACY;
    }

    /**
     * 这个距离是否合理
     *
     * @param distance 移动的距离
     * @return true 是
     * false 否
     */
    private boolean isValidDistance(float distance) {
        // Rejects zero movement and any jump longer than the fastest plausible speed over one
        // interval.
        return distance > 0 && distance <= MAX_SPEED * mLocationTriggerInterval;//一个设置时间内移动的最长距离合理
    }

    /**
     * GPS断开后重新有效时，判断断开期间移动的距离是否合理
     *
     * @param changeToValidLocation 从GPS断开后的有效点
     * @param lastAcceptedLocation  GPS断开前最后接受的有效点
     * @return true 两点间的距离不超过ACCEPT_DISTANCE_DURING_INVALID米
     * false 否
     */
    private boolean isDistanceValidDuringGpsInterrupt(AMapLocation changeToValidLocation, AMapLocation lastAcceptedLocation) {
        boolean isPassedViaLocationDistance = false;
        if (lastAcceptedLocation != null) {  //不一定有开始就有GPS
            // With no earlier accepted fix the gap counts as invalid, so the first valid fix after
            // an outage starts a new route.
            isPassedViaLocationDistance = lastAcceptedLocation.distanceTo(changeToValidLocation) <= ACCEPT_DISTANCE_DURING_INVALID;
        }

        return isPassedViaLocationDistance;
    }

    /**
     * @param distance 距离
     * @return 估算基于下面的公式, y = 142.5x + 3x^2
     */
    private float getEstimateDuration(float distance) {
        // For example, 10 gives 3 * 100 + 1425 = 1725.
        return (float) (3 * Math.pow(distance, 2)) + 142.5F * distance;
    }

    private String getTestMsg(AMapLocation aMapLocation, float currentDistance) {
        //单位 米/秒
        float speed = aMapLocation.getSpeed();

        int pace = 0;
        if (speed != 0) {
            pace = (int) (1000 / speed);
        }

        return "移动距离 = " + currentDistance + '\n' +
                "精度(米) = " + aMapLocation.getAccuracy() + '\n' +
                "GPS 信号强度 = " + aMapLocation.getGpsAccuracyStatus() + '\n' +
                "卫星数量 = " + aMapLocation.getSatellites() + '\n' +
                "速度 = " + speed + '\n' +
                "配速 = " + pace;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only the two pace codes are handled, and arg1 carries the pace value.
        switch (msg.what) {
            case MSG_AVERAGE_PACE_CHANGED:
                onAveragePaceChanged(msg.arg1);
                break;

            case MSG_REAL_TIME_PACE_CHANGED:
                onRealTimePaceChanged(msg.arg1);
                break;
        }
    }
}
