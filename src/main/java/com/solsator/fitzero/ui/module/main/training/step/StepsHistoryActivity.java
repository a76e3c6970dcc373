/*
 * Shows the user's daily step history. onCreate asks the running repository for pacer data and
 * hands its history list to the bar chart. The chart then selects the latest day and calls back
 * onDaySelected, which fills in that day's figures. Each later tap on a bar calls onDaySelected
 * again with that day. A failed request or an empty response leaves the chart empty and the
 * figures unset, with a toast only on failure.
 */
package com.solsator.fitzero.ui.module.main.training.step;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.model.PacerData;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.training.step.widget.StepsHistoryChatView;
import com.solsator.fitzero.ui.module.main.training.widget.PercentageProgressView;

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The step history: a bar for each day the server keeps, and for the selected day (the latest at
 * first) its steps, goal, share of the goal, distance and calories.
 */
public class StepsHistoryActivity extends BaseActivity implements StepsHistoryChatView.OnDaySelectedListener {

    private static final String EXTRA_TITLE = "extra_title";

    @BindView(R.id.title_view)
    LinearLayout mTitleView;
    @BindView(R.id.title_iv_back)
    ImageView mTitleIvBack;
    @BindView(R.id.title_tv_text)
    TextView mTitleTvText;
    @BindView(R.id.rv_steps_history_chat)
    StepsHistoryChatView mRvStepsHistoryChat;
    @BindView(R.id.tv_steps_of_day)
    FontTextView mTvStepsOfDay;
    @BindView(R.id.tv_steps_goal)
    TextView mTvStepsGoal;
    @BindView(R.id.progress_view)
    PercentageProgressView mProgressView;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_calories)
    TextView mTvCalories;

    private Unbinder mUnbinder;

    /**
     * The title is shown as the title bar text.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, StepsHistoryActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps_history);
        mUnbinder = ButterKnife.bind(this);
        mTitleTvText.setText(getIntent().getStringExtra(EXTRA_TITLE));
        // Set before the request so that the chart's selection of the latest day, made inside
        // setData, reaches this activity.
        mRvStepsHistoryChat.setOnDaySelectedListener(this);

        addSubscription(RepositoryFactory.getRunningRepo().getPacerData(0L)
                .compose(RxSchedulers.<Resp<PacerData>>applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<Resp<PacerData>>() {
                    @Override
                    protected void success(Resp<PacerData> resp) {
                        // A null response or null data leaves the chart as it was, with no toast.
                        if (resp != null && resp.getData() != null) {
                            mRvStepsHistoryChat.setData(resp.getData().getHistory());
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        ToastUtils.showToast(R.string.net_status_error_no_connection);
                    }
                }));
    }

    @Override
    public String getPageName() {
        return "步数历史";
    }

    public void onClickBack() {
        finish();
    }

    /**
     * Called by the chart for the latest day once data loads, and again for each tapped day; it
     * overwrites all five figures each time.
     */
    @Override
    public void onDaySelected(PacerData.HistoryEntity day) {
        mTvStepsOfDay.setText(String.valueOf(day.getStep()));
        mTvStepsGoal.setText(getString(R.string.format_pacer_target, String.valueOf(day.getTarget())));
        // A day with no goal (target 0 or less) shows 0% instead of the entity's percentage.
        mProgressView.setPercentage(day.getTarget() > 0 ? day.getPercentage() : 0, true);
        // Distance keeps two decimals and calories none, using the device locale's decimal mark: a
        // distance of 3.456 shows as 3.46, and 123.6 calories as 124.
        mTvDistance.setText(String.format(Locale.getDefault(), "%.2f", day.getDistance()));
        mTvCalories.setText(String.format(Locale.getDefault(), "%.0f", day.getCalories()));
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
