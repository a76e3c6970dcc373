/*
 * Lesson detail screen for a lesson inside a training plan, opened in a SimpleFragmentActivity
 * through start. An offset read from the arguments in onCreate decides whether the plan day is
 * reachable: above zero, the start button is locked with a countdown, the more-menu drops the
 * download entry and download callbacks from the base fragment are ignored. The screen closes
 * itself when the plan changes or lesson playback ends.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solsator.fitzero.R;
import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;
import com.solsator.fitzero.data.bean.event.LessonVideoPlayEvent;
import com.solsator.fitzero.data.bean.event.TrainingPlanEvent;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.widget.LessonStartButton;
import com.squareup.otto.Subscribe;

import java.util.Locale;

/**
 * 训练计划的详情.
 */
public class TrainPlanLessonDetailFragment extends LessonDetailFragment {

    /**
     * Days until this lesson's plan day begins; 0 or less means it can be trained now.
     */
    private int mPlanIndexOffset;

    static void start(Context context, Bundle args) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, null, TrainPlanLessonDetailFragment.class, args));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so start needs a Bundle; a missing key reads as 0,
        // which counts as startable.
        mPlanIndexOffset = getArguments().getInt("extra_plan_index_offset");

    }

    @Override
    protected String[] getMoreDialogItems() {
        if (canStartTrain()) {
            return new String[]{getString(R.string.download_videos), getString(R.string.feedback_problem)};
        } else {
            return new String[]{getString(R.string.feedback_problem)};
        }
    }

    @Override
    protected void onMoreDialogItemSelected(int which) {
        // While locked the menu holds only the feedback item at position 0, so it is mapped to 1,
        // where feedback sits in the unlocked two-item list.
        if (!canStartTrain()) {//计划尚未开始,仅有反馈问题一项
            super.onMoreDialogItemSelected(1);
        } else {
            super.onMoreDialogItemSelected(which);
        }
    }

    @Override
    protected void setBottomButtonStartText(LessonStartButton button) {
        if (canStartTrain()) {
            // The day shown is the lesson index floored at 1, so an index of 0 reads as day 1.
            mBtnStartButton.setText(String.format(Locale.CHINESE, "开始第 %d 天训练", Math.max(1, mTransferLesson.getIndex())));
        } else {
            mBtnStartButton.setEnabled(false);
            mBtnStartButton.changeButtonBackgroundColorToGray();
            mBtnStartButton.setText(String.format("训练将在 %s 天后开始", mPlanIndexOffset));
            mBtnStartButton.setLeftIcon(R.drawable.ic_locked);
        }
    }

    @Override
    protected boolean shouldShowStartTrainTip() {
        // The tip shows only when the offset is exactly 0; a negative offset can still be trained
        // but gets no tip.
        return super.shouldShowStartTrainTip() && mPlanIndexOffset == 0;
    }

    private boolean canStartTrain() {
        return mPlanIndexOffset <= 0;
    }

    @Override
    public void onDownloadProgress(int progress, long soFarBytes, long totalBytes) {
        if (canStartTrain()) {
            super.onDownloadProgress(progress, soFarBytes, totalBytes);
        }
    }

    @Override
    public void onDownloadFinish(TimeLineManagerModel timeLineManagerModel, boolean canStartPlay) {
        if (canStartTrain()) {
            super.onDownloadFinish(timeLineManagerModel, canStartPlay);
        }
    }

    @Override
    public void onDownloadPause() {
        if (canStartTrain()) {
            super.onDownloadPause();
        }
    }

    @Override
    public void onDownloadFailed() {
        if (canStartTrain()) {
            super.onDownloadFailed();
        }
    }

    /**
     * Otto delivers this only while the fragment is registered on the bus; any plan change closes
     * the screen so stale plan data is not shown.
     */
    @Subscribe
    public void onTrainPlanChangeEvent(TrainingPlanEvent trainPlanChangeEvent) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe
    public void onEvent(LessonVideoPlayEvent lessonVideoPlayEvent) {
        if (lessonVideoPlayEvent.isPlayEnd()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
