/*
 * Collects badges earned from lesson results, running results and punch events, then shows them
 * together in the badge screen. Bus handlers add to one pending list. showDialogIfNecessary hands
 * the whole batch to BadgeDetailActivity, empties the list and marks the badge screen as showing.
 * When the bus reports that screen closed, onDismiss clears the mark and notifies the training
 * fragment. The constructor registers on the bus, so destroy must be called to unregister and
 * release the activity.
 */
package com.solsator.fitzero.ui.module.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.event.PunchStateChangeEvent;
import com.solsator.fitzero.data.bean.event.RunningEvent;
import com.solsator.fitzero.data.bean.model.Badge;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.LessonFinishTrainingResult;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.ui.module.basic.dialog.NotificationPermissionDialog;
import com.solsator.fitzero.ui.module.main.profile.badge.detail.BadgeDetailActivity;
import com.solsator.fitzero.ui.module.main.training.TrainingMainFragment;
import com.squareup.otto.Subscribe;
import com.solsator.fitzero.data.bean.event.ShowBadgeFragmentDismissEvent;

import java.util.ArrayList;
import java.util.List;
import com.solsator.fitzero.ui.activity.MainActivity;

public class MainActivityDialogController implements DialogInterface.OnDismissListener {

    private MainActivity mActivity;
    private NotificationPermissionDialog mPermissionDialog;
    /**
     * Pending badges; null until the first add and reset to null once handed to the badge screen,
     * so each batch is shown once.
     */
    private ArrayList<Badge> mBadges;
    /**
     * True from launching the badge screen until its dismiss event or a direct onDismiss call.
     */
    private boolean mIsBadgeDialogShowing;

    public MainActivityDialogController(MainActivity activity) {
        mActivity = activity;
        BusUtils.register(this);
    }

    public void showDialogIfNecessary() {

        //勋章提示框
        showUnlockNewBadgeDialogNecessary();

    }

    public void destroy() {
        BusUtils.unregister(this);
        // After this, onDismiss skips the fragment callback because the activity reference is
        // gone.
        mActivity = null;
    }

    //有些地方在finishTraining之后收到了服务器返回的badges就放在CategoryEvent的data里
    @Subscribe
    public void onEvent(CategoryEvent event) {
        getBadgeData(event);
    }

    //有些地方是在RunningEvent的RunningResponseData里面会返回badges
    @Subscribe
    public void onEvent(RunningEvent event) {
        // Only type 1 carries badges here; other event types are ignored.
        if (event.mType == 1) {
            //容错处理
            if (event.mRunningResponseData == null) return;

            if (event.mRunningResponseData.hasBadges()) {
                //加入到勋章对话框之中
                getAllBadgeList().addAll(event.mRunningResponseData.getBadges());
            }
        }
    }

    private void getBadgeData(CategoryEvent event){
        Bundle bundle = event.data;
        if (bundle != null) {
            // Both extras must be present; if either is missing, nothing is added, even when
            // badges exist.
            Lesson lesson = (Lesson) bundle.getSerializable("extra_lesson");
            LessonFinishTrainingResult lessonFinishTrainingResult =
                    (LessonFinishTrainingResult) bundle.getSerializable("extra_category_lesson_finish");
            if (lesson == null || lessonFinishTrainingResult == null) {
                return;
            }
            List<Badge> lessonBadges = lessonFinishTrainingResult.badges;
            if (lessonBadges != null) {
                getAllBadgeList().addAll(lessonBadges);
            }
        }
    }

    //有些地方是在打卡成功之后立马会返回badges
    @Subscribe
    public void onEvent(PunchStateChangeEvent event) {
        // Only type 1 events count; a null result or null list returns early, and an empty list
        // adds nothing.
        if (event.getType() == 1) {
            List<Badge> punchBadges;
            NewPunchResult punchResult = event.getPunchResult();
            if (punchResult == null || punchResult.getPunchBadges() == null)
                return;

            punchBadges = punchResult.getPunchBadges();
            if (!punchBadges.isEmpty()) {
                getAllBadgeList().addAll(punchBadges);
            }
        }
    }



    private ArrayList<Badge> getAllBadgeList() {
        if (mBadges == null) {
            // Initial capacity 2; the list grows as more badges arrive.
            mBadges = new ArrayList<>(2);
        }
        return mBadges;
    }

    private boolean showUnlockNewBadgeDialogNecessary() {
        final boolean result;

        if (mBadges != null && !mBadges.isEmpty()) {
            result = true;
            mIsBadgeDialogShowing = true;
            // The list is swapped out before launch, so badges arriving while the screen is open
            // start a new batch rather than changing the one being shown.
            List<Badge> tempBadges = mBadges;
            mBadges = null;
            ZhuGeIO.Event.id("勋章对话框展示").track();
            BadgeDetailActivity.launchAsMoreBadges(mActivity, tempBadges);
        } else {
            // False means nothing was pending; showDialogIfNecessary ignores the return value.
            result = false;
        }

        return result;
    }

    public void showNotificationPermissionDialog() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mActivity);
        boolean areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        if (!areNotificationsEnabled) {
            // Only when notifications are off: the dialog is created once and reused, and
            // isShowing prevents calling show on it while it is already visible.
            if (mPermissionDialog == null) {
                mPermissionDialog = new NotificationPermissionDialog(mActivity);
            }
            if (!mPermissionDialog.isShowing()) {
                mPermissionDialog.show();
            }
        }

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Also called with null from the bus handler below, so the argument must not be used.
        mIsBadgeDialogShowing = false;
        if (mActivity != null) {
            TrainingMainFragment fragment = mActivity.findTrainingFragment();
            if (fragment != null) {
                fragment.onBadgeDialogDismiss();
            }
        }
    }

    /** The badge screen that showDialogIfNecessary opened (BadgeDetailActivity) has closed. */
    @Subscribe
    public void onEvent(ShowBadgeFragmentDismissEvent event) {
        // Without this flag check, dismiss events for a badge screen not launched by this
        // controller would notify the training fragment.
        if (mIsBadgeDialogShowing) {
            onDismiss(null);
        }
    }

    public boolean isBadgeDialogShowing() {
        return mIsBadgeDialogShowing;
    }
}
