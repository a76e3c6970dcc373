/*
 * Runs one training session full screen from a script that arrives serialized in the intent. The
 * manager drives all playback, and the activity turns the operation view's taps into manager
 * calls. Leaving through exit stores the duration, action results, current action and play
 * progress in ResumeInterruptedTrainingManager. Reaching the end caches a result, clears that
 * stored progress and opens the result screen. Both paths finish the activity. The view must be
 * set up and initDone called before mManager.start.
 */
package com.solsator.fitzero.component.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.component.videoplayer.callback.OperationListener;
import com.solsator.fitzero.component.videoplayer.manager.LessonV3TimeLineManager;
import com.solsator.fitzero.component.videoplayer.manager.LongVideoTimeLineManager;
import com.solsator.fitzero.component.videoplayer.manager.ResumeInterruptedTrainingManager;
import com.solsator.fitzero.component.videoplayer.manager.TimeLineManager;
import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;
import com.solsator.fitzero.component.videoplayer.views.PlayVideoView;
import com.solsator.fitzero.component.videoplayer.views.ProgressBar;
import com.solsator.fitzero.component.videoplayer.views.VideoPlayerOperationView;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.vo.CustomPunchVO;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.training.TrainingManager;
import com.solsator.fitzero.ui.module.main.training.training_result.LessonTrainingResultActivity;
import com.solsator.fitzero.ui.training.activity.SlomoActionActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The training player: plays a lesson's script (video, voice, music, count and rest widgets,
 * progress bar) full screen through LessonV3TimeLineManager (LongVideoTimeLineManager for a long
 * video). A tap shows the controls (pause, rewind, fast forward, music, slow motion, exit). Leaving
 * mid-way keeps the progress for a later resume; the end opens the training result.
 */
public class VideoPlayerActivity extends BaseActivity implements OperationListener, TimeLineManager.OnPlayEndListener {

    /**
     * Intent key under which start puts the serialized script and onCreate reads it back.
     */
    private static final String EXTRA_SCRIPT = "extra_script";

    private PlayVideoView mPlayVideoView;
    private VideoPlayerOperationView mOperationView;
    private LessonV3TimeLineManager mManager;
    private TimeLineManagerModel mModel;
    /**
     * True only between the pause tap and the pause view's dismissal, so closing the music panel
     * does not resume a session the user paused.
     */
    private boolean mPausedByUser;

