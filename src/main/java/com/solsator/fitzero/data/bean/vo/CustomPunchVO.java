/*
 * Holds the result of one training check-in: the lesson, the per-action results, and the duration,
 * calories and experience stored through the TrainingFinishData setters. One constructor takes
 * ready-made minute, calorie and experience values. The other works out minutes and calories from
 * elapsed milliseconds and caps both at twice the lesson's own figures.
 * getTrainingActionsResultJson turns the action list into a nested array text of name and time
 * pairs.
 */
package com.solsator.fitzero.data.bean.vo;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.component.videoplayer.model.TrainingResultModel;
import com.solsator.fitzero.component.videoplayer.utils.TimeUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.TrainingFinishData;

import java.util.ArrayList;

public class CustomPunchVO extends TrainingFinishData {

    /**
     * 视频训练结果记录
     */
    private ArrayList<TrainingResultModel> mTrainingActionsResult;

    /**
     * 这次打卡所属课程
     */
    private Lesson mLesson;

    /**
     * No constructor assigns this, so it stays null until setPreTrainingShareToken is called.
     */
    private String mPreTrainingShareToken;

    /**
     * Values are stored as given, with no capping; this is the only constructor that sets
     * experience.
     */
    public CustomPunchVO(int trainingDurationMinute, int trainingCalories, ArrayList<TrainingResultModel> trainingActionsResult, int experience, Lesson lesson) {
        mTrainingActionsResult = trainingActionsResult;

        mLesson = lesson;

        // set 父类属性
        setTrainingDurationMinute(trainingDurationMinute);

        setTrainingCalories(trainingCalories);

        setExperience(experience);
    }

    /**
     * The lesson must be non-null because it is dereferenced right away; experience is left at the
     * parent's default here.
     */
    public CustomPunchVO(long trainingDurationMillis, ArrayList<TrainingResultModel> trainingActionsResult, Lesson lesson) {
        mTrainingActionsResult = trainingActionsResult;

        mLesson = lesson;

        // 训练时长最多取课程时长的两倍，并换算为上传给服务器的时长（单位：分钟）
        long stdTd = Math.min(trainingDurationMillis, mLesson.getDurationInMs() * 2);
        // Integer.parseInt throws NumberFormatException if the string from
        // TimeUtils.getTrainingTimeStr is not a plain integer.
        int trainingDurationMinute = Integer.parseInt(TimeUtils.getTrainingTimeStr(stdTd));

        // 热量的计算公式为: (总热量 / 总时间) * 实际做操时间
        int trainingCalories = 0;
        // A zero or negative lesson length would divide by zero in the formula below, so the full
        // lesson calories are used instead and the bad data is reported without crashing.
        if (mLesson.getDurationInMs() <= (long) 0) {
            trainingCalories = mLesson.getCalorieCount();

            // 自定义错误
            String msg = "课程时长有误：名称" + mLesson.getName() + ",上门课程 = " + mLesson.getPreTraining();
            CrashPlatform.postCatchedException(new IllegalArgumentException(msg));
        } else {
            // The double cast keeps the fraction before rounding; example: 300 kcal, 600,000 ms
            // trained of a 1,200,000 ms lesson gives 300 * 0.5 = 150.
            trainingCalories = (int) Math.round((double) mLesson.getCalorieCount() * stdTd / mLesson.getDurationInMs());
        }

        // 热量最多取课程热量的两倍
        trainingCalories = Math.min(trainingCalories, 2 * mLesson.getCalorieCount());

        setTrainingDurationMinute(trainingDurationMinute);
        setTrainingCalories(trainingCalories);
    }

    public ArrayList<TrainingResultModel> getTrainingActionsResult() {
        return mTrainingActionsResult;
    }

    /**
     * A null list counts as zero actions instead of throwing.
     */
    public int getActionsCount() {
        return mTrainingActionsResult == null ? 0 : mTrainingActionsResult.size();
    }

    /**
     * ["休息",5]
     * ["弹力带划船",30]
     * ["仰卧起坐",30]
     * ["rest",5]
     */
    public String getTrainingActionsResultJson() {
        // A null or empty list returns an empty string, not "[]"; two actions give
        // [["休息",5],["弹力带划船",30]].
        String trainingActionsResultJson = "";
        if (mTrainingActionsResult != null && !mTrainingActionsResult.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[");
            int size = mTrainingActionsResult.size();
            for (int i = 0; i < size; i++) {
                TrainingResultModel trainingResultModel = mTrainingActionsResult.get(i);
                stringBuilder.append("[")
                        .append("\"").append(trainingResultModel.getActionName()).append("\"")
                        .append(",")
                        .append(trainingResultModel.getTrainingTime())
                        .append("]");
                // The comma is added only between elements, so there is no trailing comma before
                // the closing bracket.
                if (i != size - 1) {
                    stringBuilder.append(",");
                }
            }
            stringBuilder.append("]");
            trainingActionsResultJson = stringBuilder.toString();
        }
        return trainingActionsResultJson;
    }

    public Lesson getLesson() {
        return mLesson;
    }

    public String getPreTrainingShareToken() {
        return mPreTrainingShareToken;
    }

    public void setPreTrainingShareToken(String preTrainingShareToken) {
        mPreTrainingShareToken = preTrainingShareToken;
    }
}
