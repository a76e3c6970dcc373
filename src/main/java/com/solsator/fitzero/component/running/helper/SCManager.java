/*
 * Counts steps and active seconds for a session, reading the hardware step detector when the
 * device has one and otherwise falling back to ACManager. start stamps a segment start time and
 * schedules a Timer that recomputes the current segment's seconds. pause and stop cancel the timer
 * and fold that segment into mPreDuration, so totals carry across pauses. Step and tick events
 * become message codes on mSyncUIHandler, and handleMessage fans them out to every registered
 * SCListener. StepCounterHelper keeps a flag for whether the session ended through stopByUser, and
 * it gets a last-alive time on every message.
 */
package com.solsator.fitzero.component.running.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.solsator.fitzero.component.running.listeners.CustomHandler;
import com.solsator.fitzero.component.running.listeners.DurationChangeListener;
import com.solsator.fitzero.component.running.listeners.StepChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

class SCManager implements SensorEventListener, StepChangeListener, CustomHandler {

	private Context mContext;
	private SensorManager mSensorManager;
	private Sensor mSensor;

	/**
	 * Seconds from earlier timer segments, added to by cancelTimer; mDuration holds only the
	 * current segment.
	 */
	private int mPreDuration;
	/**
	 * Multiplier for each step increment; setStepCoefficient keeps it at 1 or more.
	 */
	private int mStepCoefficient = 1;
	private int mDuration;
	private int mSteps;

	private long mStartTime;
	private long mDurationChangeInterval = TimeUnit.SECONDS.toMillis(1);
	private Timer mTimer;

	private List<SCListener> mSCListeners;
	private ACManager mAcManager;

	private StepCounterHelper mStepCounterHelper;
	/**
	 * Read once at construction from StepCounterHelper, before the finish flag is set to false for
	 * this session.
	 */
	private int mBeKilled;
	private long mLatestStepCallbackTime;
	/** 步数回调的最小时间间隔，为 0 时每次步数变化都回调 */
	private long mStepChangeCallbackInterval;

	private Handler mSyncUIHandler;

	SCManager(Context context) {
		mContext = context;
		// Exactly one of mSensorManager or mAcManager is set here, which innerStart and
		// stopStepCount rely on when they pick a source without further null checks.
		if (hasStepDetector(context)) {
			mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
		} else {
			initACManager(context);
		}
		mSyncUIHandler = new UIHandler(this);
		mStepCounterHelper = new StepCounterHelper();
		mBeKilled = mStepCounterHelper.ifBeKilled();
		// Stays false until stopByUser sets it to true, so a session that never reaches stopByUser
		// leaves it false.
		mStepCounterHelper.setFinishNormally(false);
	}

	private void initACManager(Context context) {
		if (mAcManager == null) {
			mAcManager = new ACManager(context);
			mAcManager.stepsDelegate = this;
		}
	}

