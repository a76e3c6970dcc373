/*
 * Gson-mapped training plan detail: a plan made of stages, each stage a list of days and each day
 * a list of tasks, plus a status code and a list of dietary advice. Most state checks compare the
 * device clock with day start times, so their results change as time passes and are recomputed on
 * every call. The walks over stages and days go in list order and stop at the first future entry,
 * so they rely on that order being chronological. Tasks lazily cache a parsed parameter map and a
 * built Training.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TrainingPlanDetail implements Serializable {

    private static final int STATUS_UNREGISTERED = 0;
    private static final int STATUS_TRAINING = 1;
    private static final int STATUS_FINISHED = 2;

    @SerializedName("plan")
    private Plan plan;

    /**
     * @see TrainingPlanDetail#STATUS_UNREGISTERED
     * @see TrainingPlanDetail#STATUS_TRAINING
     * @see TrainingPlanDetail#STATUS_FINISHED
     */
    @SerializedName("status")
    private int status;

    @SerializedName("diet_summarys")
    private List<DietaryAdvice> dietaryAdvices;

    public int getStatus() {
        return status;
    }

    public Plan getPlan() {
        return plan;
    }

    public List<DietaryAdvice> getDietaryAdvices() {
        return dietaryAdvices;
    }

    /**
     * Sets the summary on every advice whose id equals the given id, so duplicate ids are all
     * updated; a null or empty advice list makes this a no-op.
     */
    public void updateDietaryAdvicesSummary(String id, String dietarySummarys) {

        if (dietaryAdvices == null || dietaryAdvices.isEmpty()) {
            return;
        }

        for (DietaryAdvice dietaryAdvice : dietaryAdvices) {
            if (dietaryAdvice.getId().equals(id)) {
                dietaryAdvice.setContent(dietarySummarys);
            }
        }
    }

    public boolean isUnregistered() {
        return status == STATUS_UNREGISTERED;
    }

    /**
     * Finished once the clock has reached the last day's start and either that whole day has
     * passed or all its exercise tasks are done; a missing last day gives false. Example: the last
     * day starts at T and it is now T plus 3 hours with one running task unfinished, so the result
     * stays false until T plus 24 hours.
     */
    public boolean isFinished() {
        boolean finished = false;
        Day lastDay = plan.getLastDay();
        if (lastDay != null) {
            long currentTime = System.currentTimeMillis();
            long lastDayTime = lastDay.getDate();
            if (currentTime >= lastDayTime) {
                if (!(currentTime < lastDayTime + DateUtils.DAY_IN_MILLIS) || lastDay.isFinishedAll()) {
                    finished = true;
                }
            }
        }
        return finished;
    }

    public boolean isAhead() {
        return plan.getAheadCount() > 0;
    }

    /**
     * Walks past days until the first future stage or a day not yet over, skipping rest and pause
     * days; a finished day resets the run. Five unfinished days in a row stop the walk and return
     * true. Example: unfinished, unfinished, finished, then five unfinished gives counts 1, 2, 0,
     * then 1 to 5, so the result is true.
     */
    public boolean isOverdue() {

        boolean overdue = true;
        int overdueCount = 0;
        List<Stage> stages = plan.getStages();
        outerloop:
        for (Stage stage : stages) {

            if (stage.isFutureStage()) {
                break;
            }

            List<Day> days = stage.getDays();
            for (Day day : days) {

                if (!day.isPastDay()) {
                    break;
                }

                if (day.isRest() || day.isPause()) {
                    continue;
                }

                if (day.isFinished()) {
                    overdueCount = 0;
                    continue;
                }

                if (++overdueCount >= 5) {
                    break outerloop;
                }
            }
        }

        if (overdueCount < 5) {
            overdue = false;
        }

        return overdue;
    }

    /**
     * Registered and none of ahead, overdue or finished; each call re-reads the clock through
     * those checks.
     */
    public boolean isUnderway() {
        return !isUnregistered() && !isAhead() && !isOverdue() && !isFinished();
    }

    /**
     * Plan body: id, name, image, description, pause count, diet flag, total calories, and the
     * ordered stage list that every date-based query below walks.
     */
    public static class Plan implements Serializable {

        @SerializedName("id")
        private long id;

        @SerializedName("name")
        private String name;

        @SerializedName("image")
        private String image;

        @SerializedName("plan_desc")
        private String planDesc;

        /**
         * 暂停次数
         */
        @SerializedName("leave_count")
        private int pauseCount;

        /**
         * 1：无饮食建议
         * 0：有饮食建议
         */
        @SerializedName("unsupport_diet")
        private int hasDietaryAdvices;

        /**
         * 总消耗卡路里
         */
        @SerializedName("calorie_count")
        private int calorieCount;

        @SerializedName("stages")
        private List<Stage> stages;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Stage> getStages() {
            return stages;
        }

        /**
         * Returns the current stage's id minus one, treating ids as one-based positions: a current
         * stage with id 2 gives 1. Returns -1 when no stage spans the present moment.
         */
        public int getCurrentStageIndex() {
            for (Stage stage : stages) {
                if (stage.isCurrentStage()) {
                    return stage.getId() - 1;
                }
            }
            return -1;
        }

        public String getImage() {
            return image;
        }

        public String getPlanDesc() {
            return planDesc;
        }

        public int getCalorieCount() {
            return calorieCount;
        }

        /**
         * True when the unsupport_diet flag is 0, the inverse of that JSON flag.
         */
        public boolean hasDietaryAdvices() {
            return hasDietaryAdvices == 0;
        }

        /**
         * Counts whole days from TimeUtils.getTodayCalendar's time to the first day's start,
         * truncated by integer division: a first day 2.5 days ahead gives 2, and one already
         * started gives 0 or less. Requires a first stage that has a first day.
         */
        public int getAheadCount() {
            long todayTime = TimeUtils.getTodayCalendar().getTimeInMillis();
            Day day = stages.get(0).getDays().get(0);
            long firstTime = day.getDate();
            return (int) ((firstTime - todayTime) / DateUtils.DAY_IN_MILLIS);
        }

        /**
         * Length of the current run of unfinished past days, counted like isOverdue but without
         * its cap of five: a finished day resets the count to 0, and rest or pause days leave it
         * unchanged.
         */
        public int getOverdueCount() {
            int overdueCount = 0;
            for (Stage stage : stages) {
                if (stage.isFutureStage()) {
                    break;
                }
                List<Day> days = stage.getDays();
                for (Day day : days) {
                    if (day.isPastDay()) {
                        if (day.isRest() || day.isPause()) {
                            continue;
                        }
                        if (day.isFinished()) {
                            overdueCount = 0;
                        } else {
                            ++overdueCount;
                        }
                    } else {
                        break;
                    }
                }
            }
            return overdueCount;
        }

        /**
         * 总共训练天数
         *
         * @return 总共训练天数
         */
        public int getTotalDaysCount() {
            // Counts every day of every stage, including rest and pause days.
            int daysCount = 0;
            for (Stage stage : stages) {
                daysCount += stage.getDays().size();
            }
            return daysCount;
        }

        /**
         * 获得训练计划开始的第一天
         */
        public Day getFirstDay() {
            // Looks only at the first stage, so an empty first stage gives null even if later
            // stages have days.
            if (stages.isEmpty()) {
                return null;
            }
            List<Day> days = stages.get(0).getDays();
            if (days.isEmpty()) {
                return null;
            }
            return days.get(0);
        }

        public long getFirstDayTime() {
            Day firstDay = getFirstDay();
            return firstDay == null? 0: firstDay.getDate();
        }

        /**
         * 获得训练计划的最后一天
         */
        public Day getLastDay() {
            // Looks only at the last stage, so an empty last stage gives null even if earlier
            // stages have days.
            if (stages.isEmpty()) {
                return null;
            }
            List<Day> days = stages.get(stages.size() - 1).getDays();
            if (days.isEmpty()) {
                return null;
            }
            return days.get(days.size() - 1);
        }

        public long getLastDayTime() {
            Day lastDay = getLastDay();
            return lastDay == null? 0: lastDay.getDate();
        }

        public int getPauseCount() {
            return pauseCount;
        }

        /**
         * 获得当前日期在所有训练天中的下标
         *
         * @return 当前日期的下标, 从1开始; 没有当前日期时为0
         */
        public int getCurrentIndex() {
            // Past stages add their full size without being scanned; other stages are scanned day
            // by day. Example: a past first stage of 7 days, with today as the third day of stage
            // two, gives 7 + 2 + 1 = 10.
            int currentDayIndex = 0;
            for (Stage stage : stages) {
                if (stage.isPastStage()) {
                    currentDayIndex += stage.getDays().size();
                } else {
                    List<Day> days = stage.getDays();
                    for (Day day : days) {
                        if (day.isCurrentDay()) {
                            return currentDayIndex + 1;
                        } else {
                            ++currentDayIndex;
                        }
                    }
                }
            }
            return 0;
        }

    }

    /**
     * One stage: a numeric id, a description and its days. The time checks below look only at the
     * first and last day, and a null or empty list makes each of them false.
     */
    public static class Stage implements Serializable {

        @SerializedName("id")
        private int id;

        @SerializedName("desc")
        private String desc;

        @SerializedName("days")
        private List<Day> days;

        public int getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }

        public List<Day> getDays() {
            return days;
        }

        public boolean isPastStage() {
            return days != null && !days.isEmpty() && days.get(days.size() - 1).isPastDay();
        }

        /**
         * Spans from the first day's start to the end of the last day: days starting at T and at T
         * plus 2 days make the stage current for T <= now < T plus 3 days.
         */
        public boolean isCurrentStage() {
            if (days == null || days.isEmpty()) {
                return false;
            }
            long firstTime = days.get(0).getDate();
            long lastTime = days.get(days.size() - 1).getDate();
            long currentTime = System.currentTimeMillis();
            return firstTime <= currentTime && currentTime < lastTime + DateUtils.DAY_IN_MILLIS;
        }

        public boolean isFutureStage() {
            return days != null && !days.isEmpty() && days.get(0).isFutureDay();
        }
    }

    /**
     * One plan day: a start time, a display string, a day type (training, rest or pause), a
     * finished flag and its tasks.
     */
    public static class Day implements Serializable {

        public static final int TYPE_TRAINING = 0;
        public static final int TYPE_REST = 1;
        public static final int TYPE_PAUSE = 2;

        /**
         * Start of the day in seconds; getDate converts it to milliseconds.
         */
        @SerializedName("date")
        private long date;

        @SerializedName("data_str")
        private String dataStr;

        @SerializedName("date_type")
        private int dateType;

        @SerializedName("date_finished")
        private int isDateFinished;

        @SerializedName("tasks")
        private List<Task> tasks;

        /**
         * 创建请假任务列表
         */
        public static List<Task> createPauseTasks() {
            // Builds a one-element list holding a single pause-type task whose meta carries only
            // the leave label; it writes Task's and Meta's private fields directly, which Java
            // allows between nested classes of the same outer class.
            List<Task> pauseTasks = new ArrayList<>(1);
            Task t = new Task();
            t.taskType = Task.TYPE_PAUSE;
            Meta m = new Meta();
            m.name = "请假";
            t.meta = m;
            pauseTasks.add(t);
            return pauseTasks;
        }

        public int getDateType() {
            return dateType;
        }

        public String getDataStr() {
            return dataStr;
        }

        /**
         * Converts seconds to milliseconds: a stored 86400 returns 86400000. Every time comparison
         * in this file goes through here.
         */
        public long getDate() {
            return date * 1000;
        }

        public boolean isFinished() {
            return isDateFinished == 1;
        }

        /**
         * Checks only exercise tasks (training or running), so articles and pause tasks are
         * ignored; an empty task list counts as all finished.
         */
        public boolean isFinishedAll() {
            boolean finished = true;
            for (Task task : tasks) {
                if (task.isExercise() && !task.isFinished()) {
                    finished = false;
                    break;
                }
            }
            return finished;
        }

        public int getFinishedCount() {
            int finishedCount = 0;
            for (Task task : tasks) {
                if (task.isTraining() && task.isFinished()) {
                    ++finishedCount;
                }
            }
            return finishedCount;
        }

        public int getTrainingCount() {
            int trainingCount = 0;
            for (Task task : tasks) {
                if (task.isTraining()) {
                    ++trainingCount;
                }
            }
            return trainingCount;
        }

        public List<Task> getTasks() {
            return tasks;
        }

        public void setTasks(List<Task> tasks) {
            this.tasks = tasks;
        }

        /**
         * Past once the clock reaches the start plus 24 hours; with isCurrentDay's half-open span
         * and isFutureDay's time before the start, exactly one of the three holds at any moment.
         */
        public boolean isPastDay() {
            long dateTime = getDate();
            long currentTime = System.currentTimeMillis();
            return currentTime >= dateTime + DateUtils.DAY_IN_MILLIS;
        }

        public boolean isCurrentDay() {
            long dateTime = getDate();
            long currentTime = System.currentTimeMillis();
            return dateTime <= currentTime && currentTime < dateTime + DateUtils.DAY_IN_MILLIS;
        }

        public boolean isFutureDay() {
            long dateTime = getDate();
            long currentTime = System.currentTimeMillis();
            return dateTime > currentTime;
        }

        public boolean isTraining() {
            return dateType == TYPE_TRAINING;
        }

        public boolean isRest() {
            return dateType == TYPE_REST;
        }

        public boolean isPause() {
            return dateType == TYPE_PAUSE;
        }

        /**
         * Compares by reference with the first unfinished training task, skipping null entries; a
         * null argument returns true when no such task exists.
         */
        public boolean isAboutToTrainingTask(Task task) {
            Task toDoTask = null;
            for (Task t : tasks) {
                if (t != null && t.isTraining() && !t.isFinished()) {
                    toDoTask = t;
                    break;
                }
            }
            return toDoTask == task;
        }

        /**
         * Rest days always get the rest label; a pause day gets the leave label only when it is
         * not today, and every other case returns an empty string.
         */
        public String getDayDesc() {
            if (isRest()) {
                return "休息日";
            } else if (isPause() && !isCurrentDay()) {
                return "请假";
            }
            return "";
        }
    }

    /**
     * One task within a day: a type code, info, a finished flag, a link url and meta, plus two
     * lazily filled caches, a parameter map and a Training.
     */
    public static class Task implements Serializable {

        public static final int TYPE_TRAINING = 0;
        public static final int TYPE_ARTICLE = 1;
        public static final int TYPE_RUNNING = 2;
        public static final int TYPE_PAUSE = 11;

        @SerializedName("index")
        private int index;

        @SerializedName("task_type")
        private int taskType;

        @SerializedName("task_info")
        private String taskInfo;

        @SerializedName("is_finished")
        private int isFinished;

        @SerializedName("url")
        private String url;

        @SerializedName("meta")
        private Meta meta;

        private Map<String, String> mExtrasMap;

        private Training mTraining;

        private long mPlanId;

        private String mPlanName;

        public int getIndex() {
            return index;
        }

        public int getTaskType() {
            return taskType;
        }

        public String getTaskInfo() {
            return taskInfo;
        }

        public boolean isFinished() {
            return isFinished == 1;
        }

        public String getUrl() {
            return url;
        }

        public Meta getMeta() {
            return meta;
        }

        /**
         * Builds the map from url once, under the task's own lock so concurrent callers don't both
         * build it; later calls reuse the cached map, and a null result is retried on the next
         * call.
         */
        public Map<String, String> getExtrasMap() {
            synchronized (this) {
                if (mExtrasMap == null) {
                    LinkInAppUtils.getInstance();
                    mExtrasMap = LinkInAppUtils.getParams(url);
                }
            }
            return mExtrasMap;
        }

        public boolean isPause() {
            return taskType == TYPE_PAUSE;
        }

        public boolean isExercise() {
            return isTraining() || isRunning();
        }

        public boolean isTraining() {
            return taskType == TYPE_TRAINING;
        }

        public boolean isArticle() {
            return taskType == TYPE_ARTICLE;
        }

        public boolean isRunning() {
            return taskType == TYPE_RUNNING;
        }

        /**
         * Returns null for non-training tasks. The first call creates a Lesson from its arguments
         * and this task, then caches it, so later calls return that same object even with a
         * different plan id or name.
         */
        public Training buildTraining(long planId, String planName) {
            if (!isTraining()) {
                return null;
            }
            if (mTraining == null) {
                mTraining = new Lesson(planId, planName, this);
            }
            return mTraining;

        }
    }

    /**
     * Task metadata; duration and calorie stay strings as received, while the view count is an int
     * that can be incremented locally.
     */
    public static class Meta implements Serializable {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        @SerializedName("duration_in_minute")
        private String minute;

        @SerializedName("calorie")
        private String calorie;

        @SerializedName("image")
        private String image;

        @SerializedName("is_rest")
        private String isRest;

        @SerializedName("view_count")
        private int viewCount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMinute() {
            return minute;
        }

        public String getCalorie() {
            return calorie;
        }

        public String getImage() {
            return image;
        }

        /**
         * Below 10000 the count prints as is; from 10000 up it is shown in units of ten thousand,
         * as a whole number when the thousands digit is 0 and to one decimal otherwise. Example:
         * 20500 gives 20500 / 1000 % 10 = 0, so 2, while 12345 gives 1.2.
         */
        public String getViewCountStr() {
            if (viewCount < 10000) {
                return String.format("%s 次阅读", viewCount);
            } else {
                if (viewCount / 1000 % 10 == 0) {
                    return String.format("%s万 次阅读", viewCount / 10000);
                } else {
                    return String.format(Locale.getDefault(), "%.1f万 次阅读", viewCount / 10000f);
                }
            }
        }

        public void increaseViewCount() {
            ++viewCount;
        }
    }

    /**
     * A meal's advice of the plan's diet: the meal's recipe id, the summary shown on today's task
     * and the second of the day (counted from midnight) until which the meal is the current one.
     */
    public static class DietaryAdvice implements Serializable {
        @SerializedName("recipe_id")
        private String id;
        @SerializedName("summary")
        private String content;
        @SerializedName("stop_time")
        private long stopTime;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        /**
         * Used by updateDietaryAdvicesSummary to replace the summary for a matching recipe id.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public long getStopTime() {
            return stopTime;
        }
    }
}
