/*
 * Shows the training plan carried in the intent and lets the user act on it. onCreate fills the
 * rows from that plan, registers on the event bus, reads the saved calendar-sync choice and sets
 * up a download presenter for the plan's id. The presenter reports back through the View
 * callbacks, and these switch between a single state line and a progress row. mPlan is the shared
 * state: a pause or resume event replaces it with the server's copy, and the pause, resume and
 * exit actions read it. The bus registration and the presenter attachment made in onCreate are
 * undone in onDestroy.
 */
package com.solsator.fitzero.ui.module.main.training.plan.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.TrainingPlanEvent;
import com.solsator.fitzero.data.bean.model.ManagePlanResult;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.vo.TrainPlanWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.profile.settings.CalendarPresenter;
import com.solsator.fitzero.ui.module.main.profile.settings.training_remind.TrainingAlertFragment;
import com.solsator.fitzero.ui.module.main.training.plan.PlanPauseFragment;
import com.solsator.fitzero.ui.module.main.training.plan.PlanResumeFragment;
import com.solsator.fitzero.ui.module.main.training.widget.PercentageProgressView;
import com.solsator.fitzero.ui.widget.BadgeView;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The menu of the user's plan: its name, start date, pauses and progress; the training reminder,
 * syncing to the system calendar, pausing or resuming, downloading all its videos, and quitting
 * it (then asking why).
 */
public class TrainingPlanMenuActivity extends BaseActivity implements TrainingPlanDownloadContract.View {

    /**
     * Intent extra keys. start writes them and onCreate reads them, so both must use these
     * constants.
     */
    private static final String EXTRA_PLAN = "extra_plan";
    private static final String EXTRA_DOWNLOAD_SUCCESS = "extra_download_success";
    private static final String EXTRA_DOWNLOAD_ERROR = "extra_download_error";

    LinearLayout mLlRootView;
    TextView mTvPlanName;
    TextView mTvJoinPlanDate;
    TextView mTvDelayTimes;
    PercentageProgressView mPpvProgress;
    View mLlSettingTrainingRemind;
    CheckBox mCbSyncToSystemCalendar;
    View mLlSyncToSystemCalendar;
    TextView mTvPauseOrResume;
    TextView mTvDownloadAll;
    TextView mTvDownloadDesc;
    TextView mTvDownloadState;
    TextView mTvDownloadProgress;
    ProgressBar mPbDownloadProgress;
    View mDownloadingView;
    View mDownloadItemView;
    BadgeView mBadgeView;
    /**
     * Text colors for the pause/resume row: mMainRed while the plan is paused, when the row offers
     * to resume, and mGrayColor otherwise.
     */
    int mMainRed;
    int mGrayColor;

    /**
     * Comes from the intent in onCreate and is replaced with the server's copy after a pause or
     * resume event. The rows, the pause and resume dialogs and the exit request all read it.
     */
    private TrainPlanWrapper mPlan;
    private Unbinder mUnbinder;
    private TrainingPlanDownloadPresenter mDownloadPresenter;
    private CalendarPresenter mCalendarPresenter;

    /**
     * If downloadSuccess is true the menu shows the plan as downloaded. Otherwise a non-empty
     * downloadErrorMsg is shown as the download state, together with the badge.
     */
    public static void start(Activity activity, TrainPlanWrapper plan, boolean downloadSuccess, String downloadErrorMsg) {
        Intent intent = new Intent(activity, TrainingPlanMenuActivity.class);
        intent.putExtra(EXTRA_PLAN, plan);
        intent.putExtra(EXTRA_DOWNLOAD_SUCCESS, downloadSuccess);
        intent.putExtra(EXTRA_DOWNLOAD_ERROR, downloadErrorMsg);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_plan_menu);
        mUnbinder = ButterKnife.bind(this);
        // The lines below use the plan without a null check, so this screen must be opened through
        // start.
        mPlan = (TrainPlanWrapper) getIntent().getSerializableExtra(EXTRA_PLAN);

