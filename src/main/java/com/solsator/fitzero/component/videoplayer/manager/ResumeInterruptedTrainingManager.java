/*
 * Persists the state of a training session that stopped partway, in the resume-training preference
 * store, so it can be reloaded later. A caller first hands over the lesson through setLesson.
 * saveTrainingInfo then writes the lesson JSON, the current action name, the elapsed duration, the
 * collected action results and the current wall-clock time. The playback position is written on
 * its own through savePlayProgress. hasInterruptedTraining treats a stored lesson string as the
 * sign of a pending session, and clear removes every key so the next interruption starts fresh.
 */
package com.solsator.fitzero.component.videoplayer.manager;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.component.videoplayer.model.TrainingResultModel;
import com.solsator.fitzero.data.bean.model.Lesson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ResumeInterruptedTrainingManager {

    /**
     * Lazily created in getInstance and never reset, so all callers share one preference handle
     * and one pending lesson.
     */
    private static ResumeInterruptedTrainingManager sMResumeInterruptedTrainingManager;

    private final IPreferences mResumeTrainingPreference = PreferencesUtils.getResumeTrainingPreference();

    /**
     * Held only in memory: saveLesson serializes it, but getLesson reads the stored JSON, not this
     * field.
     */
    private Lesson mLesson;


    public static ResumeInterruptedTrainingManager getInstance() {
        if (sMResumeInterruptedTrainingManager == null) {
            sMResumeInterruptedTrainingManager = new ResumeInterruptedTrainingManager();

        }
        return sMResumeInterruptedTrainingManager;
    }

    /**
     * 保存在训练中途中断时的训练状态，方便用户继续训练
     *
     * @param duration                已训练的时间
     * @param trainingActionsResult   课程中完成采集的动作的结果
     * @param currentTrainingExercise 当前正在训练的动作
     */
    public void saveTrainingInfo(long duration, ArrayList<TrainingResultModel> trainingActionsResult, String currentTrainingExercise) {
        saveLesson();
        saveCurrentActionName(currentTrainingExercise);
        saveTrainingDuration(duration);
        saveTrainingActionResult(trainingActionsResult);
        saveInterruptTimestamp();
    }

    private void saveLesson() { // lesson 只需要保存一份
        // The lesson is written only when none is stored yet, so repeated saves for one
        // interruption keep the first copy. A different lesson set afterwards is not persisted
        // until clear removes the key.
        if (TextUtils.isEmpty(mResumeTrainingPreference.getString("lesson"))) {
            String lessonJsonStr = GsonUtils.toRepellentJson(mLesson);
            mResumeTrainingPreference.putString("lesson", lessonJsonStr);
        }
    }


    private void saveTrainingDuration(long duration) {
        mResumeTrainingPreference.putLong("training_duration", duration);
    }

    private void saveTrainingActionResult(ArrayList<TrainingResultModel> trainingActionsResult) {
        // A null list leaves any earlier stored result in place instead of erasing it.
        if (trainingActionsResult != null) {
            String trainingActionResultJsonStr = GsonUtils.toJson(trainingActionsResult);
            mResumeTrainingPreference.putString("training_action_result", trainingActionResultJsonStr);
        }
    }

    private void saveInterruptTimestamp() {
        mResumeTrainingPreference.putLong("interrupt_timestamp", System.currentTimeMillis());
    }

    public void clear() {
        mResumeTrainingPreference.removeKey("lesson");
        // 删除保存了上次中断的训练的进度记录
        mResumeTrainingPreference.removeKey("player_progress");
        mResumeTrainingPreference.removeKey("training_duration");
        mResumeTrainingPreference.removeKey("training_action_result");
        mResumeTrainingPreference.removeKey("interrupt_timestamp");
        mResumeTrainingPreference.removeKey("current_action_name");
    }


    public long getPlayProgress() {
        // Defaults to 0 when nothing is stored, which TimeLineManager then uses as its starting
        // tick count.
        return mResumeTrainingPreference.getLong("player_progress", 0);
    }

    public void savePlayProgress(long playProgress) {
        mResumeTrainingPreference.putLong("player_progress", playProgress);
    }

    /**
     * 是否有训练中断
     */
    public boolean hasInterruptedTraining() {
        String lessonJsonStr = getLessonJsonStr();
        // Only the lesson key decides this; a duration or results stored without a lesson do not
        // count as an interrupted training.
        return !TextUtils.isEmpty(lessonJsonStr);
    }

    /**
     * 判断中断的训练是否超过 1 小时
     */
    public boolean isOverOneHour() {
        long timestamp = mResumeTrainingPreference.getLong("interrupt_timestamp", 0);
        // 1 * 60 * 60 * 1000 is 3,600,000 ms. With no stored timestamp the default 0 makes the
        // difference the whole current epoch time, so this returns true.
        return System.currentTimeMillis() - timestamp > 1 * 60 * 60 * 1000;
    }

    private String getLessonJsonStr() {
        return mResumeTrainingPreference.getString("lesson");
    }

    public Lesson getLesson() {
        String lessonJsonStr = getLessonJsonStr();
        return GsonUtils.fromJson(lessonJsonStr, Lesson.class);
    }

    public void setLesson(Lesson lesson) {
        mLesson = lesson;
    }

    public long getTrainingDuration() {
        return mResumeTrainingPreference.getLong("training_duration", 0);
    }

    public List<TrainingResultModel> getTrainingResult() {
        String trainingResultJsonStr = mResumeTrainingPreference.getString("training_action_result");
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds TrainingResultModel objects rather than generic maps.
        Type type = new TypeToken<List<TrainingResultModel>>() {
        }.getType();
        return GsonUtils.fromJson(trainingResultJsonStr, type);
    }

    private void saveCurrentActionName(String currentTrainingExercise) {
        mResumeTrainingPreference.putString("current_action_name", currentTrainingExercise);
    }

    public String getCurrentActionName() {
        return mResumeTrainingPreference.getString("current_action_name");
    }
}