    /**
     * The script carries its lesson (setLesson), which the result is uploaded for.
     */
    public static void start(Activity activity, TimeLineManagerModel model) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_SCRIPT, model);
        activity.startActivity(intent);
    }

    /**
     * The course screens of the middle layer name the course: the lesson is made from it.
     */
    public static void start(Activity activity, com.solsator.fitzero.data.bean.model.CategoryResult category, TimeLineManagerModel model) {
        // The lesson is set before the script is serialized, so onCreate and onPlayEnd find it
        // through mModel.getLesson.
        model.setLesson(toLesson(category.id, category.name, category.duration_in_minute, category.calorie_count,
                category.background_image));
        start(activity, model);
    }

    private static Lesson toLesson(long id, String name, int minutes, int calories, String image) {
        Lesson lesson = new Lesson();
        lesson.setId(id);
        lesson.setName(name);
        lesson.setDurationInMinute(minutes);
        lesson.setCalorieCount(calories);
        lesson.setBackgroundImage(image);
        return lesson;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_player);
        // The cast assumes the activity was opened through start, so the extra is always a
        // TimeLineManagerModel.
        mModel = (TimeLineManagerModel) getIntent().getSerializableExtra(EXTRA_SCRIPT);
        mPlayVideoView = (PlayVideoView) findViewById(R.id.videoView);
        FrameLayout widgetView = (FrameLayout) findViewById(R.id.widgetView);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mOperationView = (VideoPlayerOperationView) findViewById(R.id.operationView);

        Lesson lesson = mModel.getLesson();
        // Set before playback starts, so a later exit saves its progress against this lesson.
        ResumeInterruptedTrainingManager.getInstance().setLesson(lesson);
        // A null lesson gets the regular manager, as does any lesson that is not a long video.
        if (lesson != null && lesson.isLongVideo()) {
            mManager = new LongVideoTimeLineManager(this, mModel, mPlayVideoView, widgetView, progressBar);
        } else {
            mManager = new LessonV3TimeLineManager(this, mModel, mPlayVideoView, widgetView, progressBar);
        }
        mManager.setOnPlayEndListener(this);
        // Slow motion is offered only while the manager reports the current action has one, so the
        // button follows the script.
        mManager.setOnShowSlomoAndHideSlomo(new LessonV3TimeLineManager.OnShowSlomoAndHideSlomo() {
            @Override
            public void onShowSlomo() {
                mOperationView.setSlomoVisibility(View.VISIBLE);
            }

            @Override
            public void onHideSlomo() {
                mOperationView.setSlomoVisibility(View.GONE);
            }
        });
        // The music icon is hidden only for a long-video lesson whose script has no music; every
        // other case shows it.
        if (mModel.hasMusics() || lesson == null || !lesson.isLongVideo()) {
            mOperationView.showBackgroundMusicIcon();
        } else {
            mOperationView.hideBackgroundMusicIcon();
        }
        mOperationView.setOperationListener(this);
        mOperationView.initDone();
        mManager.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Going to the background shows the pause view, so the session waits for the user on
        // return; a finishing activity is skipped.
        if (!isFinishing()) {
            mOperationView.showPauseView();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the player; it opens the same pause view as a tap, where exit is
        // offered.
        mOperationView.showPauseView();
    }

    @Override
    public void onClickPause(View v) {
        mPausedByUser = true;
        mManager.pause();
        // Whole minutes by integer division, e.g. 150000 ms including interruptions gives 2. The
        // second number is how many actions have results so far.
        mOperationView.setTrainingData(String.format(Locale.getDefault(), getString(R.string.video_player_training_data),
                mManager.getTrainingDurationIncludeInterrupt() / 60000, mManager.getTrainingActionsResult().size()));
        mOperationView.setCurrentActionName(mManager.getCurrentActionName());
    }

    @Override
    public void onPauseViewDismiss() {
        mPausedByUser = false;
        mManager.resume();
    }

    @Override
    public void onClickSlomo(View v) {
        mOperationView.showPauseView();
        // Relies on the script carrying a lesson. The list is copied so the slow-motion screen
        // gets its own list to page through.
        ArrayList<LessonActionResult> actions = new ArrayList<>(mModel.getLesson().getActions());
        int index = 0;
        for (int i = 0; i < actions.size(); i++) {
            // The loop keeps the last action whose slow-motion name matches the current action. If
            // none match, it opens at index 0.
            if (TextUtils.equals(actions.get(i).getSlomoActionName(), mManager.getCurrentActionName())) {
                index = i;
            }
        }
        SlomoActionActivity.launch(this, index, actions);
    }

    @Override
    public void onClickRewind(View v) {
        mManager.rewind();
    }

    @Override
    public void onClickFastForward(View v) {
        mManager.fastForward();
    }

    /**
     * Keeps where the training stopped, so the lesson screen can offer to go on from there.
     */
    @Override
    public void onClickExit(View v) {
        ResumeInterruptedTrainingManager resume = ResumeInterruptedTrainingManager.getInstance();
        // Saves the duration counting interruptions, unlike onPlayEnd, which uses the duration at
        // play end.
        resume.saveTrainingInfo(mManager.getTrainingDurationIncludeInterrupt(), mManager.getTrainingActionsResult(),
                mManager.getCurrentActionName());
        // The saved play progress is what a later resume starts from.
        resume.savePlayProgress(mManager.getPlayProgressInterrupted());
        mManager.exitPlayer();
        finish();
    }

    @Override
    public void onPlayEnd() {
        CustomPunchVO result = new CustomPunchVO(mManager.getTrainingDurationAtPlayEnd(),
                mManager.getTrainingActionsResult(), mModel.getLesson());
        // Cached before the resume data is cleared, so the finished result is kept once nothing is
        // left to resume.
        TrainingManager.getInstance().cacheTrainingResult(result);
        ResumeInterruptedTrainingManager.getInstance().clear();
        LessonTrainingResultActivity.start(this, result);
        finish();
    }

    @Override
    public void hideMusicOperationViewListener() {
        if (!mPausedByUser) {
            // The music panel paused the script but not the music; closing it resumes only if the
            // user had not paused first.
            mManager.resumeButNoResumeBackground();
        }
    }

    @Override
    public void showMusicOperationViewListener() {
        mManager.pauseButNoPauseBackground();
    }

    @Override
    public void onChangeMusicState(boolean musicState) {
        if (musicState) {
            mManager.openMusic();
        } else {
            mManager.closeMusic();
        }
    }

    @Override
    public void onChangeBackgroundMusicVolume(float backgroundMusicVolume) {
        mManager.onChangeBackgroundMusicVolume(backgroundMusicVolume);
    }

    @Override
    public void onChangeCommentaryVolume(float commentaryVolume) {
        mManager.onChangeCommentaryVolume(commentaryVolume);
    }

    @Override
    public void updateRewindAndFastForwardEnable() {
        mOperationView.setRewindEnable(mManager.isAllowRewind());
        mOperationView.setFastForwardEnable(mManager.isAllowFastForward());
    }

    @Override
    public boolean getCurrentMusicState() {
        return !mManager.isMusicClose();
    }

    @Override
    public float getCurrentBackgroundMusicVolume() {
        return mManager.getBackgroundMusicVolume();
    }

    @Override
    public float getCurrentCommentaryVolume() {
        return mManager.getCommentaryVolume();
    }

    @Override
    protected void onDestroy() {
        // The manager is torn down before the video view is released.
        mManager.onDestroy();
        mPlayVideoView.release();
        super.onDestroy();
    }
}
