/*
 * Runs one workout lesson from a category passed in the start intent, playing each action's
 * preview clip and then its main clip from downloaded files, and showing break actions on a break
 * panel instead of a clip. Video callbacks (onPrepared, onCompletion, onError) and the
 * ControlPanel and BreakPanel listeners move the shared state of actionIndex, showingPreview and
 * completedSeconds. A one-second ProgressCountdownTimer drives the progress bar, the break
 * countdown, fades, hints and the per-detail ActionCountdownTimer. Taps, back, headset changes and
 * onPause open the control panel, which pauses everything until resumeFromControls. When the last
 * action's main clip ends, CustomPunchActivity opens and this screen finishes.
 */
package com.solsator.fitzero.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.VideoView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.bean.ActionDetailResult;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.bean.LessonResult;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.ui.player.BreakPanel;
import com.solsator.fitzero.ui.player.ControlPanel;
import com.solsator.fitzero.ui.player.HintPanel;
import com.solsator.fitzero.ui.player.SportController;
import com.solsator.fitzero.ui.widget.view.PlayProgressBar;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.util.clazz.CustomCountDownTimer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import com.solsator.fitzero.ui.base.BaseActivity;

public class PlayVideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener, BreakPanel.BreakListener, ControlPanel.ControlListener {

    /**
     * Puts the category under "extra_category_category", the key readIntentData reads back, and
     * starts for result with request code 130.
     */
    public static void start(Activity activity, CategoryResult category) {
        Intent intent = new Intent(activity, PlayVideoActivity.class);

        Bundle extras = new Bundle(1);
        extras.putParcelable("extra_category_category", category);
        intent.putExtras(extras);

        activity.startActivityForResult(intent, 130);
    }

    /**
     * The middle layer's course is the same server object as the old one, so it goes over as its
     * JSON.
     */
    public static void start(Activity activity, com.solsator.fitzero.data.bean.model.CategoryResult category) {
        start(activity, GsonUtils.fromJson(GsonUtils.toJson(category), CategoryResult.class));
    }

    /**
     * Starts true and gates every call into sportController made by pauseTimer, startTimer and
     * changeAction.
     */
    private boolean active = true;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * elapsedSeconds is the position in the whole lesson, recomputed on each progress tick.
     * completedSeconds is the sum of preview and main durations of all actions before actionIndex,
     * and only changeAction changes it.
     */
    private int elapsedSeconds;
    private int completedSeconds;
    private int durationSeconds;
    /**
     * durationMillis is the measured length of the current preview clip, set in onPrepared and
     * used by onProgressTick to find the preview's last seconds. actionDurationMillis holds the
     * main clip's length.
     */
    private int durationMillis;
    private int actionDurationMillis;
    /**
     * Set by pauseAll and read back by resumeAll only when the home key was pressed in between.
     */
    private int savedPosition;

    private int actionIndex;

    /**
     * Counts failed loads since the last completed clip; onCompletion resets it to 0.
     */
    private int errorCount;
    /**
     * True while the current action's preview clip is the loaded one, false for its main clip.
     * onCompletion flips it, and the previous/next handlers set it directly.
     */
    private boolean showingPreview;
    private int actionCount;

    /**
     * Records the direction of the last changeAction, true forward and false backward; onPrepared
     * reads it.
     */
    private boolean needsFade;

    private int systemUiFlags;
    private View rootView;

    private PlayProgressBar progressBar;
    private VideoView videoView;
    private ImageView animationView;

    private ControlPanel controlPanel;
    private HintPanel hintPanel;
    private BreakPanel breakPanel;

    private ActionCountdownTimer actionTimer;
    private ProgressCountdownTimer progressTimer;
    private MediaMetadataRetriever frameRetriever;
    private SportController sportController;

