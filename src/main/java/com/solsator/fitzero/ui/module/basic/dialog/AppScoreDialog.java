/*
 * Decides whether to show an app-rating prompt from counters and timestamps kept in one
 * preferences store, and shows it with a title that fits the trigger. The record methods of
 * AppRatingManager are called as the user opens the app, opens articles, shares and adds
 * favourites. show reads those values through the matching checks; when all of its conditions hold
 * and a title is found, it marks the prompt as shown and starts DialogContainerActivity with the
 * title in a bundle. The constructor reads the title back from that bundle, initView puts it on
 * screen, and each of the three buttons tracks a click and closes the dialog.
 */
package com.solsator.fitzero.ui.module.basic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.OnlineConfig;
import com.solsator.fitzero.common.thirdparty.FeedbackPlatform;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.AppUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.solsator.fitzero.ui.module.base.activity.DialogContainerActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.concurrent.TimeUnit;

public class AppScoreDialog extends CustomDialog implements View.OnClickListener {

    private String mAppScoreDialogTitle;

    /**
     * params must not be null; the title comes from the same key that show writes. The width is
     * 312 dp converted to pixels for the screen's density.
     */
    public AppScoreDialog(Context context, Bundle params) {
        super(context);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_app_score_view);
        setWidth(DisplayUtils.dp2px(getContext(), 312));
        mAppScoreDialogTitle = params.getString("app_score_dialog_title");
    }

    /**
     * Only this entry point gets the badge title. The plain show can only take one of the article,
     * share or favourite titles.
     */
    public static void showInUnlockBadge(Context context) {
        show(context, true);
    }

    public static void show(Context context) {
        show(context, false);
    }

    private static void show(Context context, boolean isForUnlockBadge) {
        // && binds tighter than ||, so the last part reads: never shown by the older record, or
        // (the online switch is "1" and the last showing is over six days old). Example: four
        // consecutive days of opening, on Wi-Fi, with no flag stored and no time stored, passes.
        boolean meetShowConditions = AppRatingManager.forMoreThanTwoConsecutiveDaysOpenApp()
                && NetworkUtils.getInstance(context).isWifiConnected()
                && !AppRatingManager.currentVersionShowedAppScoreDialog()
                && (!AppRatingManager.previousVersionShowedAppScoreDialog()
                || AppRatingManager.isOperationAllows(context) && AppRatingManager.previousShowedMoreThanSixDays());

        if(!meetShowConditions) {
            return;
        }

        // If no branch below matches, the title stays empty, nothing is recorded or shown, and a
        // later call can still try again.
        String appScoreDialogTitle = "";
        String zgAppearTime = "";
        // The branches are checked in priority order: badge first, then articles, the first share
        // of the day, then favourites.
        if (isForUnlockBadge) {
            appScoreDialogTitle = "哇你太棒了！抱大腿求好评";
            zgAppearTime = "获得勋章";
        } else if (AppRatingManager.isLaunchBlogDetailCount()) {
            appScoreDialogTitle = "今天看了5篇啦，可还满意？";
            zgAppearTime = "看5篇文章";
        } else if (AppRatingManager.isFirstShareInToday()) {
            appScoreDialogTitle = "分享了小伙伴，再赏个好评？";
            zgAppearTime = "首次分享";
        } else if (AppRatingManager.isUserFavCount()) {
            appScoreDialogTitle = "发现了好内容，再好评一下？";
            zgAppearTime = "收藏2次";
        }

        if(!TextUtils.isEmpty(appScoreDialogTitle)) {
            // Recorded before the activity starts, so currentVersionShowedAppScoreDialog blocks
            // any later call for as long as the flag stays stored.
            AppRatingManager.recordShowedAppScoreDialog();
            Bundle bundle = new Bundle();
            bundle.putString("app_score_dialog_title", appScoreDialogTitle);
            // The bundle key must match the one the constructor reads.
            DialogContainerActivity.start(context, 3, bundle);

            // 诸葛统计:
            ZhuGeIO.Event.id("评分引导 - 弹窗 - 展示").put("弹出时机", zgAppearTime).track();
        }
    }

    /**
     * Static helpers over a single preferences store. Each daily counter is paired with a
     * timestamp. A day change is found when the two times fall in different years or on different
     * days of the year.
     */
    @SuppressWarnings("unused")
    public static class AppRatingManager {
        private static final String CONSECUTIVE_OPEN_COUNT = "consecutive_open_count";
        private static final String CURRENT_OPEN_APP_TIME = "current_open_app_time";
        private static final String PREVIOUS_OPEN_APP_TIME = "previous_open_app_time";

        private static final String LAUNCH_BLOG_DETAIL_COUNT = "launch_blog_detail_count";
        private static final String LAUNCH_BLOG_DETAIL_TIME = "launch_blog_detail_time";

        private static final String FIRST_SHARE_SUCCESS_TIME_IN_TODAY = "first_share_success_time_in_today";
        private static final String FIRST_SHARE_IN_TODAY = "first_share_in_today";

        private static final String USER_FAV_COUNT = "user_fav_count";
        private static final String USER_FAV_TIME = "user_fav_time";

        private static final String VERSION_SHOWED_APP_SCORE_DIALOG = "87_version_showed_app_score_dialog";
        private static final String SHOWED_APP_SCORE_DIALOG_TIME = "showed_app_score_dialog_time";

        /**
         * 记录用户连续几天打开app
         */
        public static void recordAppLaunchTime() {
            // The last stored open time becomes the previous one. On the very first call it
            // defaults to now, so the difference is zero and the counter stays 0.
            long nowTimeMillis = System.currentTimeMillis();
            long previousTimeMillis = PreferencesUtils.getExitRemovePreferences()
                    .getLong(CURRENT_OPEN_APP_TIME, nowTimeMillis);

            PreferencesUtils.getExitRemovePreferences().putLong(PREVIOUS_OPEN_APP_TIME, previousTimeMillis);
            PreferencesUtils.getExitRemovePreferences().putLong(CURRENT_OPEN_APP_TIME, nowTimeMillis);

            // Opening again on the same day changes nothing, the next day adds one, and a gap of
            // more than one day resets to 0. Any change of year also resets, even from Dec 31 to
            // Jan 1.
            if (TimeUtils.judgeTwoTimeInSameYear(nowTimeMillis, previousTimeMillis)) {
                if (TimeUtils.getDaysOfYear(nowTimeMillis) - TimeUtils.getDaysOfYear(previousTimeMillis) == 1) {
                    int openCountSave = PreferencesUtils.getExitRemovePreferences().getInt(CONSECUTIVE_OPEN_COUNT, 0);
                    PreferencesUtils.getExitRemovePreferences().putInt(CONSECUTIVE_OPEN_COUNT, openCountSave + 1);
                } else if (TimeUtils.getDaysOfYear(nowTimeMillis) - TimeUtils.getDaysOfYear(previousTimeMillis) > 1) {
                    PreferencesUtils.getExitRemovePreferences().putInt(CONSECUTIVE_OPEN_COUNT, 0);
                }
            } else {
                PreferencesUtils.getExitRemovePreferences().putInt(CONSECUTIVE_OPEN_COUNT, 0);
            }

        }

        /**
         * 连续打开app两天以上
         */
        public static boolean forMoreThanTwoConsecutiveDaysOpenApp() {
            // The count must reach 3. Example: opens on days 100, 101, 102 and 103 give 0, 1, 2
            // and 3, so four consecutive days are needed.
            return PreferencesUtils.getExitRemovePreferences().getInt(CONSECUTIVE_OPEN_COUNT, 0) > 2;
        }


        /**
         * 记录启动文章详情次数
         */
        public static void recordLaunchBlogDetailCountInToday() {
            // With no stored time, the default is now, so the first call ever gives a count of 1.
            // A new day starts the count again at 1.
            long launchBlogDetailTime = PreferencesUtils.getExitRemovePreferences()
                    .getLong(LAUNCH_BLOG_DETAIL_TIME, System.currentTimeMillis());
            if (TimeUtils.judgeTwoTimeInSameYear(launchBlogDetailTime, System.currentTimeMillis()) &&
                    TimeUtils.getDaysOfYear(launchBlogDetailTime) == TimeUtils.getDaysOfYear(System.currentTimeMillis())) {
                int launchBlogDetailCount = PreferencesUtils.getExitRemovePreferences().getInt(LAUNCH_BLOG_DETAIL_COUNT, 0);
                PreferencesUtils.getExitRemovePreferences().putInt(LAUNCH_BLOG_DETAIL_COUNT, launchBlogDetailCount + 1);
            } else {
                PreferencesUtils.getExitRemovePreferences().putInt(LAUNCH_BLOG_DETAIL_COUNT, 1);
            }

            // The time is stored after counting, so the next call compares against this open.
            PreferencesUtils.getExitRemovePreferences().putLong(LAUNCH_BLOG_DETAIL_TIME, System.currentTimeMillis());
        }

        /**
         * 今天查看文章超过5篇
         */
        public static boolean isLaunchBlogDetailCount() {
            // The count must exceed 5, so the sixth article opened on the same day is the first to
            // make this true.
            return PreferencesUtils.getExitRemovePreferences().getInt(LAUNCH_BLOG_DETAIL_COUNT, 0) > 5;
        }


        /**
         * 记录首次分享成功时间
         */
        public static void recordFirstShareSuccessInToday() {
            long currentTime = System.currentTimeMillis();
            long firstShareSuccessTimeInToday = PreferencesUtils.getExitRemovePreferences()
                    .getLong(FIRST_SHARE_SUCCESS_TIME_IN_TODAY, currentTime);
            // True when no time is stored yet (the default equals the current time), or when the
            // stored share falls on another day or in another year.
            boolean isFirstShareInToday = (currentTime == firstShareSuccessTimeInToday) ||
                    !TimeUtils.judgeTwoTimeInSameYear(firstShareSuccessTimeInToday, System.currentTimeMillis()) ||
                            TimeUtils.getDaysOfYear(firstShareSuccessTimeInToday) != TimeUtils.getDaysOfYear(System.currentTimeMillis());
            // Example: the first share of a day at 9:00 stores true, and a second share that same
            // day stores false. The flag keeps its value until the next share is recorded.
            PreferencesUtils.getExitRemovePreferences().putBoolean(FIRST_SHARE_IN_TODAY, isFirstShareInToday);
            PreferencesUtils.getExitRemovePreferences().putLong(FIRST_SHARE_SUCCESS_TIME_IN_TODAY, System.currentTimeMillis());
        }


        /**
         * 今天首次分享
         */
        public static boolean isFirstShareInToday() {
            // Defaults to false when no share has ever been recorded.
            return PreferencesUtils.getExitRemovePreferences().getBoolean(FIRST_SHARE_IN_TODAY, false);
        }


        /**
         * 记录用户当天收藏次数
         */
        public static void recordUserFavCountInDay() {
            long userFavTime = PreferencesUtils.getExitRemovePreferences()
                    .getLong(USER_FAV_TIME, System.currentTimeMillis());
            // Same-day check: same year and same day of year as the last favourite.
            if (TimeUtils.judgeTwoTimeInSameYear(userFavTime, System.currentTimeMillis()) &&
                    TimeUtils.getDaysOfYear(userFavTime) == TimeUtils.getDaysOfYear(System.currentTimeMillis())) {
                int userFavCount = PreferencesUtils.getExitRemovePreferences().getInt(USER_FAV_COUNT, 0);
                PreferencesUtils.getExitRemovePreferences().putInt(USER_FAV_COUNT, userFavCount + 1);
            } else {
                // A new day starts the count again at 1, the same way as the article counter.
                PreferencesUtils.getExitRemovePreferences().putInt(USER_FAV_COUNT, 1);
            }
            PreferencesUtils.getExitRemovePreferences().putLong(USER_FAV_TIME, System.currentTimeMillis());
        }

        /**
         * 收藏超过2次
         */
        public static boolean isUserFavCount() {
            // The count must exceed 2, so the third favourite on the same day is the first to make
            // this true.
            return PreferencesUtils.getExitRemovePreferences().getInt(USER_FAV_COUNT, 0) > 2;
        }

        /**
         * 87版本记录展示过评分弹窗
         */
        public static void recordShowedAppScoreDialog() {
            // The flag and the time are written together. The flag feeds the current-version
            // check, and the time feeds the previous-showing and six-day checks.
            PreferencesUtils.getExitRemovePreferences().putBoolean(VERSION_SHOWED_APP_SCORE_DIALOG, true);
            PreferencesUtils.getExitRemovePreferences().putLong(SHOWED_APP_SCORE_DIALOG_TIME, System.currentTimeMillis());
        }

        /**
         * 87版本是否展示过评分弹窗
         */
        public static boolean currentVersionShowedAppScoreDialog() {
            return PreferencesUtils.getExitRemovePreferences().getBoolean(VERSION_SHOWED_APP_SCORE_DIALOG, false);
        }

        /**
         * 以前版本是否弹出过评分弹窗
         */
        public static boolean previousVersionShowedAppScoreDialog() {
            // Any stored time above zero counts, whether or not the flag is set.
            return PreferencesUtils.getExitRemovePreferences().getLong(SHOWED_APP_SCORE_DIALOG_TIME, 0L) > 0;
        }

        /**
         * 之前弹出时间距离现在超过了6天
         */
        public static boolean previousShowedMoreThanSixDays() {
            // Six days is 518,400,000 ms. With no stored time the subtraction starts from 0, so
            // the result is true.
            return System.currentTimeMillis()
                    - PreferencesUtils.getExitRemovePreferences().getLong(SHOWED_APP_SCORE_DIALOG_TIME, 0L)
                    > TimeUnit.DAYS.toMillis(6);
        }

        /**
         * 对于老用户来说，需要判断后台动态配置
         */
        public static boolean isOperationAllows(Context context) {
            // Calling equals on the literal means a null config value gives false instead of
            // throwing. Only the exact string "1" allows.
            return "1".equals(OnlineConfig.getOnlineConfigParams(context, "is_major_update"));
        }
    }

    @Override
    protected void initView() {
        // All three buttons route to onClick below, which tells them apart by view id.
        findViewById(R.id.tv_great_evaluation).setOnClickListener(this);
        findViewById(R.id.tv_bad_evaluation).setOnClickListener(this);
        findViewById(R.id.tv_next_time).setOnClickListener(this);

        // Uses the title stored by the constructor, so the constructor must have set it before
        // this runs.
        TextView tvTitle = ((TextView) findViewById(R.id.tv_feedback_title));
        tvTitle.setText(mAppScoreDialogTitle);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket all of the click handling, and exit runs after
        // dismiss.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_great_evaluation) { // 五星好评:
            // Opens the app's store listing for a rating.
            AppUtils.openAppMarket(getContext());

            // 诸葛统计:
            ZhuGeIO.Event.id("评分引导 - 五星好评 - 点击").track();

        } else if (v.getId() == R.id.tv_bad_evaluation) { // 吐槽:
            // 进入反馈页面吧:
            FeedbackPlatform.startFeedbackList(getContext());

            // 诸葛统计:
            ZhuGeIO.Event.id("评分引导 - 吐槽 - 点击").track();

        } else if (v.getId() == R.id.tv_next_time) { // 下次再说
            // 诸葛统计:
            ZhuGeIO.Event.id("评分引导 - 下次再说 - 点击").track();

        }

        // 不论点击哪里, 均关闭该对话框
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
