/*
 * Turns a TrainingPlanDetail into a serializable view of one training plan. The constructor walks
 * the plan's stages, days and tasks once to precompute pause state, consecutive pause days, the
 * next future pause day, missed training tasks, the finished ratio and an encouragement text, and
 * wraps each stage in a StageWrapper with an expand flag. Most getters return those snapshots,
 * while getCurrentIndex, getCurrentStageWrapper, getOverdueHint and getDietaryAdvice work out
 * their answer on each call. The static methods keep a hint-view timestamp in preferences, apart
 * from any instance.
 */
package com.solsator.fitzero.data.bean.vo;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainPlanWrapper implements Serializable{

    /**
     * Preference key under which setHintViewTime stores the current time in milliseconds.
     */
    private static final String PLAN_HINT_VIEW_TIME = "plan_hint_view_time";

    private final long id;
    private final String name;
    private final boolean isPause;
    private final int getBackCount;
    private final int pauseCount;
    private final TrainingPlanDetail.Day futureFirstPauseDay;
    private final int overdueCount;
    private final int missTrainingCount;
    private final float finishedTasksPercentage;
    private final int currentStageIndex;
    private final long firstDayTime;
    private final long lastDayTime;
    private final String encourageHint;

    private final boolean hasDietaryAdvices;
    private final List<TrainingPlanDetail.DietaryAdvice> dietaryAdvices;
    private final List<StageWrapper> stages;

    /**
     * Not set by the constructor, so it starts false until a caller sets it; dietaryImageUrl
     * likewise starts null.
     */
    private boolean showHint;

    private String dietaryImageUrl;

    /**
     * Returns 0 when no time has been stored, or after clearHintViewTime removed the key.
     */
    public static long getHintViewTime() {
        return PreferencesUtils.getExitRemovePreferences().getLong(PLAN_HINT_VIEW_TIME, 0);
    }

    public static void setHintViewTime() {
        PreferencesUtils.getExitRemovePreferences().putLong(PLAN_HINT_VIEW_TIME, System.currentTimeMillis());
    }

    public static void clearHintViewTime() {
        PreferencesUtils.getExitRemovePreferences().removeKey(PLAN_HINT_VIEW_TIME);
    }


    public TrainPlanWrapper(TrainingPlanDetail detail) {
        TrainingPlanDetail.Plan plan = detail.getPlan();
        id = plan.getId();
        name = plan.getName();

        // isPause must be assigned first: computeGetBackCount and computeFutureFirstPauseDay read
        // the field, and called earlier they would see the default false.
        isPause = judgeIsPause(plan.getStages());
        //当前日及其后连续暂停的天数
        getBackCount = computeGetBackCount(plan);
        //暂停次数
        pauseCount = plan.getPauseCount();
        //未来第一个暂停日期
        futureFirstPauseDay = computeFutureFirstPauseDay(plan.getStages());
        //错过的计划数
        overdueCount = plan.getOverdueCount();
        //遗漏训练的次数
        missTrainingCount = computeMissTrainingCount(plan);
        //完成的任务比例
        finishedTasksPercentage = computeFinishedTasksPercentage(plan);
        //当前第几个阶段
        currentStageIndex = plan.getCurrentStageIndex();
        //首天时间戳
        firstDayTime = plan.getFirstDayTime();
        //尾天时间戳
        lastDayTime = plan.getLastDayTime();
        //获取用户当前的进度
        encourageHint = generateEncourageHint(plan);

        hasDietaryAdvices = plan.hasDietaryAdvices();
        dietaryAdvices = detail.getDietaryAdvices();
        stages = wrapStages(plan.getStages());
    }


    /**
     * 判断计划是否已经暂停
     */
    private boolean judgeIsPause(List<TrainingPlanDetail.Stage> stages) {
        // Only the current stage is examined; the plan counts as paused when that stage's current
        // day is a pause day, and false is returned when no stage or day is marked current.
        for (TrainingPlanDetail.Stage stage : stages) {
            if (!stage.isCurrentStage()) {
                continue;
            }

            // 当前日是暂停 则计划也是暂停
            for (TrainingPlanDetail.Day day : stage.getDays()) {
                if (day.isCurrentDay()) {
                    return day.isPause();
                }
            }
        }

        return false;
    }

    /**
     * 计划暂停时，返回当前日及其后连续暂停的天数；之后没有非暂停日时返回 0
     */
    private int computeGetBackCount(TrainingPlanDetail.Plan plan) {
        // The count starts at the current day and adds each following pause day across stage
        // boundaries, stopping at the first non-pause day. Example: current day paused, next two
        // days paused, then a training day gives 3. If the pause runs to the end of the plan, or
        // the plan is not paused, the loops fall through and 0 is returned.
        int get_back_count = 0;
        if (isPause) {
            for (TrainingPlanDetail.Stage stage : plan.getStages()) {
                if (stage.isPastStage()) {
                    continue;
                }
                for (TrainingPlanDetail.Day day : stage.getDays()) {
                    if (day.isCurrentDay()) {
                        get_back_count++;
                    } else if (get_back_count > 0) {
                        if (day.isPause()) {
                            get_back_count++;
                        } else {
                            return get_back_count;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 获取未来几天内的第一个暂停日
     */
    private TrainingPlanDetail.Day computeFutureFirstPauseDay(List<TrainingPlanDetail.Stage> stages) {
        TrainingPlanDetail.Day day;
        // Only searched when the plan is not paused; a paused plan, or one with no future pause
        // day in a current or future stage, yields null.
        if (!isPause) {
            // 外层的循环，循环 stage
            for (TrainingPlanDetail.Stage stage : stages) {
                if (stage.isPastStage()) {
                    continue;
                }

                for (TrainingPlanDetail.Day day1 : stage.getDays()) {
                    if (day1.isFutureDay() && day1.isPause()) {
                        day = day1;
                        return day;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 遗漏的视频训练
     */
    private int computeMissTrainingCount(TrainingPlanDetail.Plan plan) {
        // Counts unfinished training tasks on days before the current day, returning as soon as
        // the current day is reached; if no day is marked current, every unfinished training task
        // in the plan is counted.
        int count = 0;
        for (TrainingPlanDetail.Stage stage : plan.getStages()) {
            for (TrainingPlanDetail.Day day : stage.getDays()) {
                if (day.isCurrentDay()) {
                    return count;
                }
                for (TrainingPlanDetail.Task task : day.getTasks()) {
                    if (task.isTraining() && !task.isFinished()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * 已完成的训练任务占全部训练任务的比例
     */
    private float computeFinishedTasksPercentage(TrainingPlanDetail.Plan plan) {
        int totalCount = 0;
        int finishedCount = 0;
        for (TrainingPlanDetail.Stage stage : plan.getStages()) {
            for (TrainingPlanDetail.Day day : stage.getDays()) {
                for (TrainingPlanDetail.Task task : day.getTasks()) {
                    if (task.isTraining()) {
                        if (task.isFinished()) {
                            finishedCount++;
                        }
                        totalCount++;
                    }
                }
            }
        }
        // Only training tasks enter the ratio, which lies between 0 and 1; 3 finished of 12 gives
        // 0.25, and with no training tasks the float division is 0/0 and yields NaN.
        return finishedCount / (float) totalCount;
    }

    /**
     * 进度文案
     */
    private String generateEncourageHint(TrainingPlanDetail.Plan plan) {
        // currentIndex is treated as 1-based, so 1 means the plan's first day.
        int currentIndex = plan.getCurrentIndex();
        // 如果进度第一天，则提示第一天
        if (currentIndex == 1) {
            return "你的计划从今天开始。跟随计划安排，让训练成为习惯，就能获得最佳效果";
        }

        // 如果进度>一半
        int totalCount = plan.getTotalDaysCount();
        // The half mark uses integer division: with 10 total days it is 5 and the check passes
        // from day 6; with 9 days it is 4.
        if (currentIndex > totalCount / 2) {
            // index counts every day, training or not, from 1. The first training day past the
            // half mark decides the result, and the text appears only when that day is today.
            // Example: 10 days with day 6 a rest day and day 7 a training day shows the text only
            // on day 7 and null on every other day.
            int index = 1;
            for (TrainingPlanDetail.Stage stage : plan.getStages()) {
                for (TrainingPlanDetail.Day day : stage.getDays()) {
                    if (day.isTraining() && index > totalCount / 2) {
                        if (day.isCurrentDay()) {
                            return "胜利在望，你已经完成了计划的一半，请继续加油 \uD83D\uDC4D";
                        }
                        return null;
                    }
                    index++;
                }
            }
        }

        return null;
    }

    private List<StageWrapper> wrapStages(List<TrainingPlanDetail.Stage> stages) {
        List<StageWrapper> stageWrappers = new ArrayList<>();
        for (TrainingPlanDetail.Stage stage : stages) {
            stageWrappers.add(new StageWrapper(stage));
        }
        return stageWrappers;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives the 1-based position of the current day among all days of all stages: past stages add
     * their full day count, other stages add one per day before the current day. Example: a past
     * stage of 7 days and the current day third in the next stage gives 7 + 2 + 1 = 10. Returns 0
     * when no day is current.
     */
    public int getCurrentIndex() {
        int count = 0;
        for (StageWrapper stageWrapper : stages) {
            TrainingPlanDetail.Stage stage = stageWrapper.getStage();
            if (stage.isPastStage()) {
                count += stage.getDays().size();
            } else {
                for (TrainingPlanDetail.Day day : stage.getDays()) {
                    if (day.isCurrentDay()) {
                        return count + 1;
                    } else {
                        count += 1;
                    }
                }
            }
        }
        return 0;
    }

    public float getFinishedTasksPercentage() {
        return finishedTasksPercentage;
    }

    public boolean isPause() {
        return isPause;
    }

    public int getGetBackCount() {
        return getBackCount;
    }

    public int getPauseCount() {
        return pauseCount;
    }

    public TrainingPlanDetail.Day getFutureFirstPauseDay() {
        return futureFirstPauseDay;
    }

    public int getOverdueCount() {
        return overdueCount;
    }

    public String getOverdueHint() {
        if (overdueCount == 0) {
            return null;
        }
        // The last number is 5 minus overdueCount, so 2 overdue days show 3; the user name is read
        // from LoggedInUser at call time.
        return String.format("嘿 %s，你已经错过了 %s 个训练日，赶紧恢复训练吧。再错过 %s 个训练日计划将重新开始。",
                LoggedInUser.getUserName(), overdueCount, (5 - overdueCount));
    }

    public String getEncourageHint() {
        return encourageHint;
    }

    public int getMissTrainingCount() {
        return missTrainingCount;
    }

    public int getCurrentStageIndex() {
        return currentStageIndex;
    }

    public StageWrapper getCurrentStageWrapper() {
        // An out-of-range index, including a negative one, falls back to the first stage; stages
        // must then be non-empty or get(0) throws.
        if (currentStageIndex >= 0 && currentStageIndex < stages.size()) {
            return stages.get(currentStageIndex);
        } else {
            return stages.get(0);
        }
    }

    public boolean hasDietaryAdvices() {
        return hasDietaryAdvices;
    }

    public List<TrainingPlanDetail.DietaryAdvice> getDietaryAdvices() {
        return dietaryAdvices;
    }

    public TrainingPlanDetail.DietaryAdvice getDietaryAdvice() {
        if (dietaryAdvices == null || dietaryAdvices.isEmpty()) {
            return null;
        }
        // now is the count of whole seconds elapsed since the time held by
        // TimeUtils.getTodayCalendar; if that calendar marks midnight, 08:30 gives 30600.
        long now = (System.currentTimeMillis() - TimeUtils.getTodayCalendar().getTimeInMillis()) / 1000;
        // Advices are checked in list order and the first whose stop time is at or after now wins,
        // so with advices sorted by ascending stop time this picks the slot now falls in; null
        // when every stop time has passed.
        for (TrainingPlanDetail.DietaryAdvice advice: dietaryAdvices) {
            if (now <= advice.getStopTime()) {
                return advice;
            }
        }
        return null;
    }

    public List<StageWrapper> getStages() {
        return stages;
    }

    public long getFirstDayTime() {
        return firstDayTime;
    }

    public long getLastDayTime() {
        return lastDayTime;
    }

    public boolean isShowHint() {
        return showHint;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }

    public String getDietaryImageUrl() {
        return dietaryImageUrl;
    }

    public void setDietaryImageUrl(String dietaryImageUrl) {
        this.dietaryImageUrl = dietaryImageUrl;
    }

    /**
     * Pairs a stage with an expand flag that callers can toggle; the stage object itself is
     * shared, not copied.
     */
    public static class StageWrapper implements Serializable {
        private final TrainingPlanDetail.Stage stage;
        private boolean isExpanded;

        public StageWrapper(TrainingPlanDetail.Stage stage) {
            this.stage = stage;
            // Past and current stages start expanded, future stages start collapsed.
            isExpanded = !stage.isFutureStage();
        }

        public TrainingPlanDetail.Stage getStage() {
            return stage;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }
    }
}
