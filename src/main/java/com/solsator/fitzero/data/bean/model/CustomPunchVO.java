/*
 * Carries the numbers of a finished training session to the punch-in flow: duration, minutes,
 * calories, per-action results and experience. All values are fixed by the constructor except
 * experience, which setExperience can change later. getTrainingActionsResultJson turns the action
 * list into a compact JSON array of name and time pairs.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.component.videoplayer.model.TrainingResultModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自定义的打卡数据视图对象
 */
public class CustomPunchVO implements Serializable {
    private boolean mIsV3Subject;
    private long mTrainingDuration;

    /**
     * 训练时间分钟数
     */
    private int mTrainingDurationMinute;
    private int mTrainingCalories;
    private ArrayList<TrainingResultModel> mTrainingActionsResult;
    private int mExperience;

    public CustomPunchVO(boolean isV3Subject, long trainingDuration, int trainingDurationMinute, int trainingCalories,
            ArrayList<TrainingResultModel> trainingActionsResult, int experience) {
        mIsV3Subject = isV3Subject;
        mTrainingDuration = trainingDuration;
        mTrainingDurationMinute = trainingDurationMinute;
        mTrainingCalories = trainingCalories;
        mTrainingActionsResult = trainingActionsResult;
        mExperience = experience;
    }

    public boolean isV3Subject() {
        return mIsV3Subject;
    }

    public long getTrainingDuration() {
        return mTrainingDuration;
    }

    public int getTrainingDurationMinute() {
        return mTrainingDurationMinute;
    }

    public int getTrainingCalories() {
        return mTrainingCalories;
    }

    public ArrayList<TrainingResultModel> getTrainingActionsResult() {
        return mTrainingActionsResult;
    }

    public int getActionsCount() {
        // A null action list counts as zero actions rather than failing.
        return mTrainingActionsResult == null ? 0 : mTrainingActionsResult.size();
    }

    public int getExperience() {
        return mExperience;
    }

    public void setExperience(int experience) {
        mExperience = experience;
    }

    /**
     * 将{@link TrainingResultModel} 数组转换为Json字符串
     *
     * @return Json格式训练数据集合
     */
    public String getTrainingActionsResultJson() {
        String actionResultsJson = "";
        // A null or empty list yields the empty string, not "[]".
        if (mTrainingActionsResult != null && !mTrainingActionsResult.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            int actionCount = mTrainingActionsResult.size();
            for (int index = 0; index < actionCount; index++) {
                TrainingResultModel model = mTrainingActionsResult.get(index);
                // Each action becomes a two-element array of its quoted name and its training
                // time, e.g. actions Squat 30 and Plank 45 produce [["Squat",30],["Plank",45]].
                builder.append("[")
                        .append("\"")
                        .append(model.getActionName())
                        .append("\"")
                        .append(",")
                        .append(model.getTrainingTime())
                        .append("]");
                // Commas go only between entries, so the last entry has none and the outer array
                // closes cleanly.
                if (index != actionCount - 1) {
                    builder.append(",");
                }
            }
            builder.append("]");
            actionResultsJson = builder.toString();
        }
        return actionResultsJson;
    }

    @Override
    public String toString() {
        return "CustomPunchVO{" +
                "mIsV3Subject=" + mIsV3Subject +
                ", mTrainingDuration=" + mTrainingDuration +
                ", mTrainingDurationMinute=" + mTrainingDurationMinute +
                ", mTrainingCalories=" + mTrainingCalories +
                ", mTrainingActionsResult=" + mTrainingActionsResult +
                ", mExperience=" + mExperience +
                '}';
    }
}
