/*
 * Schedules local training reminders through JPush for a logged-in user. start builds an instance
 * from the application context. The constructor clears earlier local notifications, builds an
 * Observable that fetches the user's plan on an IO thread and delivers on the main thread, and
 * subscribes to it. A plan with stages yields one reminder per eligible day, timed at the day's
 * date plus the configured notify time. Otherwise a single free-training reminder is created for
 * the current time. startJob turns each reminder with a non-empty description into a JPush local
 * notification.
 */
package com.solsator.fitzero.ui.module.basic;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;
import com.solsator.fitzero.common.config.UserSettingsConfig;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.component.push.model.PushMessage;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.vo.AlarmText;
import com.solsator.fitzero.data.bean.vo.CreateNotificationParam;
import com.solsator.fitzero.data.bean.vo.TrainPlanWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class NotifyTrainingPresenter {

    /**
     * OVERDUE_TRAINING_DAYS gives the remaining-days count in the 3- and 4-miss texts;
     * MISS_TRAINING_DAYS (6) caps missNumber and stops the day loops.
     */
    private static final int OVERDUE_TRAINING_DAYS = 5;
    private static final int MISS_TRAINING_DAYS = OVERDUE_TRAINING_DAYS + 1;
    private static final int CURRENT_TRAINING_DAY = 1;

    public static void start(Context context) {
        // The instance is not kept; the work continues through the subscription started in the
        // constructor.
        new NotifyTrainingPresenter(context.getApplicationContext());
    }

    private NotifyTrainingPresenter(Context context) {
        if (LoggedInUser.isLoggedIn() && context != null) {
            // Clearing first means repeated starts replace the schedule rather than stacking
            // duplicates.
            JPushInterface.clearLocalNotifications(context.getApplicationContext());
            Observable<List<CreateNotificationParam>> observable = createNotificationParams();
            startJob(context, observable);
        }
    }

    public Observable<List<CreateNotificationParam>> createNotificationParams() {
        return RepositoryFactory.getTrainingRepo().getPlanOfMine()
                .flatMap(new Func1<Resp<TrainingPlanDetail>, Observable<List<CreateNotificationParam>>>() {
                    @Override
                    public Observable<List<CreateNotificationParam>> call(Resp<TrainingPlanDetail> trainingPlanDetailResp) {
                        TrainingPlanDetail trainingPlanDetail = trainingPlanDetailResp.getData();
                        if (judgeDataAvailable(trainingPlanDetail)) {
                            return Observable.just(getTrainingPlanNotificationParams(trainingPlanDetail));
                        } else {
                            List<CreateNotificationParam> createNotificationParams = new ArrayList<>();
                            // 本地通知：运动提醒(type:1)
                            CreateNotificationParam createNotificationParam = new CreateNotificationParam(getFreeTrainingDesc(), 1);
                            // The fallback reminder has type 1 and fires immediately, since its
                            // date is now.
                            createNotificationParam.setDate(new Date().getTime());
                            createNotificationParams.add(createNotificationParam);
                            return Observable.just(createNotificationParams);
                        }
                    }
                })
                .compose(RxSchedulers.applyIOToMainThreadSchedulers());
    }

    private boolean judgeDataAvailable(TrainingPlanDetail trainingPlanDetail) {
        // A plan is usable only if it has at least one stage.
        return trainingPlanDetail != null
                && trainingPlanDetail.getPlan() != null
                && trainingPlanDetail.getPlan().getStages() != null
                && !trainingPlanDetail.getPlan().getStages().isEmpty();
    }

    /**
     * 训练计划本地通知
     *
     * @param trainingPlanDetail The train plan
     * @return {@code List<CreateNotificationParam>}
     */
    private List<CreateNotificationParam> getTrainingPlanNotificationParams(TrainingPlanDetail trainingPlanDetail) {
        int notifyHourOfDay = UserSettingsConfig.TrainingNoticeConfig.getNotifyHourOfDay();
        int notifyMinute = UserSettingsConfig.TrainingNoticeConfig.getNotifyMinute();
        // Offset added to each day's date; for example, 20:30 gives 72,000,000 + 1,800,000 =
        // 73,800,000 ms.
        long notifyMillis = TimeUnit.HOURS.toMillis(notifyHourOfDay) + TimeUnit.MINUTES.toMillis(notifyMinute);
        int missNumber = 0;
        TrainPlanWrapper trainPlanWrapper = new TrainPlanWrapper(trainingPlanDetail);
        TrainingPlanDetail.Plan plan = trainingPlanDetail.getPlan();
        List<TrainingPlanDetail.Stage> stages = plan.getStages();
        List<CreateNotificationParam> createNotificationParams = new ArrayList<>();
        for (TrainingPlanDetail.Stage stage : stages) {
            // Checked in both loops so that reaching the cap stops scanning the remaining stages
            // and days.
            if (missNumber == MISS_TRAINING_DAYS) {
                break;
            }
            for (TrainingPlanDetail.Day day : stage.getDays()) {
                if (missNumber == MISS_TRAINING_DAYS) {
                    break;
                }
                boolean notArriveReminderTime = day.getDate() + notifyMillis > System.currentTimeMillis();
                // Future days always qualify. The current day qualifies only while it is
                // unfinished and its reminder time is still ahead.
                if ((day.isCurrentDay() && !day.isFinished() && notArriveReminderTime) || day.isFutureDay()) {
                    // Plan reminders have type 0, which startJob sends as the custom field.
                    CreateNotificationParam createNotificationParam = new CreateNotificationParam(0);
                    if (day.isRest()) {
                        // A rest day with tasks uses the first article task's name. If none is an
                        // article, no description is set here, and startJob skips any entry whose
                        // description is empty or null.
                        if (!day.getTasks().isEmpty()) {
                            for (TrainingPlanDetail.Task task : day.getTasks()) {
                                if (task.isArticle()) {
                                    createNotificationParam.setDesc(String.format("今天是休息日 \ud83c\udf89，读点轻松的 >> [%s]", task.getMeta().getName()));
                                    break;
                                }
                            }
                        } else {
                            createNotificationParam.setDesc("休息日也要保持一定运动量，慢跑或拉伸都有助于身体恢复，立即开始吧 \ud83c\udf89 >> ");
                        }
                    } else if (day.isTraining()) {
                        // Only the first unfinished training task of the day gets a description;
                        // the break after the first such task ends the scan.
                        for (TrainingPlanDetail.Task task : day.getTasks()) {
                            if (task.isTraining() && !task.isFinished()) {
                                // With nothing overdue, the first training day gets the 0-miss
                                // text and missNumber becomes 1. Each later training day uses
                                // overdue + missNumber as its miss count. For example, with
                                // overdue 2 the days get 2, 3, 4 and 5, and the next increment
                                // reaches 6 and stops the loops.
                                if (trainPlanWrapper.getOverdueCount() == 0 && missNumber == 0){
                                    createNotificationParam.setDesc(getTrainingPlanDesc(task.getMeta().getName(),
                                            missNumber++, plan.getCurrentIndex()));
                                } else if (trainPlanWrapper.getOverdueCount() >= 0 && (trainPlanWrapper.getOverdueCount() +
                                        missNumber) < MISS_TRAINING_DAYS){
                                    createNotificationParam.setDesc(getTrainingPlanDesc(task.getMeta().getName(),
                                            trainPlanWrapper.getOverdueCount() + missNumber, plan.getCurrentIndex()));
                                    // Clamping to exactly 6 makes the equality checks at the tops
                                    // of the loops stop further reminders. Rest days never advance
                                    // missNumber.
                                    if ((trainPlanWrapper.getOverdueCount() + ++missNumber) >= MISS_TRAINING_DAYS) {
                                        missNumber = MISS_TRAINING_DAYS;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // Every qualifying day is added, including any whose description stayed empty.
                    createNotificationParam.setDate(day.getDate() + notifyMillis);
                    createNotificationParams.add(createNotificationParam);
                }
            }
        }
        return createNotificationParams;
    }

    /**
     * 获取训练计划描述
     *
     * @param name                  训练任务名称
     * @param currentDayNumber      错过的训练日数
     * @param index                 计划中当前天数
     * @return 通知文案
     */
    public String getTrainingPlanDesc(String name, int currentDayNumber, int index){
        // Picks the text by missed-day count. For 0 it picks at random between two phrasings that
        // include the plan's current day index. For 3 and 4 it also shows the days left before the
        // restart (5 - 3 = 2, 5 - 4 = 1). Any count outside 0 to 5 returns an empty string, which
        // startJob skips.
        String desc = "";
        String userName = LoggedInUser.getUserInfo().getUserName();
        switch (currentDayNumber) {
            case 0:
                desc = new Random().nextInt(2) == 0 ? String.format("%s，今天是计划第 %s 天，点击开始挑战 >> %s \ud83d\udcaa", userName, index, name)
                        : String.format("%s，今天是计划第 %s 天，继续坚持，点击开练 >> %s \ud83d\ude80", userName, index, name);
                break;
            case 1:
                desc = String.format("%s，你错过了昨天的计划，别松懈，跟上节奏，立即开练 >> %s \u26a1\ufe0f",
                        userName, name);
                break;
            case 2:
                desc = String.format("嘿 %s，你错过了2个训练日，快跟上节奏，点击开练 >> %s \u26fd\ufe0f",
                        userName, name);
                break;
            case 3:
            case 4:
                desc = String.format("嘿 %s，你已经错过了 %s 个训练日，赶紧恢复训练吧。再错过 %s 个训练日计划将重新开始。 >> %s \ud83d\udd25",
                    userName, currentDayNumber, OVERDUE_TRAINING_DAYS - currentDayNumber, name);
                break;
            case 5:
                desc = String.format("%s，你错过了 5 个训练日，请重新开始计划，这次一定要跟上节奏 >>",
                    userName);
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * 无计划本地通知
     */
    private String getFreeTrainingDesc() {
        // Takes the texts from the remote config key alarm_text, and falls back to a built-in JSON
        // of the same shape when the key is empty or missing.
        String alarmTextString = OwnOnlineConfigAgent.getInstance().getConfigParams("alarm_text");
        if (TextUtils.isEmpty(alarmTextString)) {
            alarmTextString = "{\n" +
                    "  \"alarm_text\": [\n" +
                    "    \"练起来，汗水才是你的解药\uD83D\uDCAA\",\n" +
                    "    \"即刻开练，给自己一个坚定的眼神 (\u0e07 \u2022\u0300_\u2022\u0301)\u0e07\",\n" +
                    "    \"唯有身材不可辜负，还等什么，开始训练吧！\",\n" +
                    "    \"时刻提醒自己：再懒也要坚持！动起来，就趁现在~\",\n" +
                    "    \"天气暖和了，快和小火辣一起做运动吧~\"\n" +
                    "  ]\n" +
                    "}";
        }
        Type type = new TypeToken<AlarmText>() {
        }.getType();
        AlarmText alarmText = GsonUtils.fromJson(alarmTextString, type);
        String desc;
        // Picks one text at random. If parsing gives null or an empty list, a fixed fallback text
        // is used.
        if (alarmText != null && alarmText.getAlarmTexts() != null && !alarmText.getAlarmTexts().isEmpty()) {
            int index = new Random().nextInt(alarmText.getAlarmTexts().size());
            desc = alarmText.getAlarmTexts().get(index);
        } else {
            desc = "快点开始运动吧";
        }
        return desc;
    }

    private void startJob(Context context, Observable<List<CreateNotificationParam>> createNotificationParams) {
        createNotificationParams.subscribe(new ActionOnSubscriber<List<CreateNotificationParam>>() {

            @Override
            protected void success(List<CreateNotificationParam> notifications) {
                // Entries with an empty description are dropped, so a day can qualify and still
                // produce no notification.
                if (notifications != null && !notifications.isEmpty()) {
                    for (CreateNotificationParam notification : notifications) {
                        if (!TextUtils.isEmpty(notification.getDesc())) {
                            PushMessage pushMessage = new PushMessage();
                            pushMessage.setAction("NOTIFY_LOCAL_TRAINING");
                            pushMessage.setContent(notification.getDesc());
                            pushMessage.setCustom(String.valueOf(notification.getType()));
                            // The random id in [0, Integer.MAX_VALUE) is also stored as the
                            // PushMessage alert, so the serialized extras carry the notification's
                            // id.
                            int notificationId = new Random().nextInt(Integer.MAX_VALUE);
                            pushMessage.setAlert(String.valueOf(notificationId));
                            JPushLocalNotification jPushLocalNotification = new JPushLocalNotification();
                            // Builder id 0 is passed to JPush for every reminder.
                            jPushLocalNotification.setBuilderId(0);
                            jPushLocalNotification.setContent(notification.getDesc());  // 通知内容
                            jPushLocalNotification.setTitle(context.getString(R.string.app_name));   // 通知标题
                            jPushLocalNotification.setNotificationId(notificationId);
                            jPushLocalNotification.setBroadcastTime(notification.getDate()); // 设置通知时间，ms
                            jPushLocalNotification.setExtras(GsonUtils.toJson(pushMessage)); // 附加推送数据
                            JPushInterface.addLocalNotification(context.getApplicationContext(), jPushLocalNotification);
                        }
                    }
                }
            }
        });
    }

}