        mTvPlanName.setText(mPlan.getName());
        // getFirstDayTime is taken as epoch milliseconds and formatted as year.month.day in the
        // default locale.
        mTvJoinPlanDate.setText(getString(R.string.plan_menu_join_date,
                new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(mPlan.getFirstDayTime()))));
        mPpvProgress.setPercentage(mPlan.getFinishedTasksPercentage());
        mPpvProgress.startInitAnimation();
        showPauseState();
        BusUtils.register(this);

        mCalendarPresenter = new CalendarPresenter(this);
        // The checkbox starts from the saved preference, not from what the system calendar holds.
        mCbSyncToSystemCalendar.setChecked(mCalendarPresenter.isOpenSyncTrainingEventToSystemCalendar());

        mDownloadPresenter = new TrainingPlanDownloadPresenter(this, String.valueOf(mPlan.getId()));
        mDownloadPresenter.attachView(this);
        String error = getIntent().getStringExtra(EXTRA_DOWNLOAD_ERROR);
        // Precedence: a success flag or an already downloaded plan shows "downloaded", then a
        // passed error, then "not downloaded". For example, success false with nothing on disk and
        // error "x" shows x.
        if (getIntent().getBooleanExtra(EXTRA_DOWNLOAD_SUCCESS, false) || mDownloadPresenter.isDownloaded()) {
            onDownloadFinish();
        } else if (!TextUtils.isEmpty(error)) {
            showDownloadState(error);
        } else {
            showDownloadState(getString(R.string.plan_menu_not_downloaded));
        }
        // This depends only on the intent's error. With an error and a plan already downloaded,
        // the state reads "downloaded" and the badge is still visible until onDownloadPlan hides
        // it.
        mBadgeView.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
    }

    private void showPauseState() {
        // Example: a paused plan with 2 pauses shows the count 2, offers resume and uses mMainRed.
        mTvDelayTimes.setText(getString(R.string.plan_menu_delay_times, mPlan.getPauseCount()));
        boolean paused = mPlan.isPause();
        mTvPauseOrResume.setText(paused ? R.string.plan_menu_resume : R.string.plan_menu_pause);
        mTvPauseOrResume.setTextColor(paused ? mMainRed : mGrayColor);
    }

    /**
     * A pause or resume that this menu started: its rows show the plan as the server now has it.
     */
    @Subscribe
    public void onEvent(TrainingPlanEvent event) {
        // Other states, such as the STATE_DEL that exitPlan posts, are ignored here.
        if (event.getState() == TrainingPlanEvent.STATE_PAUSE || event.getState() == TrainingPlanEvent.STATE_RESUME) {
            // The request runs on an IO thread and delivers on the main thread, so onSuccess can
            // touch views.
            addSubscription(RepositoryFactory.getTrainingRepo().getPlanOfMine()
                    .compose(RxSchedulers.<Resp<TrainingPlanDetail>>applyIOToMainThreadSchedulers())
                    .subscribe(new ApiSubscriber<Resp<TrainingPlanDetail>>() {
                        @Override
                        public void onSuccess(Resp<TrainingPlanDetail> detail) {
                            // Only success is handled here, so the rows change only once the fresh
                            // plan arrives.
                            mPlan = new TrainPlanWrapper(detail.getData());
                            showPauseState();
                        }
                    }));
        }
    }

    void onSettingTrainingRemind() {
        TrainingAlertFragment.start(this);
    }

    void onSettingSycnToSystemCalendar() {
        // The new state is the inverse of what is shown. The preference is saved first, then
        // events are added when turning on or all removed when turning off.
        boolean sync = !mCbSyncToSystemCalendar.isChecked();
        mCbSyncToSystemCalendar.setChecked(sync);
        mCalendarPresenter.saveOpenSyncTrainingEventToSystemCalendar(sync);
        if (sync) {
            mCalendarPresenter.syncToSystemCalendar(true);
        } else {
            mCalendarPresenter.removeAllTrainingEventToSystemCalendar();
        }
    }

    void onClick() {
        // Same action as onDownloadPlan.
        onDownloadPlan();
    }

    void onDownloadPlan() {
        // The badge is hidden as soon as the user tries again. false is passed here; the
        // mobile-network dialog in onStartDownloadOnMobileNet starts the download with true once
        // the user agrees.
        mBadgeView.setVisibility(View.GONE);
        mDownloadPresenter.toggleDownload(false);
    }

    void onPauseOrResume() {
        // Resuming needs the current task index. Pausing needs no arguments.
        if (mPlan.isPause()) {
            PlanResumeFragment.newInstance(mPlan.getCurrentIndex()).show(getSupportFragmentManager());
        } else {
            PlanPauseFragment.newInstance().show(getSupportFragmentManager());
        }
    }

    void onExitPlan() {
        // Quitting deletes the plan on the server, so it is confirmed first. Cancel just closes
        // the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.plan_menu_exit_confirm)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitPlan();
                    }
                })
                .show();
    }

    private void exitPlan() {
        addSubscription(RepositoryFactory.getTrainingRepo().delPlan(mPlan.getId())
                .compose(RxSchedulers.<Resp<ManagePlanResult>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<ManagePlanResult>>() {
                    @Override
                    public void onSuccess(Resp<ManagePlanResult> result) {
                        // The cached user's plan id is cleared so later reads see no plan. With no
                        // cached user this step is skipped.
                        UserResult user = LoggedInUser.getUserInfo();
                        if (user != null) {
                            user.setTrainingPlanId(0);
                            LoggedInUser.setUserInfo(user);
                        }
                        // Listeners hear of the deletion before the feedback dialog opens and this
                        // activity finishes. The dialog's id, name and index still come from
                        // mPlan.
                        BusUtils.mainThreadPost(new TrainingPlanEvent(TrainingPlanEvent.STATE_DEL));
                        FeedbackPlanDialog.show(TrainingPlanMenuActivity.this, mPlan.getId(), mPlan.getName(),
                                mPlan.getCurrentIndex());
                        finish();
                    }
                }));
    }

    void onClose() {
        finish();
    }

    private void showDownloadState(String state) {
        // Hides the progress row and shows the state line. onDownloadProgress does the reverse, so
        // only one of the two is visible.
        mDownloadingView.setVisibility(View.GONE);
        mTvDownloadState.setVisibility(View.VISIBLE);
        mTvDownloadState.setText(state);
    }

    @Override
    public void onDownloadFinish() {
        showDownloadState(getString(R.string.plan_menu_downloaded));
    }

    @Override
    public void onDownloadFailed(Throwable e) {
        // An exception with an empty or null message falls back to the generic retry text.
        showDownloadState(TextUtils.isEmpty(e.getMessage()) ? getString(R.string.download_failed_and_retry) : e.getMessage());
    }

    @Override
    public void onDownloadPause() {
        showDownloadState(getString(R.string.download_paused));
    }

    @Override
    public void onDownloadProgress(int percent, long fileSize, long speed) {
        mTvDownloadState.setVisibility(View.GONE);
        mDownloadingView.setVisibility(View.VISIBLE);
        mPbDownloadProgress.setProgress(percent);
        // Example: a percent of 42 sets the bar to 42 and the text to "42%".
        mTvDownloadProgress.setText(percent + "%");
    }

    @Override
    public void onStartDownloadOnMobileNet(String planSize) {
        // planSize is inserted into the warning text as given.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.plan_menu_download_on_mobile, planSize))
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDownloadPresenter.startDownload(true);
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Reverses the bus registration and the presenter attachment made in onCreate, then
        // releases the view bindings.
        BusUtils.unregister(this);
        mDownloadPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }
}
