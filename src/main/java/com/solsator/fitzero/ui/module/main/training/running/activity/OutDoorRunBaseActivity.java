/*
 * Runs the outdoor run screen: it opens with an optional circular reveal centred on the tapped
 * view and counts down three seconds. It then starts a shared RunningTracker whose callbacks
 * (distance, duration, pace, calories, steps, locations, cached route) update the data fields and
 * the hidden route map fragment and feed speakIfNecessary for voice prompts. Subclasses decide the
 * run type, how distance and duration are drawn, and when and what to speak. Pause, resume and
 * stop swap the control buttons with scale animations. Stopping a run of at least 0.1 km writes
 * the full result to a temp JSON file and opens the upload screen with only the file path; the
 * tracker state is saved in the bundle and reapplied on restore.
 */
package com.solsator.fitzero.ui.module.main.training.running.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.animation.AnimationTool;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.api.storage.TempFileUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.component.running.RunningTracker;
import com.solsator.fitzero.component.running.helper.TTSManager;
import com.solsator.fitzero.component.running.helper.Utils;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.bean.model.RunningTracePoint;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.profile.settings.sports_permission.SportPermissionSettingFragment;
import com.solsator.fitzero.ui.module.main.training.running.fragment.RealTimeRouteFragment;
import com.solsator.fitzero.ui.module.main.training.running.fragment.RunningSettingFragment;
import com.solsator.fitzero.ui.module.main.training.running.fragment.UploadRunningDataFragment;
import com.solsator.fitzero.ui.module.main.training.running.widget.CountDownTextView;
import com.solsator.fitzero.ui.module.main.training.running.widget.RunningCountDownView;
import com.solsator.fitzero.ui.module.main.training.running.widget.RunningProgressView;
import com.solsator.fitzero.ui.module.main.training.running.widget.SwipeUnlockView;
import com.solsator.fitzero.ui.widget.SubTextLayout;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class OutDoorRunBaseActivity extends TargetRunActivity {

    /**
     * On Lollipop and above with an Activity context, the shared view's centre goes into the
     * intent as "x"/"y" extras, which startTransitionAnimation reads to centre the reveal. Older
     * versions get a window slide animation instead, and a non-Activity context just launches the
     * intent.
     */
    public static void start(Context context, Intent intent, View shareView) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                appendTransitionInfo(intent, shareView);
                context.startActivity(intent);
            } else {
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.activity_scroll_open_enter, R.anim.activity_scroll_open_exit);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * The recreate flag makes onCreate show the warning dialog, skip the reveal and the countdown,
     * and start tracking at once; no view is passed, so no "x"/"y" extras are added.
     */
    public static void startRecreate(Context context, Intent intent) {
        intent.putExtra(EXTRA_RECREATE, true);
        OutDoorRunBaseActivity.start(context, intent, null);
    }

    /**
     * Uses the view's centre in window coordinates. For example, a view at (100, 400) sized 200×80
     * gives x = 200 and y = 440. A null view adds nothing, so the reveal falls back to the screen
     * centre.
     */
    private static void appendTransitionInfo(Intent intent, View shareView) {
        if (shareView != null) {
            int[] viewLocation = new int[2];
            shareView.getLocationInWindow(viewLocation);
            int viewWidth = shareView.getWidth();
            int viewHeight = shareView.getHeight();
            int startPointX = viewLocation[0] + viewWidth / 2;
            int startPointY = viewLocation[1] + viewHeight / 2;
            intent.putExtra("x", startPointX);
            intent.putExtra("y", startPointY);
        }
    }

    /**
     * Bundle key for the tracker's current state, written in onSaveInstanceState and read back in
     * initView.
     */
    private static final String STATE = "state";

    private static final String EXTRA_RECREATE = "recreate";

    /**
     * Minimum distance for a run to be saved; below it, stopping only exits the screen.
     */
    private static final float MIN_DISTANCE_KM = 0.1f;

    @BindView(R.id.view_count_down)
    RunningCountDownView mCountDownView;
    @BindView(R.id.title_changed)
    SubTextLayout mTitle;
    @BindView(R.id.duration_or_distance)
    SubTextLayout mTvDurationOrDistance;
    @BindView(R.id.pace)
    SubTextLayout mTvPace;
    @BindView(R.id.calorie)
    SubTextLayout mTvCalorie;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.ll_data)
    View mDataLayout;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.layout_unlock)
    SwipeUnlockView mUnlockView;
    @BindView(R.id.fl_controll_layout)
    View mFlControlLayout;
    @BindView(R.id.iv_show_map)
    ImageView mIvOpenMap;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.iv_pause)
    ImageView mIvPause;
    @BindView(R.id.root)
    View mRootView;
    @BindView(R.id.running_progress)
    RunningProgressView mRunningProgressView;

    @BindView(R.id.ll_resume_stop)
    LinearLayout mLlResumeStop;
    @BindView(R.id.iv_resume)
    ImageView mIvResume;
    @BindView(R.id.iv_stop)
    ImageView mIvStop;

    @BindInt(R.integer.circular_reveal_duration)
    int mTransitionDuration;
    @BindView(R.id.debug_layout)
    ViewStub mDebugLayout;

    /**
     * Latest distance in kilometres, set only in updateDistance; its previous value lives in
     * mPreDistanceKm.
     */
    private float mDistanceKm;
    /**
     * Distance from the previous distance callback; isCacheDistanceTrigger compares against it.
     */
    private float mPreDistanceKm;
    /**
     * Latest duration from the tracker; drawn, spoken about and copied into the result.
     */
    private int mDurationSecond;
    /**
     * Duration from the previous duration callback; isCacheDurationTrigger compares against it.
     */
    private int mPreDurationSecond;
    private int mPaceSecond;
    protected TTSManager mTtsManager;

    /**
     * Latches once the goal voice has played, so it plays at most once per screen.
     */
    private boolean mGoalDone;
    /**
     * While true, the map button and the back key do nothing; only the swipe unlock view clears
     * it.
     */
    private boolean mIsLocked;
    private boolean mRecreate;

    private RealTimeRouteFragment mRouteFragment;
    private RunningTracker mRunningTracker;

    /**
     * Step count reported by the tracker and copied into the result.
     */
    private int mStepCount;

    /**
     * Kept only for the "too short" stop dialog, so it can be closed on its own once the distance
     * reaches the minimum, or when the screen stops.
     */
    private AlertDialog mCannotSaveRecordDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outdoor_running);

        eventLog("跑步页面 - 展示");
        // Views must be bound before anything below touches them.
        ButterKnife.bind(this);

        mRecreate = getIntent().getBooleanExtra(EXTRA_RECREATE, false);
        if (mRecreate) {
            showRecreateDialog();
        }

        // The reveal runs only on a fresh, non-recreated launch; a restored or recreated screen
        // appears immediately.
        if (savedInstanceState == null && !mRecreate) {
            startTransitionAnimation();
        }

        // Order matters: the TTS manager must exist before the countdown speaks, and the route
        // fragment and tracker must exist before initView calls start or pause, which use both.
        initData(savedInstanceState);
        initFragments(savedInstanceState);
        initPedometer();
        initView(savedInstanceState);
    }

    @Override
    protected void appendImmersionBarParams(ImmersionBar immersionBar) {
        super.appendImmersionBarParams(immersionBar);
        immersionBar.statusBarDarkFont(true, 0.2f);
    }

    private void showRecreateDialog() {
        // Sends the user to the sport permission settings; touching outside does not close it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.warn)
                .setMessage(R.string.msg_be_killed)
                .setPositiveButton(R.string.go_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SportPermissionSettingFragment.start(OutDoorRunBaseActivity.this);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show()
                .setCanceledOnTouchOutside(false);
    }

    private void startTransitionAnimation() {
        // 5.0以上才有转场动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The root is hidden and the reveal is posted so it runs after layout, when the view
            // has a size to reveal from.
            mRootView.setVisibility(View.INVISIBLE);
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    if (mRootView != null) {
                        mRootView.setVisibility(View.VISIBLE);
                        // Falls back to the screen centre when no "x"/"y" extras were passed.
                        int startPointX = getIntent().getIntExtra("x", GlobalConfig.getScreenWidthPxs() / 2);
                        int startPointY = getIntent().getIntExtra("y", GlobalConfig.getScreenHeightPxs() / 2);
                        Animator animator = AnimationTool.createCircularRevealEnterAnimator(mRootView, startPointX, startPointY, 0, mTransitionDuration, null);
                        animator.start();
                    }
                }
            });
        }
    }

    @CallSuper
    protected void initData(Bundle savedInstanceState) {
        // TTSManager is a shared instance initialised with this activity; onDestroy stops it.
        mTtsManager = TTSManager.getInstance();
        mTtsManager.init(this);
    }

    private void initPedometer() {
        int mMode = 2;

        // The tracker is a shared instance configured with mode 2. The run type and target must be
        // set before prepare, and this activity is registered as its data listener.
        RunningTracker.Config config = new RunningTracker.Config.Builder().setMode(mMode).build();
        mRunningTracker = RunningTracker.getsInstance().init(this, config);
        mRunningTracker.setRunningType(getRunningType(), getTargetValue());
        mRunningTracker.addDataChangeListener(this);
        mRunningTracker.prepare();
    }

    @CallSuper
    protected void initView(Bundle savedInstanceState) {
        // Three paths. A fresh launch sets zero defaults and runs a three-second countdown that
        // starts tracking when it ends. A recreated launch starts at once. A restored instance
        // reapplies the saved tracker state: 1 starts, 2 pauses, and any other value leaves it
        // idle.
        if (savedInstanceState == null) {
            if (!mRecreate) {
                // 刚开始需要设置的默认值
                mTvPace.setMainText(StringUtils.getPaceStr(0));
                mTvCalorie.setMainText("0");

                /// 倒计时
                mCountDownView.attachView(mIvPause);
                mCountDownView.setOnCountDownListener(new CountDownTextView.OnCountDownListener() {
                    @Override
                    public void onCountDownStart() {
                        // 开始时播放
                        mTtsManager.speakCountDown(3);
                    }

                    @Override
                    public void onCountDown() {
                        // 不回调
                    }

                    @Override
                    public void onCountEnd() {
                        start();
                    }
                });
                // The count of 3 matches the speakCountDown(3) call made when the countdown
                // starts.
                mCountDownView.startCountDown(3);
            } else {
                // 重建直接开始
                start();
            }
        } else {

            // 恢复保存时的运行状态
            int state = savedInstanceState.getInt(STATE);
            if (state == 1) {
                start();
            } else if (state == 2) {
                pause();
            }
        }

        //右滑解锁
        mUnlockView.setUnlockListener(new SwipeUnlockView.OnUnlockListener() {
            // Reverses clickLock: the controls are set invisible first, so the 500 ms fade-in
            // starts from hidden.
            @Override
            public void onUnlock() {
                mIsLocked = false;
                //显示控制条
                mFlControlLayout.setVisibility(View.INVISIBLE);
                mIvOpenMap.setVisibility(View.INVISIBLE);
                mIvSetting.setVisibility(View.INVISIBLE);
                AnimationTool.startVisibleAnimation(0, 500, mFlControlLayout, mIvOpenMap, mIvSetting);
                //隐藏解锁条
                mUnlockView.setVisibility(View.GONE);
            }
        });

        // 绘制时长和距离
        updateDurationUI(mDurationSecond);
        updateDistanceUI(mDistanceKm);

    }

    private void updateDistance(float meter) {
        // Converts metres to kilometres at 3 decimals, e.g. 1234 m gives 1.234 km.
        mDistanceKm = Utils.meterToKilometer(meter, 3);
        // Once the run reaches the minimum, an open "too short" dialog no longer applies, so it is
        // closed.
        if (canSaveRecord()) {
            dismissCannotSaveRecordDialog();
        }
        updateDistanceUI(mDistanceKm);
        // Speaking runs before mPreDistanceKm is updated, so canSpeak in a subclass can still
        // compare this update with the previous one.
        speakIfNecessary(mDistanceKm, mDurationSecond);
        mPreDistanceKm = mDistanceKm;
    }

    /**
     * 判断距离触发是否达到限定条件
     *
     * @return true 距离变化达到限定条件
     */
    protected boolean isCacheDistanceTrigger() {
        // mPreDistanceKm is reset after every distance update, so this compares only consecutive
        // updates. For example, 2.30 then 3.31 differ by 1.01 and trigger. During a duration
        // callback the two values are equal, so it returns false.
        return mDistanceKm - mPreDistanceKm >= 1;
    }

    private boolean canSaveRecord() {
        // For example, 0.099 km cannot be saved and 0.1 km can.
        return mDistanceKm >= MIN_DISTANCE_KM;
    }

    public String getDistanceFormatString(float distance) {
        // The decimal separator follows the device locale, so some locales show a comma, e.g.
        // "3,46".
        return String.format(Locale.getDefault(), "%.2f", Utils.setScale(distance, 2, 1));
    }

    /**
     * 按照规则播放语音
     * 1. 目标完成语音只播放1次
     * 2. 其他语音满足条件即运行播放
     */
    protected void speakIfNecessary(float distanceInKm, int durationInSecond) {
        // The goal check takes priority: on the update that first meets the target only the goal
        // voice plays, and the regular prompt is skipped for that update.
        if (isGoalDoneOnce(distanceInKm, durationInSecond)) {
            onAchieveTarget();
        } else {
            if (canSpeak(distanceInKm, durationInSecond)) {
                onSpeak(distanceInKm, durationInSecond);
            }
        }
    }

    /**
     * {@link #mGoalDone} 标识了目标是否已经完成
     *
     * @return true - 目标完成过1次，false - 目标没有完成过
     */
    private boolean isGoalDoneOnce(float distanceInKm, int durationInSecond) {
        // After the first completion this is false because onAchieveTarget latches mGoalDone. With
        // the base isAchieveTarget it is always false, so the goal voice plays only if a subclass
        // overrides it.
        return !mGoalDone && isAchieveTarget(distanceInKm, durationInSecond);
    }

    @Override
    public boolean isAchieveTarget(float distanceInKm, int durationInSecond) {
        // 默认不支持
        return false;
    }

    @Override
    protected void onAchieveTarget() {
        // The guard keeps the goal voice to one play even if this is called again directly.
        if (!mGoalDone) {
            mGoalDone = true;
            mTtsManager.speakGoalDone();
        }
    }

    /**
     * 根据距离和时长来判断是否可以发出语音
     *
     * @return true - 可以，false - 不可以
     */
    protected abstract boolean canSpeak(float distanceInKm, int durationInSecond);

    /**
     * 播报语音
     */
    protected abstract void onSpeak(float distanceInKm, int durationInSecond);

    /**
     * 获取运动类型
     *
     * @return 运动类型
     */
    protected abstract int getRunningType();

    /**
     * 运动类型的字符串
     *
     * @return 运动类型字符串，用于统计数据生成 map
     */
    protected abstract String getRunningTypeString();

    /**
     * 更新距离显示 UI
     *
     * @param distanceKm 距离
     */
    protected abstract void updateDistanceUI(float distanceKm);

    /**
     * 更新时长显示 UI
     *
     * @param durationInSecond 时长
     */
    protected abstract void updateDurationUI(int durationInSecond);


    private void initFragments(Bundle savedInstanceState) {
        // On a fresh start the route fragment is added hidden under the tag "route". On restore
        // the fragment manager has already recreated it, so it is looked up by that tag instead of
        // being added twice. The container is set in both cases because the views are new.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.container, mRouteFragment = new RealTimeRouteFragment(), "route");
            fragmentTransaction.hide(mRouteFragment);
            fragmentTransaction.commit();
        } else {
            mRouteFragment = (RealTimeRouteFragment) getSupportFragmentManager().findFragmentByTag("route");
        }
        mRouteFragment.setContainer(mContainer);
    }

    private void start() {
        // Used both after the countdown and on resume; the tracker starts only if the progress
        // view was bound.
        if (mRunningProgressView != null) {
            mRunningTracker.start();
            mRunningProgressView.start();
        }
    }

    private void pause() {
        // Shows resume and stop, hides the lock, and ends the current map polyline so that points
        // after resuming form a new line. It then pauses the tracker and the progress view.
        operationLayoutAnimation(true);
        mIvLock.setVisibility(View.GONE);
        mRouteFragment.polylineEnd();
        mRunningTracker.pause();
        mRunningProgressView.pause();
    }

    private void resume() {
        // Reverses pause: speaks, shows the lock, swaps the buttons back, then restarts tracking.
        mTtsManager.speakResumeRunning();
        mIvLock.setVisibility(View.VISIBLE);
        operationLayoutAnimation(false);
        start();
    }

    private void end() {
        // The tracker is stopped first. Both buttons are disabled so the result is not built
        // twice; the error handler below enables them again.
        mRunningTracker.stop();

        mIvResume.setEnabled(false);
        mIvStop.setEnabled(false);
        showUploadFragment();
    }

    private void showUploadFragment() {
        // The blocking loader stays up until the stream terminates, on success or on error.
        BlockLoadingDialog.showLoading(this, R.string.loading);

        final RunningResultData runningData = new RunningResultData();
        Observable.just(runningData)
                .map(new Func1<RunningResultData, RunningResultData>() {
                    @Override
                    public RunningResultData call(RunningResultData runningResultData) {

                        // Kilometres rounded to 2 decimals are stored and also used for pace. For
                        // example, 1800 s over 5.00 km gives 360 s per km. stop only reaches here
                        // at 0.1 km or more.
                        float kilometer = Utils.setScale(mDistanceKm, 2, 1);
                        runningData.setDistanceKilometre(kilometer); //公里数
                        // Calories come from the displayed text, which onCalorieChange keeps as a
                        // whole number.
                        runningData.setKilocalorie(Integer.valueOf(mTvCalorie.getMainText().toString()));
                        runningData.setDurationSecond(mDurationSecond); //时长
                        runningData.setStepCount(mStepCount);
                        // Creation time in seconds since the epoch.
                        runningData.setCreatedAt(System.currentTimeMillis() / 1000);
                        runningData.setPaceSecond((int) (mDurationSecond / kilometer));
                        // The full route and sensor series are copied from the tracker before the
                        // JSON write below.
                        runningData.setRouteList(mRunningTracker.getRoute());
                        runningData.setKilometerEntity(mRunningTracker.getPaceData());
                        runningData.setCadenceEntity(mRunningTracker.getCadenceData());
                        runningData.setAltitudeEntity(mRunningTracker.getAltitudeData());


                        // 将完整数据写入到文件
                        File file = TempFileUtils.getTempFile(OutDoorRunBaseActivity.this);
                        try {
                            // The JSON is written while the route, pace, cadence and altitude
                            // lists are still set. runningResultData is the same object as
                            // runningData, so clearing the lists before this write would leave
                            // them out of the file. Only the path travels on with the result. An
                            // IOException is reported and ends the stream with an error, so no
                            // path to a missing or partial file is handed on.
                            FileUtils.write(file, GsonUtils.toJson(runningResultData));
                        } catch (IOException e) {
                            // The failure is reported, then rethrown wrapped so Rx delivers it to
                            // doOnError instead of passing on a path.
                            CrashPlatform.postCatchedException(e);
                            throw new RuntimeException(e);
                        }

                        // 轨迹和步频等数据不直接传递，只传文件路径
                        runningData.setRouteList(null);
                        runningData.setKilometerEntity(null);
                        runningData.setCadenceEntity(null);
                        runningData.setAltitudeEntity(null);

                        // The upload screen reads the full data back from this file.
                        runningData.setFilePath(file.getAbsolutePath());

                        return runningData;
                    }
                })
                .compose(RxSchedulers.<RunningResultData>applyIOToMainThreadSchedulers())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The tracker still holds the run, so stopping can be tried again.
                        mIvResume.setEnabled(true);
                        mIvStop.setEnabled(true);
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        BlockLoadingDialog.dismissDialog();
                    }
                })
                .subscribe(new ActionOnSubscriber<RunningResultData>() {
                    @Override
                    protected void success(RunningResultData result) {
                        // Opens the upload screen with the slimmed result, then finishes; finish
                        // releases the tracker.
                        UploadRunningDataFragment.start(OutDoorRunBaseActivity.this, result, getRunningType());
                        OutDoorRunBaseActivity.this.finish();
                    }
                });

    }

    @OnClick(R.id.iv_pause)
    public void clickPause() {
        trackEventLogWithRunningType("跑步页面 - 暂停跑步 - 点击");
        // The pause voice plays before the tracker pauses.
        mTtsManager.speakPauseRunning();
        pause();
    }

    @OnClick(R.id.iv_resume)
    public void clickResume() {
        trackEventLogWithRunningType("跑步页面 - 继续跑步 - 点击");
        resume();
    }

    /**
     * isPause true scales resume and stop up and scales pause down, hiding it when the animation
     * ends; false does the reverse. Buttons on their way out are made non-clickable and are made
     * clickable again in onAnimationEnd, after they are gone, so a tap during the swap is ignored
     * and they work the next time they are shown.
     */
    private void operationLayoutAnimation(final boolean isPause) {

        final Animation scaleUp = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        final Animation scaleDown = AnimationUtils.loadAnimation(this, R.anim.scale_down);
        // One listener serves both animations; isPause alone decides which buttons it hides.
        Animation.AnimationListener operationAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isPause) {
                    mIvPause.setVisibility(View.GONE);
                    mIvPause.setClickable(true);
                } else {
                    mLlResumeStop.setVisibility(View.GONE);
                    mIvStop.setClickable(true);
                    mIvResume.setClickable(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        scaleUp.setAnimationListener(operationAnimationListener);
        scaleDown.setAnimationListener(operationAnimationListener);

        if (isPause) {
            mLlResumeStop.setVisibility(View.VISIBLE);
            mIvStop.startAnimation(scaleUp);
            mIvResume.startAnimation(scaleUp);
            mIvPause.setClickable(false);
            mIvPause.startAnimation(scaleDown);
        } else {
            mIvStop.setClickable(false);
            mIvResume.setClickable(false);
            mIvStop.startAnimation(scaleDown);
            mIvResume.startAnimation(scaleDown);
            mIvPause.setVisibility(View.VISIBLE);
            mIvPause.startAnimation(scaleUp);
        }


    }

    @OnClick(R.id.iv_stop)
    public void clickStop() {
        trackEventLogWithRunningType("跑步页面 - 停止跑步 - 点击");
        // The choice is fixed when stop is tapped and captured by the dialog. If the run later
        // passes the minimum, updateDistance closes that stale "too short" dialog.
        final boolean canSaveRecord = canSaveRecord();
        int msgTextRes;
        int positiveTextRes;
        // Both dialog variants share the same "hold on" button.
        int negativeTextRes = R.string.hold_on;

        if (canSaveRecord) {
            msgTextRes = R.string.confirm_stop_running;
            positiveTextRes = R.string.confirm_finish_running;
        } else {
            msgTextRes = R.string.running_distance_is_too_short;
            positiveTextRes = R.string.confirm_exit_running;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(msgTextRes)
                .setPositiveButton(positiveTextRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (canSaveRecord) {
                            end();
                        } else {
                            OutDoorRunBaseActivity.this.finish();
                        }
                    }
                })
                .setNegativeButton(negativeTextRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 暂停状态下继续跑步
                        if (mRunningTracker.getCurrentState() == 2) {
                            resume();
                        }
                    }
                })
                .show();

        // Only the "too short" dialog is remembered, since it is the one that can become stale.
        if (!canSaveRecord) {
            mCannotSaveRecordDialog = dialog;
        }
    }

    private void dismissCannotSaveRecordDialog() {
        // Safe to call whether or not the dialog was ever shown or is already closed.
        if (mCannotSaveRecordDialog != null && mCannotSaveRecordDialog.isShowing()) {
            mCannotSaveRecordDialog.dismiss();
        }
    }

    @OnClick(R.id.iv_lock)
    public void clickLock() {
        eventLog("跑步页面 - 锁屏 - 点击");
        // Locking hides the controls with a 500 ms animation and shows the swipe view. Repeated
        // taps while locked do nothing; only the swipe unlock listener unlocks.
        if (!mIsLocked) {
            mIsLocked = true;
            //隐藏控制条
            AnimationTool.startGoneAnimation(0, 500, mFlControlLayout, mIvOpenMap, mIvSetting);
            //显示解锁
            mUnlockView.setVisibility(View.VISIBLE);

        }
    }


    @OnClick(R.id.iv_show_map)
    public void clickShowMap() {
        eventLog("跑步页面 - 地图入口 - 点击");
        // The map cannot be opened while the screen is locked.
        if (!mIsLocked) {
            mRouteFragment.setVisibility(true);
        }
    }

    @OnClick(R.id.iv_setting)
    public void clickSetting() {
        RunningSettingFragment.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The "too short" dialog is closed whenever the screen stops being visible; tapping stop
        // again shows a fresh one.
        dismissCannotSaveRecordDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // finish already released the tracker with true. A destroy without finish, such as a
        // configuration change, runs only this release(false).
        mRunningTracker.release(false);
        if (mTtsManager != null) {
            mTtsManager.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // 1. 倒计时阶段，禁止使用后退键
        // 2. 锁屏状态，禁止使用返回键
        if (!mCountDownView.isShown() && !mIsLocked) {
            // 路线界面被显示
            if (mRouteFragment.isVisible()) {
                mRouteFragment.setVisibility(false);
            } else {
                // 默认执行停止逻辑
                mIvStop.performClick();
            }
        }
    }

    private void trackEventLogWithRunningType(String event) {
        // Adds the subclass's run type string to the event as an extra property.
        getEvent(event)
                .put("跑步模式", getRunningTypeString())
                .track();
    }

    @Override
    public String getDesc() {
        return "跑步页面";
    }

    @Override
    public int getCurrentDuration() {
        return mDurationSecond;
    }

    @Override
    public float getCurrentDistance() {
        return mDistanceKm;
    }

    @Override
    public void onStepChange(int stepCount) {
        // Steps are only stored here, for the result built when the run is stopped.
        mStepCount = stepCount;
    }

    @Override
    public void onDurationChanged(int durationInSecond) {
        mDurationSecond = durationInSecond;
        // Same order as updateDistance: the UI is drawn and speaking checked before the previous
        // value is replaced.
        updateDurationUI(mDurationSecond);
        speakIfNecessary(mDistanceKm, mDurationSecond);
        mPreDurationSecond = mDurationSecond;
    }

    /**
     * 判断时长触发是否达到限定条件
     * 相邻 2 次更新的时长差大于 60 秒时触发
     *
     * @return true 时长达到限定条件
     */
    protected boolean isCacheDurationTrigger() {
        // Compares only consecutive duration callbacks, since mPreDurationSecond is reset after
        // each one. For example, 120 then 181 differ by 61 and trigger; a gap of exactly 60 does
        // not.
        return mDurationSecond - mPreDurationSecond > 1 * 60;
    }

    @Override
    public void onAveragePaceChanged(int averagePaceInSecond) {
        mPaceSecond = averagePaceInSecond;
    }

    @Override
    public void onRealTimePaceChanged(int paceInSecond) {
        // The real-time pace is shown directly; the average pace is only stored.
        mTvPace.setMainText(StringUtils.getPaceStr(paceInSecond));
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation, boolean validPoint, boolean isANewRouteStartPoint, String extraMsg) {
        // Only valid points extend the route. isANewRouteStartPoint begins a new polyline segment,
        // as after a pause.
        if (validPoint) {
            LatLng newLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            mRouteFragment.addPointToPolyline(isANewRouteStartPoint, newLatLng);
        }
        // AMap uses error code 0 for a successful fix, so only successful fixes move the map's
        // location.
        if (aMapLocation.getErrorCode() == 0) {
            mRouteFragment.onLocationChanged(aMapLocation);
        }

        // 测试信息
        if (mTestTv != null) {
            mTestTv.setText(extraMsg);
        }
    }

    @Override
    public void onCalorieChange(float calories) {
        // A zero value is ignored, so the display keeps its last value, or the initial "0".
        if (calories != 0) {
            mTvCalorie.setMainText(String.valueOf((int) calories));
        }
    }

    @Override
    public void onDistanceChange(float distance) {
        // A zero distance is ignored, so the distance, the dialog check and the voice check all
        // stay unchanged.
        if (distance != 0) {
            updateDistance(distance);
        }
    }

    @Override
    public void onCacheRoute(final List<List<RunningTracePoint>> cacheRoute) {
        // Each cached segment becomes one LatLng array and one polyline, converted off the main
        // thread and drawn on it.
        if (cacheRoute != null) {
            Observable.from(cacheRoute)
                    .map(new Func1<List<RunningTracePoint>, LatLng[]>() {
                        @Override
                        public LatLng[] call(List<RunningTracePoint> runningTracePoints) {
                            LatLng[] latLngs = null;

                            if (runningTracePoints != null) {
                                int pointSize = runningTracePoints.size();
                                latLngs = new LatLng[pointSize];
                                for (int i = 0; i < pointSize; i++) {
                                    latLngs[i] = runningTracePoints.get(i).getLatLng();
                                }
                            }

                            return latLngs;
                        }

                    })
                    .compose(RxSchedulers.<LatLng[]>applyComputationToMainThreadSchedulers())
                    .subscribe(new ActionOnSubscriber<LatLng[]>() {
                        @Override
                        protected void success(LatLng[] latLngs) {
                            // The fragment may be gone by the time the conversion finishes.
                            if (mRouteFragment != null) {
                                mRouteFragment.addPolyline(latLngs);
                            }
                        }
                    });

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The tracker state is stored so that initView can reapply start (1) or pause (2) after
        // recreation.
        outState.putInt(STATE, mRunningTracker.getCurrentState());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void finish() {
        // The tracker is released with true before the screen finishes; onDestroy later calls
        // release(false).
        mRunningTracker.release(true);
        super.finish();
    }

    @OnClick(R.id.debugger_header)
    public void onClick() {
    }

    TextView mTestTv;

    View mDebugView;

    /**
     * Inflates the debug stub and wires its TTS test button, which is looked up on the whole
     * activity. The entered kilometres and minutes are fed to speakIfNecessary, e.g. "2.5" and
     * "15" give 2.5 km and 900 s, and these can also latch mGoalDone. Non-numeric input is
     * reported instead of crashing.
     */
    private void initDebugView() {
        mDebugView = mDebugLayout.inflate();
        final EditText distanceTestEt = (EditText) mDebugView.findViewById(R.id.et_distance);
        final EditText durationTestEt = (EditText) mDebugView.findViewById(R.id.et_duration);
        mTestTv = (TextView) mDebugView.findViewById(R.id.tv_test);

        findViewById(R.id.btn_tts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    float distance = Utils.setScale(Float.valueOf(distanceTestEt.getText().toString()), 2);
                    int duration = Integer.valueOf(durationTestEt.getText().toString()) * 60;
                    speakIfNecessary(distance, duration);
                } catch (NumberFormatException e) {
                    CrashPlatform.postCatchedException(e);
                }
            }
        });

    }
}
