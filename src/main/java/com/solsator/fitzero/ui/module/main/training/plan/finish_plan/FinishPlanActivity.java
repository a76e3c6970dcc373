/*
 * Fills its views from the training plan history passed in the start intent. It shows the banner,
 * name, minutes, lesson count and calories, and a progress view set from the done ratio. It also
 * shows the logged-in user's avatar and name and the formatted start date. Sharing turns the
 * figures container into a bitmap for the share dialog. Restart reopens the same plan's detail by
 * id, and new plan starts plan making; both, like close, finish this screen.
 */
package com.solsator.fitzero.ui.module.main.training.plan.finish_plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.ScreenShotUtils;
import com.solsator.fitzero.component.thirdparty.share.model.FinishedPlanShareModel;
import com.solsator.fitzero.data.bean.model.TrainingPlanHistory;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;
import com.solsator.fitzero.ui.module.main.training.plan.make_plan.MakePlanFragment;
import com.solsator.fitzero.ui.module.main.training.plan.plan_detail.PlanDetailActivity;
import com.solsator.fitzero.ui.module.main.training.widget.PercentageProgressView;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A finished plan: its picture and name, the minutes trained, the lessons done, the calories
 * burnt and the share of its tasks done, with the user's avatar and name and the start date. The
 * user shares it (a picture of the figures), takes the same plan again or makes a new one.
 */
public class FinishPlanActivity extends BaseActivity {

    private static final String EXTRA_HISTORY = "extra_plan_history";

    ExImageView mEivTrainingBanner;
    LinearLayout mLlTrainingPlanDataContainer;
    TextView mTvPlanName;
    TextView mTvTrainingMinutes;
    TextView mTvCompleteTimes;
    TextView mTvFatBurningKilocalorie;
    AvatarView mAvUserAvatar;
    TextView mTvUserName;
    TextView mTvPlanStartDate;
    PercentageProgressView mPpvProgress;
    ImageView mIvLogo;

    private TrainingPlanHistory mHistory;
    private Unbinder mUnbinder;

    public static void start(Context context, TrainingPlanHistory history) {
        Intent intent = new Intent(context, FinishPlanActivity.class);
        intent.putExtra(EXTRA_HISTORY, history);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_plan);
        mUnbinder = ButterKnife.bind(this);
        // Every field filled below reads from this history object.
        mHistory = (TrainingPlanHistory) getIntent().getSerializableExtra(EXTRA_HISTORY);
        mEivTrainingBanner.load(mHistory.getImage());
        mTvPlanName.setText(mHistory.getName());
        mTvTrainingMinutes.setText(String.valueOf(mHistory.getDuration()));
        mTvCompleteTimes.setText(String.valueOf(mHistory.getCount()));
        mTvFatBurningKilocalorie.setText(String.valueOf(mHistory.getCalorie()));
        // The ratio is set before the progress view's start animation runs.
        mPpvProgress.setPercentage(mHistory.getRatio());
        mPpvProgress.startInitAnimation();
        UserResult user = LoggedInUser.getUserInfo();
        // With no logged-in user, the avatar and name keep their layout defaults.
        if (user != null) {
            mAvUserAvatar.setUser(user.getAvatar());
            mTvUserName.setText(user.getUserName());
        }
        // The start time is read as milliseconds since the epoch and written as a four-digit year,
        // then a two-digit month and day, joined by dots, inside the finish_plan_start_date
        // string.
        mTvPlanStartDate.setText(getString(R.string.finish_plan_start_date,
                new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(mHistory.getStartTime()))));
        // Hidden on screen from the start; it is shown only while the share picture is taken.
        mIvLogo.setVisibility(View.INVISIBLE);
    }

    /**
     * The picture shared is the figures' card, with the logo shown for it.
     */
    void onShareTrainingResult() {
        // Made visible before the figures container is turned into a bitmap for the share model,
        // and hidden again once the dialog has been shown.
        mIvLogo.setVisibility(View.VISIBLE);
        new ShareDialogFragment.Builder(this)
                .setShareModel(new FinishedPlanShareModel(this, mHistory,
                        ScreenShotUtils.getViewBitmap(mLlTrainingPlanDataContainer)))
                .setIsShowRecommendView(false)
                .show();
        mIvLogo.setVisibility(View.INVISIBLE);
    }

    void onRestartPlan() {
        // The same plan is reopened through its detail screen from its id, the way a link opens
        // it, and this screen then closes.
        PlanDetailActivity.startFromLink(this, String.valueOf(mHistory.getPlanId()));
        finish();
    }

    void onStartNewPlan() {
        MakePlanFragment.startMakePlan(this);
        finish();
    }

    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
