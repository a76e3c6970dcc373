/*
 * A long-running Android service that counts steps through SCManager and reports them to one bound
 * client over Messenger. It also shows the count and a progress ring in an ongoing foreground
 * notification. SCTodayTargetDelegate calls back into the service on step changes, progress and
 * target events. The service forwards those events to the client and redraws the notification.
 * Clients first send message 28 to register their reply Messenger and then send further commands.
 * A partial wake lock is held from onCreate until onDestroy.
 */
package com.solsator.fitzero.component.running.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.AppUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.component.push.model.PushMessage;
import com.solsator.fitzero.component.running.listeners.CustomHandler;

import java.util.Random;

/**
 * Description 记录步数的 service，主要处理前台展示通知，与 app 通讯更新步数等
 */
public class StepCounterService extends Service implements CustomHandler, SCTodayTargetDelegate.TargetListener {

    public static final String TAG = "StepCounterService";
    public static final String WORK_ON_BACKGROUND = "work_on_background";
    private static final int ID = 10001;
    private static final float FACTOR_INTERVAL = 0.8f;

    private static final int MAX_PROGRESS = 100;
    private static final int MAX_ANGLE = 360;
    private static final int START_ANGLE = -90;
    private static final int CHANGE_TRIGGER_INTERVAL = 5000;
    private static final int PROGRESS_MIN_STEP = 5;

    private SCManager mScManager;
    private SCTodayTargetDelegate mTodayTargetDelegate;
    private Messenger mMessenger;
    private Messenger mClientMessenger;
    private NotificationManager mNotificationManager;

    /**
     * This is a partial wake lock, which keeps the CPU running while the screen is off.
     */
    private PowerManager.WakeLock mWakeLock = null;

    /**
     * 服务上次是否被杀死，1 为被杀死
     */
    private int mBeKilled;

    private boolean mWorkOnBackground;
    private Notification mNotification;
    private RemoteViews mContentView;
    private Bitmap mBitmap;
    private Paint mPaint;
    private Canvas mCanvas;
    private RectF mRect;
    private float mCx;
    private float mCy;
    private float mRadius;
    private float mStrokeWidth;
    /**
     * -1 is a value that no clamped percentage can equal, so the first updateProgress after
     * creation or cancelNotification always refreshes.
     */
    private int mCurrentProgress = -1;
    /**
     * This is the last percentage drawn into the ring bitmap. -1 forces the next refresh to redraw
     * it.
     */
    private int mUpdateBitmapProgress = -1;

    private void debug(Message msg) {
        Bundle data = msg.getData();
        if (data != null) {
            // Message.getData creates an empty Bundle when there is none, so a missing key passes
            // 0 here.
            int coefficient = data.getInt("step_coefficient");
            mScManager.setStepCoefficient(coefficient);
        }
    }

    private void correctTodaySteps(int todaySteps) {
        if (mTodayTargetDelegate != null) {
            mTodayTargetDelegate.correctTodaySteps(todaySteps);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate: ");
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        acquireWakeLock();

        mScManager = new SCManager(this);
        mScManager.setDurationChangeInterval(8 * 60 * 1000L);
        mScManager.setStepChangeCallbackInterval(CHANGE_TRIGGER_INTERVAL);

        mTodayTargetDelegate = new SCTodayTargetDelegate(mScManager);
        mTodayTargetDelegate.setTargetListener(this);

        mMessenger = new Messenger(new UIHandler(this));

        // The killed state is read once, at creation. Every later registration (message 28)
        // reports this same value.
        mBeKilled = mScManager.isBeKilled();
    }

    private void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
            if (mWakeLock != null) {
                mWakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A null intent keeps the previous background flag. START_REDELIVER_INTENT has the
            // system resend the last intent on restart, which restores the flag.
            mWorkOnBackground = intent.getBooleanExtra(WORK_ON_BACKGROUND, false);
        }
        start();
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.d(TAG, "onUnbind: ");
        // Once this is cleared, sendMessageToClient drops every message until a client registers
        // again with message 28.
        mClientMessenger = null;
        return super.onUnbind(intent);
    }

    private void start() {
        if (mScManager != null) {
            mScManager.start();
        }
        // In background mode no foreground notification is shown, but counting and delegate
        // callbacks still run.
        if (!mWorkOnBackground) {
            startForeground();
        }
        triggerDelegate();
    }

    private void triggerDelegate() {
        if (mTodayTargetDelegate != null) {
            mTodayTargetDelegate.triggerListener();
        }
    }

    private void stop() {
        if (mScManager != null) {
            mScManager.stopByUser();
        }
        // stopSelf leads to onDestroy, which also calls mScManager.stop() after this stopByUser().
        stopSelf();
    }

