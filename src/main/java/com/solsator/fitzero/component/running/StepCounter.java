/*
 * Keeps one process-wide client for a step-counting service and talks to it only through Messenger
 * messages. start binds the service; onServiceConnected stores the service messenger and sends
 * message 28 with a reply messenger, whose UIHandler routes incoming messages to handleMessage.
 * Step updates coming back are saved through StepCounterHelper and passed to registered listeners,
 * while target, correction, notification and logout requests go the other way. init must run
 * before any other method because almost all of them use mContext or mStepCounterHelper, and
 * messages sent while unbound are dropped.
 */
package com.solsator.fitzero.component.running;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.util.Log;

import com.solsator.fitzero.global.FitApplication;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.config.UserSettingsConfig;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.NoActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.common.util.biz.calendar.CalendarUtils;
import com.solsator.fitzero.component.running.helper.StepCounterHelper;
import com.solsator.fitzero.component.running.helper.StepCounterService;
import com.solsator.fitzero.component.running.helper.UIHandler;
import com.solsator.fitzero.component.running.listeners.CustomHandler;
import com.solsator.fitzero.component.running.listeners.StepCounterListener;
import com.solsator.fitzero.data.bean.model.StepCount;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class StepCounter implements CustomHandler {
    /**
     * Lazily created singleton.
     */
    private static StepCounter instance = null;

    private boolean mInitDone;
    private boolean mBeKilled;

    /**
     * -1 means no pending correction; otherwise holds a correction to resend when message 28
     * arrives.
     */
    private int mCorrectSteps = -1;
    private Context mContext;
    private boolean mBindService;
    /**
     * getTodaySteps compares this with today to decide whether the stored step count is stale.
     */
    private long mLatestCallbackTime;
    /**
     * Null until onServiceConnected and again after disconnect or stop; sendMessageToServer skips
     * sending while it is null.
     */
    private Messenger mServerMessenger;
    private InitListener mInitListener;

    private StepCounterHelper mStepCounterHelper;

    private Subscription mSyncStepCountSubscription;
    private Callback<StepCount> mSyncStepCountCallback;

    private StepCounter() {

    }

    /**
     * The second null check inside the lock lets only the first of several racing callers create
     * the instance.
     */
    public static StepCounter getInstance() {
        if (instance == null) {
            synchronized (StepCounter.class) {
                if (instance == null) {
                    instance = new StepCounter();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context so the singleton holds no activity. Seeding
     * mLatestCallbackTime with now makes getTodaySteps read stored steps before the first service
     * callback. Returns this so setInitListener can be chained.
     */
    public StepCounter init(Context context) {
        mContext = context.getApplicationContext();
        mLatestCallbackTime = System.currentTimeMillis();
        mStepCounterHelper = new StepCounterHelper(mContext);
        return this;
    }

    /**
     * 目标步数
     */
    public int getTargetStepCount() {
        return mStepCounterHelper.getTargetStepCount();
    }

    public void setTargetStepCount(int target) {
        // The service is told only when the helper returns true for the new target.
        if (mStepCounterHelper.setTargetStepCount(target)) {
            sendTargetStepChangeMessage(target);
        }
    }

    /**
     * 发送消息给计步服务，更新目标步数
     */
    private void sendTargetStepChangeMessage(int target) {
        Message msg = new Message();
        msg.what = 29;
        msg.arg1 = target;
        sendMessageToServer(msg);
    }

    private void sendMessageToServer(Message msg) {
        // Sending while unbound does nothing; a RemoteException is printed and not rethrown.
        if (mServerMessenger != null) {
            try {
                mServerMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void start() {
        // Runs in foreground mode only when the notification setting is on.
        startService(!isNotificationEnable());
    }

    public void startForBackground() {
        // Once bound, this does nothing, so it never overrides the mode chosen by start.
        if (!mBindService) {
            startService(true);
        }
    }

    private void startService(boolean workOnBackground) {
        // Does nothing outside the main process or without a logged-in user. startService runs on
        // every call so the mode extra reaches the service, but binding happens once because
        // mBindService is set before bindService. A SecurityException is reported instead of
        // thrown.
        if (FitApplication.isMainProcess(mContext) && LoggedInUser.isLoggedIn()) {
            try {
                Intent intent = new Intent(mContext, StepCounterService.class);
                intent.putExtra("work_on_background", workOnBackground);
                mContext.startService(intent);
                if (!mBindService) {
                    mBindService = true;
                    mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
                }
            } catch (SecurityException e) {
                CrashPlatform.postCatchedException(e);
            }
        }
    }

    public void logout() {
        // Clears the target, drops any pending correction, sends 31 to the service and fires a
        // server sync whose result is ignored.
        mStepCounterHelper.clearTargetStepCount();

        mCorrectSteps = -1;

        Message msg = new Message();
        msg.what = 31;
        sendMessageToServer(msg);

        getSyncObservable().subscribe(NoActionOnSubscriber.newInstance());
    }

    public void stop() {
        mContext.stopService(new Intent(mContext, StepCounterService.class));
        // Unbinds only if bound; the messenger is cleared here because an explicit unbind does not
        // call onServiceDisconnected.
        if (mBindService) {
            mBindService = false;
            mContext.unbindService(mConnection);
            mServerMessenger = null;
        }
    }

    /**
     * Reply messenger handed to the service on connect; UIHandler forwards its messages to
     * handleMessage.
     */
    private Messenger mMessenger = new Messenger(new UIHandler(this));
    private List<StepCounterListener> mStepCounterListeners = new ArrayList<>(2);

    public void addStepCounterListener(StepCounterListener listener) {
        // Duplicates and null are ignored; a newly added listener triggers an event so it gets a
        // value at once.
        if (listener != null && !mStepCounterListeners.contains(listener)) {
            mStepCounterListeners.add(listener);
            triggerListener();//主动触发一次事件，如果没有提交过，则回调0
        }
    }

    public void removeStepCounterListener(StepCounterListener listener) {
        mStepCounterListeners.remove(listener);
    }

    public void triggerListener() {
        Message msg = new Message();
        // Dropped when the service is not connected, so early listeners get nothing until the next
        // update.
        msg.what = -1;
        sendMessageToServer(msg);
    }

    public StepCounter setInitListener(InitListener initListener) {
        mInitListener = initListener;
        return this;
    }

    public boolean isInitDone() {
        return mInitDone;
    }

    public boolean isBeKilled() {
        return mBeKilled;
    }

    public int getTodaySteps() {
        int steps = 0;
        // If the last callback was today, the stored count is returned, clamped to at least 0.
        // Otherwise the stored count belongs to an earlier day, so it is reset to 0, an event is
        // triggered and 0 is returned.
        if (CalendarUtils.isInToday(mLatestCallbackTime)) {
            steps = mStepCounterHelper.getLoginUserTodaySteps();
            steps = Math.max(steps, 0);
        } else {
            mStepCounterHelper.saveLoginUserTodaySteps(0);
            triggerListener();
        }
        return steps;
    }

    public void correctTodaySteps(int steps) {
        // The value is kept first so message 28 can replay it. It is sent now only when positive
        // and connected, then cleared. Example: calling with 0 sends nothing; when 28 arrives it
        // calls this again with 0, which still sends nothing, and handleMessage resets it to -1.
        mCorrectSteps = steps;
        if (steps > 0 && mServerMessenger != null) {
            Message message = new Message();
            message.what = 30;
            message.arg1 = steps;
            sendMessageToServer(message);
            mCorrectSteps = -1;
        }
    }

    public int getStepCoefficient() {
        return mStepCounterHelper.getStepCoefficient();
    }

    public void setStepCoefficient(int stepCoefficient) {
        // 不能再设置步数系数
    }

    /**
     * 同步步数到服务器
     */
    public void syncStepCount(Callback<StepCount> callback) {
        // Only one sync runs at a time; an earlier subscription is unsubscribed and its callback
        // replaced.
        cancelSyncStepCount();
        mSyncStepCountCallback = callback;
        mSyncStepCountSubscription = getSyncObservable()
                .map(Resp::getData)
                .doOnNext(stepCountResp -> {
                    // Null data skips both steps; the server step count is passed on as a
                    // correction, which is sent only if positive, and the target is saved only
                    // when positive.
                    if (stepCountResp != null) {
                        // 纠正步数
                        int newStepCount = stepCountResp.getStepCount();
                        correctTodaySteps(newStepCount);

                        // 保存目标步数
                        if (stepCountResp.getTarget() > 0) {
                            setTargetStepCount(stepCountResp.getTarget());
                        }
                    }
                })
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .doAfterTerminate(() -> mSyncStepCountCallback = null)
                .subscribe(new ActionOnSubscriber<StepCount>() {
                    @Override
                    protected void success(StepCount stepCount) {
                        // Null when removeSyncCallback dropped this caller's callback.
                        if (mSyncStepCountCallback != null) {
                            mSyncStepCountCallback.call(stepCount);
                        }
                    }
                });
    }

    /**
     * 同步步数到服务器的观察者
     */
    private Observable<Resp<StepCount>> getSyncObservable() {
        // Each call gives a new observable, so syncStepCount and logout subscribe to separate
        // requests.
        return RepositoryFactory.getTrainingRepo().syncStepCountToServer();
    }

    /**
     * 取消同步步数到服务器
     */
    private void cancelSyncStepCount() {
        if (mSyncStepCountSubscription != null) {
            mSyncStepCountSubscription.unsubscribe();
        }
    }

    public void removeSyncCallback(Callback<StepCount> callback) {
        // Compared by identity, so a stale caller cannot clear a newer caller's callback.
        if (callback == mSyncStepCountCallback) {
            mSyncStepCountCallback = null;
        }
    }

    @NonNull
    private Bundle buildDebugData() {
        Bundle bundle = new Bundle(1);
        bundle.putInt("step_coefficient", getStepCoefficient());
        return bundle;
    }

    public boolean isNotificationEnable() {
        return UserSettingsConfig.StepCounterConfig.isNotificationEnable();
    }

    public void setNotificationEnable(boolean enable) {
        // Saved locally first so the setting persists when no service is connected; arg1 is 1 for
        // on, 0 for off.
        UserSettingsConfig.StepCounterConfig.setNotificationEnable(enable);

        Message message = new Message();
        message.what = 33;
        message.arg1 = enable ? 1 : 0;
        sendMessageToServer(message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                // arg1 carries the step bucket and arg2 the total, which is saved before every
                // listener is told.
                int stepBucket = msg.arg1;
                int totalSteps = msg.arg2;

                //位于另一个进程,更新lastCallbackTime
                mLatestCallbackTime = System.currentTimeMillis();

                //step counter(Step incremental)
                mStepCounterHelper.saveLoginUserTodaySteps(totalSteps);
                for (StepCounterListener listener : mStepCounterListeners) {
                    listener.onStepCounter(stepBucket, totalSteps);
                }

                break;
            case 28:
                // arg1 == 1 sets mBeKilled. After the init listener runs, the pending correction
                // is replayed and a positive stored target is resent, so the service gets both
                // after each connect.
                mInitDone = true;
                mBeKilled = msg.arg1 == 1;
                if (mInitListener != null) {
                    mInitListener.onInitDone();
                }

                correctTodaySteps(mCorrectSteps);
                mCorrectSteps = -1;

                if (getTargetStepCount() > 0) {
                    sendTargetStepChangeMessage(getTargetStepCount());
                }
                break;
            case 31:
                // The service is stopped and unbound when message 31 arrives.
                stop();
                break;
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("StepCounter", "onServiceConnected: ");
            // Message 28 carries mMessenger in replyTo so the service can send messages back to
            // handleMessage.
            mServerMessenger = new Messenger(service);
            Message message = new Message();
            message.what = 28;
            message.replyTo = mMessenger;
            sendMessageToServer(message);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Later sends are dropped until the next connect; mBindService stays true, so start
            // does not bind again.
            mServerMessenger = null;
        }
    };

    /**
     * Called from handleMessage when message 28 arrives.
     */
    public interface InitListener {
        void onInitDone();
    }
}