	private boolean hasStepDetector(Context context) {
		PackageManager pm = context.getPackageManager();
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
				   && pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR);
	}

	public void addListener(SCListener listener) {
		if (mSCListeners == null) {
			mSCListeners = new ArrayList<>(2);
		}
		// Null and duplicate listeners are ignored, so adding the same listener twice still yields
		// one callback per event.
		if (listener != null && !mSCListeners.contains(listener)) {
			mSCListeners.add(listener);
		}
	}

	public void removeListener(SCListener listener) {
		if (mSCListeners != null) {
			mSCListeners.remove(listener);
		}
	}

	public int isBeKilled() {
		return mBeKilled;
	}

	void stop() {
		pause();
	}

	void stopByUser() {
		stop();
		mStepCounterHelper.setFinishNormally(true);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Each step-detector event counts as values.length steps before the coefficient is
		// applied.
		onStepChange(event.values.length);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onStepChange(int steps) {
		mSteps += (steps * mStepCoefficient);

		// Steps are always added to mSteps; only the callback is throttled. With a 1000 ms
		// interval and the last callback at 5000, a step at 5600 is counted silently and a step at
		// 6000 triggers a callback carrying both. A negative gap means the wall clock moved
		// backwards, and that also forces a callback.
		if(mStepChangeCallbackInterval > 0) {
			long currentTimeMillis = System.currentTimeMillis();
			if ((currentTimeMillis - mLatestStepCallbackTime >= mStepChangeCallbackInterval)
					|| (currentTimeMillis - mLatestStepCallbackTime < 0)) {
				mLatestStepCallbackTime = currentTimeMillis;
				mSyncUIHandler.obtainMessage(3).sendToTarget();
			}
		} else {
			mSyncUIHandler.obtainMessage(3).sendToTarget();
		}
	}

	private int getTotalDuration() {
		return mDuration + mPreDuration;
	}

	public Integer getStatus() {
		// Returns 1 while the timer runs, 0 when no step source exists, and otherwise 2 (created
		// but not counting).
		if (mTimer != null) {
			return 1;
		} else if (mSensorManager == null && mAcManager == null) {
			return 0;
		} else {
			return 2;
		}
	}

	void start() {
		innerStart();
	}

	private void innerStart() {
		// Cancelling first folds any running segment into mPreDuration and keeps two timers from
		// ticking at once.
		cancelTimer();
		initStartData();
		final Timer timer = new Timer();
		mTimer = timer;
		if (mDurationChangeInterval > 0) {
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					synchronized (SCManager.this) {
						// A tick from a timer that was already replaced or cancelled is dropped,
						// so a stale task cannot overwrite mDuration for the new segment.
						if (mTimer != timer) {
							return;
						}
						// Recomputed from the wall clock rather than counted per tick, so late
						// ticks do not drift; for example, 2500 ms since start gives 2 seconds.
						mDuration = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - mStartTime);
					}
					mSyncUIHandler.obtainMessage(1).sendToTarget();
				}
			};

			mTimer.schedule(timerTask, 0, mDurationChangeInterval);
		}
		if (mSensorManager != null) {
			mSensorManager.registerListener(SCManager.this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
		} else {
			mAcManager.start();
		}
	}

	private void initStartData() {
		mStartTime = System.currentTimeMillis();
	}

	void triggerDelegate() {
		// A time of -1 lets the next throttled step callback pass at once, and the empty message
		// makes handleMessage send both steps and duration now.
		mLatestStepCallbackTime = -1;
		mSyncUIHandler.obtainMessage().sendToTarget();
	}

	void pause() {
		cancelTimer();
		stopStepCount();
	}

	void setDurationChangeInterval(long intervalInMilliSecond) {
		// Values below one second are raised to 1000 ms.
		mDurationChangeInterval = Math.max(intervalInMilliSecond, TimeUnit.SECONDS.toMillis(1L));
	}

	void setStepChangeCallbackInterval(long intervalInMilliSecond) {
		// Clamped like the duration interval, so once this is called the interval can no longer
		// return to 0 (a callback for every step).
		mStepChangeCallbackInterval = Math.max(intervalInMilliSecond, TimeUnit.SECONDS.toMillis(1L));
	}

	void setStepCoefficient(int stepCoefficient) {
		mStepCoefficient = Math.max(stepCoefficient, 1);
		mStepCounterHelper.setStepCoefficient(mStepCoefficient);
	}

	void resetSteps() {
		mSteps = 0;
	}

	private void stopStepCount() {
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		} else {
			mAcManager.stop();
		}
	}

	private synchronized void cancelTimer() {
		if (mTimer != null) {
			// Example: a 30 s segment followed by pause leaves mPreDuration at 30; resuming and
			// running 10 s more reports a total of 40.
			mPreDuration += mDuration;
			mDuration = 0;

			mTimer.cancel();
			mTimer = null;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Every delivered message refreshes the last-alive time kept by StepCounterHelper.
		mStepCounterHelper.setFinalLiveTime(System.currentTimeMillis());
		if (mSCListeners != null) {
			for (SCListener scListener : mSCListeners) {
				if (scListener != null) {
					switch (msg.what) {
						case 3:
							scListener.onStepChange(mSteps);
							break;
						case 1:
							scListener.onDurationChanged(getTotalDuration());
							break;
						// Covers what 0 from triggerDelegate and sends both steps and duration.
						default:
							scListener.onStepChange(mSteps);
							scListener.onDurationChanged(getTotalDuration());
							break;
					}
				}
			}
		}
	}

	public interface SCListener extends StepChangeListener, DurationChangeListener {
	}

}