    private void pause() {
        if (mScManager != null) {
            mScManager.pause();
        }
    }

    private void startForeground() {
        // A non-null notification means it is already shown. This keeps repeated start commands
        // from rebuilding it.
        if (mNotification == null) {
            createNotification();
            startForeground(ID, mNotification);
        }
    }

    private void createNotification() {
        mContentView = new RemoteViews(getPackageName(), R.layout.layout_notification_step_counter);
        PendingIntent pendingIntent = AppUtils.getBringToFrontBroadcastPendingIntent(this, StepCounterService.TAG);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setContent(mContentView)
                .setContentIntent(pendingIntent);
        // The priority API is only called on Jelly Bean and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
        }
        mNotification = builder.build();
        // The ongoing flag keeps the user from swiping the notification away.
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;

        mNotificationManager.notify(ID, mNotification);

        updateNotificationText(R.id.tv_step_count, String.valueOf(mTodayTargetDelegate.getTodaySteps()));
        // A reached target forces a full ring, whatever progress the delegate reports.
        updateProgress(mTodayTargetDelegate.isAchieveTarget()  ? 1 : mTodayTargetDelegate.getProgress());
    }

    private void updateProgress(float progress) {

        if (mContentView == null) {
            return;
        }

        // Progress is clamped to [0,1] and stored as a whole percent. For example, 0.237 becomes
        // 23.
        progress = Math.min(1, progress);
        progress = Math.max(0, progress);

        int preProgress = mCurrentProgress;

        mCurrentProgress = (int) (MAX_PROGRESS * progress);

        if (preProgress != mCurrentProgress) {
            mContentView.setTextViewText(R.id.tv_progress, String.valueOf(mCurrentProgress));
            // 只在首尾、开头几格、进度回退或前进足够多时才重绘进度图
            boolean needsUpdateBitmap = (mCurrentProgress == MAX_PROGRESS
                    || mCurrentProgress == 0
                    || mCurrentProgress <= PROGRESS_MIN_STEP
                    || mCurrentProgress <= mUpdateBitmapProgress
                    || (mCurrentProgress - mUpdateBitmapProgress >= PROGRESS_MIN_STEP));
            // When the redraw is skipped, the new percent text is set on the RemoteViews but not
            // posted. It appears with the next notify. Example: last drawn 10, now 13, skip; at
            // 15, redraw.
            if (!needsUpdateBitmap) {
                return;
            }
            mUpdateBitmapProgress = mCurrentProgress;
            if (mBitmap == null || mBitmap.isRecycled()) {
                // The ring is drawn into a bitmap 55 dp square.
                int dp = DisplayUtils.dp2px(this, 55);
                initProgressBitmap(dp, dp);
            }
            // Clearing before drawing stops earlier arcs from showing through when progress goes
            // down.
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mPaint.setColor(Color.parseColor("#686868"));
            mCanvas.drawArc(mRect, 0, 360, false, mPaint);
            mPaint.setColor(getResources().getColor(R.color.main_red));
            // The arc starts at the top (-90°) and sweeps clockwise by the clamped float progress,
            // not the rounded percent.
            mCanvas.drawArc(mRect, START_ANGLE, MAX_ANGLE * progress, false, mPaint);

            mContentView.setImageViewBitmap(R.id.iv_progress, mBitmap);
            notifyNotification();
        }

    }

    private void initProgressBitmap(int measuredWidth, int measuredHeight) {
        // Integer division: a width of 165 gives a centre of 82. A radius of 82 then gives a
        // stroke of about 13.7.
        mCx = measuredWidth / 2;
        mCy = measuredHeight / 2;
        mRadius = Math.min(mCx, mCy);
        mStrokeWidth = mRadius / 6;
        float radiusFixValue = mStrokeWidth / 2;
        // The radius and the rect are inset by half the stroke so the thick arc is not clipped at
        // the bitmap edges.
        mRadius -= radiusFixValue;

        mBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mCanvas = new Canvas(mBitmap);
        mRect = new RectF(0 + radiusFixValue, 0 + radiusFixValue, measuredWidth - radiusFixValue, measuredHeight - radiusFixValue);
    }

    private void updateNotificationText(int id, String content) {
        if (mContentView != null) {
            mContentView.setTextViewText(id, content);
            notifyNotification();
        }
    }

    private void notifyNotification() {
        if (mNotification != null) {
            mNotificationManager.notify(ID, mNotification);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The priority is set after notify. It is still applied in the startForeground
                // call that follows.
                mNotification.priority = NotificationCompat.PRIORITY_MAX;
            }
            // Calling startForeground again with the same id reposts the updated notification as
            // the foreground one.
            startForeground(ID, mNotification);
        }
    }

    private Message obtainMessage(int what) {
        // A fresh Message is used each time because the Messenger sends it to another process or
        // handler.
        Message message = new Message();
        message.what = what;
        return message;
    }


    private void sendMessageToClient(Message message) {
        if (message == null || mClientMessenger == null) {
            return;
        }
        try {
            mClientMessenger.send(message);
        } catch (RemoteException e) {
            // A failed send is only logged. The client reference is kept.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy: ");
        if(mScManager != null){
            mScManager.stop();
        }
        cancelNotification();
        releaseWakeLock();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUtils.d(TAG, "onTaskRemoved: ");
        // Only the notification is removed. Counting and the wake lock continue until onDestroy.
        cancelNotification();
    }

    private void cancelNotification() {
        // The sentinels are reset so that a new notification shows fresh text and a freshly drawn
        // ring.
        mCurrentProgress = -1;
        mUpdateBitmapProgress = -1;

        mNotification = null;
        mNotificationManager.cancel(ID);
        mContentView = null;
        stopForeground(true);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 28:
                // The sender's replyTo becomes the only client, replacing any earlier one. The
                // reply carries the killed flag in arg1.
                mClientMessenger = msg.replyTo;
                Message message = obtainMessage(28);
                message.arg1 = mBeKilled;
                sendMessageToClient(message);
                triggerDelegate();
                debug(msg);
                break;
            case 31:
                sendMessageToClient(obtainMessage(31));
                // The client is told before stopping. After stop, the delegate's stored data is
                // cleared.
                stop();
                mTodayTargetDelegate.clearAll();
                break;
            case 32:
                debug(msg);
                break;
            case 29:
                setTargetStepCount(msg.arg1);
                triggerDelegate();
                break;
            case 30:
                correctTodaySteps(msg.arg1);
                triggerDelegate();
                break;
            case 33:
                // arg1 == 0 switches to background and removes the notification. Any other value
                // shows it again in the foreground.
                mWorkOnBackground = msg.arg1 == 0;
                if (mWorkOnBackground) {
                    cancelNotification();
                } else {
                    startForeground();
                }
                break;

            default:
                // Unknown codes just ask the delegate to push its current state again.
                triggerDelegate();
                break;
        }
    }

    private void setTargetStepCount(int targetStepCount) {
        mTodayTargetDelegate.setTargetStepCount(targetStepCount);
    }

    @Override
    public void onStepChange(int stepDiff, int todaySteps) {
        updateNotificationText(R.id.tv_step_count, String.valueOf(todaySteps));
        Message message = obtainMessage(3);
        // The client gets what = 3, with the step difference in arg1 and today's total in arg2.
        message.arg1 = stepDiff;
        message.arg2 = todaySteps;
        sendMessageToClient(message);
    }

    @Override
    public void onProgress(int todaySteps, int targetStepCount, float progress) {
        updateProgress(progress);
    }

    @Override
    public void onAchieveTarget() {
        notifyAchieveTarget();
    }

    private void notifyAchieveTarget() {
        PushMessage pushMessage = new PushMessage();
        pushMessage.setAction("achieve_step_target");
        // A random id keeps each achievement notification from replacing an earlier one.
        int notificationId = new Random().nextInt(Integer.MAX_VALUE);
        JPushLocalNotification jPushLocalNotification = new JPushLocalNotification();
        jPushLocalNotification.setBuilderId(0L);
        jPushLocalNotification.setContent(String.format("恭喜你今天走路达到目标%d步 \uD83C\uDF89\uD83C\uDF89\uD83C\uDF89", mTodayTargetDelegate.getTargetStepCount()));
        jPushLocalNotification.setTitle("目标达成");
        jPushLocalNotification.setNotificationId(notificationId);
        jPushLocalNotification.setBroadcastTime(System.currentTimeMillis());
        // The extras carry a JSON PushMessage with the action "achieve_step_target" for whoever
        // handles the notification tap.
        jPushLocalNotification.setExtras(GsonUtils.toJson(pushMessage));
        JPushInterface.addLocalNotification(this, jPushLocalNotification);
    }

    @Override
    public void onUnAchieveTarget() {
        // Resetting the drawn progress makes the next changed percent redraw the ring, even a
        // small backward step.
        mUpdateBitmapProgress = -1;
    }

    @Override
    public void onTargetChange(int targetStepCount) {
        // A new target changes what the progress means, so the next changed percent forces a full
        // ring redraw.
        mUpdateBitmapProgress = -1;
    }

}