    private BroadcastReceiver headsetReceiver;
    /**
     * Sets homeKeyPressed when system dialogs close with the reason "homekey", so resumeAll knows
     * to seek back to savedPosition.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {

        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    homeKeyPressed = true;
                }
            }
        }
    };

    private CategoryResult category;
    private LessonResult lesson;
    private boolean homeKeyPressed;
    /**
     * Navigation is always hidden; the layout and fullscreen flags are added from API 16 and
     * sticky immersive from API 19. The flags are kept in systemUiFlags so onClick can apply them
     * again.
     */
    private void setUpContentView() {
        systemUiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            systemUiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            systemUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        rootView = View.inflate(this, R.layout.activity_play_video, null);
        rootView.setSystemUiVisibility(systemUiFlags);
        rootView.setOnClickListener(this);
        setContentView(rootView);
    }

    /**
     * Throws when the intent has no extras at all. lesson is taken from the category and left null
     * when the category is missing.
     */
    private void readIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            throw new IllegalArgumentException("Should past data to start PlayVideoActivity!");
        }
        category = extras.getParcelable("extra_category_category");
        if (category != null) {
            lesson = category.lesson;
        }
    }

    private void bindViews() {
        findViewById(R.id.play_video_root_view).setOnClickListener(this);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        animationView = (ImageView) findViewById(R.id.iv_animation);
        progressBar = (PlayProgressBar) findViewById(R.id.play_progress_bar);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpContentView();
        // Registered before the rest of the setup; onDestroy unregisters it together with the
        // headset receiver.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        readIntentData();
        bindViews();
        createControllers();
        registerHeadsetReceiver();
        // setActions returns a count, which is stored in actionCount.
        actionCount = progressBar.setActions(lesson.actions);
        // One progress timer runs for the whole screen; it is paused and resumed around controls
        // and breaks and is only cancelled in releaseResources.
        progressTimer = new ProgressCountdownTimer();
        progressTimer.start();

        // The lesson always begins with the preview clip of the first action.
        actionIndex = 0;
        showingPreview = true;
        playCurrentVideo();

        EventTracker.getInstance().track(this, "training_start", category.id);
    }

    // 设置动画效果
    private void fadeIn() {
        animationView.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setDuration(1000);
        anim.setFillAfter(true);
        anim.setFillBefore(false);
        animationView.startAnimation(anim);

    }

    // 设置动画效果
    private void fadeOut() {
        animationView.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(1, 0);
        anim.setDuration(1000);
        anim.setFillAfter(true);
        animationView.startAnimation(anim);
    }

    private void createControllers() {
        controlPanel = new ControlPanel(this);
        hintPanel = new HintPanel(this);
        breakPanel = new BreakPanel(this);
        sportController = new SportController(this);
    }

    private void registerHeadsetReceiver() {
        // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current state at
        // once. The one-element array lets the anonymous receiver skip that first delivery.
        final boolean[] firstPlugReceiveFlag = { true };
        headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (firstPlugReceiveFlag[0]) {
                    firstPlugReceiveFlag[0] = false;
                } else {
                    String action = intent.getAction();
                    // 耳机的插入和播入事件
                    if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                        if (controlPanel == null) {
                            return;
                        }
                        // Both 0 and 1, unplugged and plugged, open the controls and pause
                        // playback. Any other value, including the default -1, is ignored.
                        int state = intent.getIntExtra("state", -1);
                        switch (state) {
                            case 0:
                            case 1:
                                showControls();
                                break;
                        }
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        showControls();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(headsetReceiver);
        unregisterReceiver(homeKeyReceiver);
        releaseResources();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 121:
                setResult(resultCode, data);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Removes the thumbnail that showBreak may have set as background.
        videoView.setBackgroundDrawable(null);

        // Which duration is measured depends on the clip now loaded: durationMillis for a preview,
        // actionDurationMillis for a main clip.
        if (showingPreview) {
            durationMillis = videoView.getDuration();
            durationSeconds = Math.round(durationMillis / 1000f);
        } else {
            actionDurationMillis = videoView.getDuration();
        }
        // The fade-out is skipped only for a preview that follows a break action when the last
        // changeAction went backward.
        if (!isAfterBreak() || needsFade) {
            fadeOut();
        }
        // 三联按钮没有显示
        if (controlPanel != null && !controlPanel.isShowing()) {
            pauseTimer();
            videoView.start();
            // A break action's clip is started and paused at once, so the break panel drives the
            // timing instead of the video.
            if (currentAction().isBreak()) {
                videoView.pause();
            }
            // 视频开始预览
            if (showingPreview) {
                hintPanel.showHint(currentAction());
            }
            // 视频开始播放
            else {
                ActionDetailResult detail = null;
                if (currentAction().detail != null && currentAction().detail.size() > 0) {
                    detail = currentAction().detail.get(0);
                }

                // The cue is shown when there is no first detail, or when the first detail is a
                // timed one shorter than a second. For example, value 800 gives 800 / 1000 == 0.
                if (detail == null) {
                    sportController.showActionCue(false);
                } else if (!detail.isCountAction() && detail.value / 1000 == 0) {
                    sportController.showActionCue(false);
                }

                hintPanel.showDetailHint(currentAction(), nextAction(), detail);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (sportController != null) {
            sportController.stop();
        }
        if (actionTimer != null) {
            cancelActionTimer();
        }

        errorCount = 0;
        boolean oldPreviewState = showingPreview;
        showingPreview = !showingPreview;

        // The lesson ends only after a main clip and only when no action follows.
        if (!oldPreviewState && nextAction() == null) {
            goToCustomPunch();
            return;
        }
        if (oldPreviewState) {
            hintPanel.showPreviewCountdown(currentAction().preview_duration_in_second);
        } else {
            changeAction(true);
        }

        // 切换的是 breakAction
        if (currentAction().isBreak()) {
            showBreak();
        } else {
            playCurrentVideo();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // retry a few times before giving up on the video
        if (errorCount < 3) {
            errorCount++;
            playCurrentVideo();
        } else {
            handleVideoError(currentAction());
        }
        return true;
    }

    private LessonActionResult currentAction() {
        return getAction(actionIndex);
    }

    private LessonActionResult nextAction() {
        return getAction(actionIndex + 1);
    }

    private boolean isAfterBreak() {
        return actionIndex != 0 && getAction(actionIndex - 1).isBreak() && showingPreview;
    }

    /**
     * Returns null for an index past the end of the list, which is how nextAction signals the last
     * action.
     */
    private LessonActionResult getAction(int index) {
        if (index >= lesson.actions.size()) {
            return null;
        }
        return lesson.actions.get(index);
    }

    private void playCurrentVideo() {
        if (currentAction() != null) {
            setVideoSource(showingPreview ? currentAction().preview_video : currentAction().video);
        }
    }

    private void setVideoSource(String url) {
        // A clip that was never downloaded goes through onError, so it is retried three times like
        // a playback failure before the screen gives up.
        File file = TutorialUtils.getDownloadedFile(url);
        if (file == null) {
            onError(null, 0, 0);
        } else {
            videoView.setVideoURI(Uri.fromFile(TutorialUtils.getDownloadedFile(url)));
        }
    }

    /**
     * The retriever is created lazily and reused, and releaseResources releases it. A missing file
     * ends the screen through handleVideoError and returns null.
     */
    private BitmapDrawable loadThumbnail(String url) {
        if (frameRetriever == null) {
            frameRetriever = new MediaMetadataRetriever();
        }

        File videoFile = TutorialUtils.getDownloadedFile(url);
        if (videoFile != null) {
            frameRetriever.setDataSource(videoFile.getAbsolutePath());
        } else {
            handleVideoError(nextAction());
            return null;
        }

        // getFrameAtTime takes microseconds, so the frame comes from the very start of the clip.
        return new BitmapDrawable(frameRetriever.getFrameAtTime(2));
    }

    // 暂停语音提示和定时器
    private void pauseAll() {
        videoView.pause();
        savedPosition = videoView.getCurrentPosition();

        progressTimer.pause();
        sportController.pauseAction();
        pauseActionTimer();
    }

    // 继续语音提示和定时器
    private void resumeAll() {
        // While the break panel shows, only the lesson timers resume and the video, voice and
        // detail timer stay paused. The progress timer always resumes, which keeps the break
        // countdown running.
        if (!breakPanel.isShowing()) {
            if (homeKeyPressed) {
                videoView.seekTo(savedPosition);
                homeKeyPressed = false;
            }
            videoView.start();
            sportController.resumeAction();
            resumeActionTimer();
        }

        startTimer();
        progressTimer.resume();
    }

    /**
     * Deletes the action's downloaded clip, choosing preview or main by the current showingPreview
     * and only when the file is non-empty. It then reports RESULT_OK to the caller and finishes.
     */
    private void handleVideoError(LessonActionResult action) {
        if (action != null) {
            File file = TutorialUtils.getDownloadedFile(showingPreview ? action.preview_video : action.video);
            if (FileUtils.isNotEmpty(file)) {
                FileUtils.delete(file);
            }
        }

        ToastUtils.showToast(R.string.video_error_default);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onPreviousAction() {
        cancelHint();

        if (actionTimer != null) {
            cancelActionTimer();
        }

        if (showingPreview || breakPanel.isShowing()) {
            showingPreview = false;
            changeAction(false);

            if (currentAction().isBreak()) {
                hintPanel.hide(); // used to hide previous hint
                showBreak();
            } else {
                if (breakPanel.isShowing()) {
                    dismissBreak();
                }

                playCurrentVideo();
            }
        } else {
            showingPreview = true;
            playCurrentVideo();
        }

        resumeFromControls();
    }

    @Override
    public void onNextAction() {
        cancelHint();

        if (actionTimer != null) {
            cancelActionTimer();
        }

        if (!showingPreview || currentAction().isBreak()) {
            showingPreview = true;
            changeAction(true);

            if (breakPanel.isShowing()) {
                playCurrentVideo();
                dismissBreak();
            } else if (currentAction().isBreak()) {
                hintPanel.hide(); // used to hide previous hint
                showBreak();
            } else {
                playCurrentVideo();
            }
        } else {
            showingPreview = false;
            playCurrentVideo();
        }
        resumeFromControls();
    }

    @Override
    public void onCountChanged(int count) {
        sportController.updateCount(count);
    }

    @Override
    public void onBreakStateChanged(boolean visible) {
        if (!visible) {

            // 如果当前动作是休息，就进入下一个动作
            if (currentAction().isBreak()) {
                changeAction(true);
            }
            videoView.setBackgroundDrawable(null);
        }

        if (controlPanel != null && !controlPanel.isShowing()) {
            progressTimer.resume();
        }
    }

    @Override
    public void onClick(View v) {
        // The immersive flags are applied again on every tap, before the controls are toggled.
        rootView.setSystemUiVisibility(systemUiFlags);
        switch (v.getId()) {
            case R.id.play_video_root_view:
                toggleControls();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        toggleControls();
    }

    public void toggleControls() {
        if (controlPanel != null) {
            if (controlPanel.isShowing()) {
                resumeFromControls();
            } else {
                showControls();
            }
        }
    }

    // 点击三联键
    public void showControls() {
        if (controlPanel != null) {
            controlPanel.setTitle(currentAction().name);
            int controlDuration = (showingPreview && !breakPanel.isShowing()) ? currentAction().preview_duration_in_second : currentAction().preview_duration_in_second + currentAction().duration_in_second;
            controlPanel.setDuration(completedSeconds + controlDuration - elapsedSeconds);
            controlPanel.setActionsLeft(lesson.actions.size() - actionIndex);
            // The first flag is true only on the first action's preview, and the second only on
            // the last action's main clip.
            controlPanel.setButtonState(actionIndex == 0 && showingPreview, actionIndex == lesson.actions.size() - 1 && !showingPreview);
            pauseAll();
        }
    }

    public void resumeFromControls() {
        // Resumes only when the panel reports that it can resume, and does nothing after
        // releaseResources has cleared the panel.
        if (controlPanel != null && controlPanel.canResume()) {
            this.resumeAll();
        }
    }

    public void cancelHint() {
        if (hintPanel != null) {
            hintPanel.cancel();
        }
    }

    public int getActionState() {
        if (sportController != null) {
            return sportController.getStateCode();
        } else {
            return -1;
        }
    }

    public String getActionName() {
        if (sportController != null) {
            return sportController.getActionTitle();
        }
        return null;
    }

    private void pauseTimer() {
        if (isActive() && sportController != null) {
            sportController.pause();
        }
    }

    private void startTimer() {
        if (isActive() && sportController != null) {
            sportController.resume();
        }
    }

    /**
     * Pauses the lesson timer while the panel counts the break. Unless the next action is also a
     * break, the next preview's first frame becomes the video background.
     */
    private void showBreak() {
        progressTimer.pause();
        breakPanel.show(currentAction(), nextAction());
        if (!nextAction().isBreak()) {
            fadeOut();
            BitmapDrawable thumbnail = loadThumbnail(nextAction().preview_video);
            videoView.setBackgroundDrawable(thumbnail);
        }
    }

    private void dismissBreak() {
        progressTimer.pause();
        breakPanel.hide();
    }

    /**
     * Releases playback and timers before opening the punch screen. This screen then finishes
     * without setting a result of its own.
     */
    private void goToCustomPunch() {
        releaseResources();
        CustomPunchActivity.start(this, category);
        finish();
    }

    /**
     * Clearing the panels makes every controlPanel null check in the class skip its work, so late
     * headset, tap or prepared callbacks do nothing after release.
     */
    private void releaseResources() {
        controlPanel = null;
        hintPanel = null;
        breakPanel = null;

        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (sportController != null) {
            sportController.release();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (frameRetriever != null) {
            try {
                frameRetriever.release();
            } catch (IOException ignored) {
                // The retriever is dropped either way.
            }
            frameRetriever = null;
        }
    }

    /**
     * @param forward indicates the action goes forward or backward
     */
    private void changeAction(boolean forward) {
        if (forward) {
            if (nextAction() != null) {
                if (forward) {
                    needsFade = forward;
                }
                // This adds the action being left. For example, leaving an action with a 10 s
                // preview and 30 s main clip adds 40.
                completedSeconds += currentAction().preview_duration_in_second + currentAction().duration_in_second;
                ++actionIndex;
            }
        } else if (actionIndex != 0) {
            if (!forward) {
                needsFade = forward;
            }
            --actionIndex;
            // This subtracts after the decrement, so it takes off the action being re-entered and
            // keeps completedSeconds equal to the sum of the actions before actionIndex.
            completedSeconds -= currentAction().preview_duration_in_second + currentAction().duration_in_second;
        }

        if (currentAction().isBreak() && isActive()) {
            sportController.onBreakStart();
        }
    }

    /**
     * Called once a second by onProgressTick, only when timeLeft is 6 whole seconds. It shows the
     * cue when the action has no details, or when its first detail is timed under a second.
     */
    private void maybeShowHint() {
        if (currentAction().detail == null) {
            sportController.showActionCue(true);
            return;
        }
        if (currentAction().detail.size() <= 0) {
            sportController.showActionCue(true);
            return;
        }

        if (currentAction().detail.size() > 0) {
            if (!currentAction().detail.get(0).isCountAction() && currentAction().detail.get(0).value / 1000 == 0) {
                sportController.showActionCue(true);
            }
        }
    }

    /**
     * With no detail timer running, this scans details that start within 10 s. It shows their hint
     * and gives the first detail a cue 1 to 3 s before it starts. When a detail's start is
     * reached, it creates its timer and stops scanning. With a timer running, it only cues the end
     * of the last detail.
     */
    private void scheduleDetailTimers(int currentSecond) {
        ArrayList<ActionDetailResult> action_details = currentAction().detail;
        if (action_details != null && action_details.size() > 0) {
            int len = action_details.size();
            ActionDetailResult firstDetail = action_details.get(0);
            ActionDetailResult lastDetail = action_details.get(len - 1);
            if (actionTimer == null && currentAction().detail.size() > 0) {
                for (ActionDetailResult detail : action_details) {
                    long start_at = detail.start_at;
                    // Difference between the start time of the current action and the current time
                    int diffFromCurrent = Math.round(Math.abs(start_at - currentSecond * 1000) / 1000);
                    // hint appears when less than 10 s away
                    if (diffFromCurrent < 10) {
                        if (!hintPanel.isHintVisible()) {
                            hintPanel.showDetailHint(currentAction(), nextAction(), detail);
                        }
                        // 最后三秒提示开始
                        if (start_at == firstDetail.start_at) {
                            // 1 ~ 3s 之间则提示
                            if (diffFromCurrent >= 1 && diffFromCurrent <= 3) {
                                if (!sportController.isHintShown()) {
                                    sportController.showActionCue(false);
                                }
                            }
                        }
                        // 倒计时开始
                        if (diffFromCurrent == 0) {
                            // The timer starts itself in its constructor. While it is set, the
                            // scanning branch above is skipped.
                            actionTimer = new ActionCountdownTimer(detail, getDetailDuration(detail), getDetailInterval(detail));
                            break;
                        }
                    }
                }
            } else if (actionTimer != null) {
                ActionDetailResult detail = actionTimer.getDetail();
                // A count action ends at end_at; a timed one ends value milliseconds after
                // start_at.
                long end_at = detail.isCountAction() ? detail.end_at : detail.start_at + detail.value;

                // For example, a detail ending at 20000 ms at second 17 gives 3, which falls in
                // the 2 to 4 window for the end cue.
                int diffFromEnd = (int) (end_at / 1000 - currentSecond);
                if (diffFromEnd <= 4 && diffFromEnd >= 2) {
                    if (!sportController.isHintShown() && detail.start_at == lastDetail.start_at) {
                        sportController.showActionCue(true);
                    }
                }
            }
        }
    }

    // 主视频计时器
    private void onProgressTick() {
        // In break state
        int currentSecond;
        if (breakPanel.isShowing()) {
            currentSecond = breakPanel.getRemainingSeconds() + 1;
            if (currentSecond > currentAction().duration_in_second) {
                if (currentAction().isBreak()) {
                    changeAction(true);
                    showingPreview = true;
                }
                playCurrentVideo();
                dismissBreak();
                return;
            }
            breakPanel.setSeconds(currentSecond);
        } else {
            // VideoView 当前播出的时间位置
            currentSecond = getCurrentSecond();
            // 动作预览提示
            if (showingPreview) {
                // Milliseconds left in the preview. For example, with durationMillis 10400 at
                // second 9 it is 1400, so the fade and hint cancel happen.
                int currentMillis = durationMillis - currentSecond * 1000;
                hintPanel.showPreviewCountdown(currentSecond);
                if (currentMillis < 2 * 1000 && currentMillis > 1000) {
                    fadeIn();
                    cancelHint();
                }
            } else {
                // Time left to end
                int timeLeft = currentAction().duration_in_second - currentSecond;
                // 视频播放时
                if (timeLeft < 2 && timeLeft > 0) {
                    fadeIn();
                } else if (timeLeft < 7 && timeLeft > 5) {
                    maybeShowHint();
                }

                scheduleDetailTimers(currentSecond);
                // Adds the preview length so the position covers the whole action. For example,
                // second 5 of a main clip after a 10 s preview, with completedSeconds 40, gives
                // elapsedSeconds 55.
                currentSecond += currentAction().preview_duration_in_second;
            }
        }
        elapsedSeconds = currentSecond + completedSeconds;
        // 真正的进度条
        progressBar.setProgress(elapsedSeconds);
    }

    /**
     * Acts only for count actions or timed details of at least one second, and ignores ticks past
     * the end. A count detail counts its number from 1 up to value, while a timed one compares the
     * tick with value / 1000 seconds.
     */
    private void onDetailTick(ActionDetailResult detail, int currentSecond) {
        int duration = (int) detail.value;
        if (detail.isCountAction() || detail.value / 1000 != 0) {
            if (currentSecond <= (detail.isCountAction() ? duration : duration / 1000)) {
                if (detail.isCountAction()) {
                    if (currentSecond >= 1)
                        sportController.countDown(currentSecond);
                } else {
                    sportController.markActionStart();
                }
                hintPanel.updateDetailTick(detail, currentSecond);
            }
        }
    }

    public int getCurrentSecond() {
        return videoView != null ? videoView.getCurrentPosition() / 1000 : 0;
    }

    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    /**
     * Ticks once a second for up to an hour. Every tick calls onProgressTick, and finishing does
     * nothing.
     */
    private class ProgressCountdownTimer extends CustomCountDownTimer {

        public ProgressCountdownTimer() {
            super(3600 * 1000, 1000);
        }

        @Override
        public void onTick(long millis) {
            onProgressTick();
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Runs one action detail: it ticks once per interval for the detail's length plus a third of
     * an interval, and it starts as soon as it is built.
     */
    private class ActionCountdownTimer extends CustomCountDownTimer {

        private ActionDetailResult detail;
        private long duration;
        private long interval;

        public ActionCountdownTimer(ActionDetailResult detail, long duration, long interval) {
            super(duration, interval);
            this.detail = detail;
            this.duration = duration;
            this.interval = interval;
            start();
        }

        @Override
        public void onTick(long millis) {
            // Turns the time left into a 1-based tick number. For example, with duration 10333 and
            // interval 1000, 10333 left gives 1 and 5333 left gives 6.
            int currentSecond = Math.round((float) (duration - millis) / interval) + 1;
            onDetailTick(detail, currentSecond);
        }

        @Override
        public void onFinish() {
            // Clearing the field lets scheduleDetailTimers create the timer for the next detail.
            cancelHint();
            actionTimer.cancel();
            actionTimer = null;
        }

        public ActionDetailResult getDetail() {
            return detail;
        }
    }

    public void resumeActionTimer() {
        if (actionTimer != null) {
            actionTimer.resume();
        }
    }

    public void cancelActionTimer() {
        if (actionTimer != null) {
            actionTimer.cancel();
            actionTimer = null;
        }
    }

    public void pauseActionTimer() {
        if (actionTimer != null) {
            actionTimer.pause();
        }
    }

    // the action duration + one third of the interval
    private long getDetailDuration(ActionDetailResult detail) {
        // For example, a count detail with start_at 0, end_at 10000 and value 10 gets interval
        // 1000 and duration 10000 + 333 = 10333. A timed detail with value 5000 gets 5000 + 333.
        return (detail.isCountAction() ? detail.end_at - detail.start_at : detail.value) + getDetailInterval(detail) / 3;
    }

    // the interval between two numbers
    private long getDetailInterval(ActionDetailResult detail) {
        // A count action spreads its value repetitions evenly across start_at to end_at; a timed
        // action ticks every 1000 ms.
        return detail.isCountAction() ? (detail.end_at - detail.start_at) / detail.value : 1000;
    }

    public long getCategoryId() {
        // Returns 0 when no category was passed in.
        return category == null ? 0 : category.id;
    }
}
