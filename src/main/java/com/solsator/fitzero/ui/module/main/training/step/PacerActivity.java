/*
 * Shows today's steps and the last week. The count passed to start is only a floor. onCreate,
 * onRestart and a tap on today's count each ask the presenter for the server's data. On success
 * the data is merged with the local count before binding; on failure the local count alone is
 * bound. Sharing takes a bitmap of the PacerView together with the local count. mStepCount carries
 * the merged figure forward to the next fetch.
 */
package com.solsator.fitzero.ui.module.main.training.step;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.ScreenShotUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.component.running.StepCounter;
import com.solsator.fitzero.data.bean.model.PacerData;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.training.step.widget.PacerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Today's steps: the progress ring towards the goal with distance and calories, and the last
 * seven days under it. The server's figures are raised to the local count when it is higher;
 * offline, the local count alone is shown.
 */
public class PacerActivity extends BaseActivity implements PacerContract.View {

    /**
     * Key for the step count passed through start.
     */
    private static final String EXTRA_STEP_COUNT = "extra_step_count";

    @BindView(R.id.title_view)
    View mTitleView;
    @BindView(R.id.title_tv_text)
    TextView mTitleTv;
    @BindView(R.id.action_image_1)
    ImageView mTitleAction1Iv;
    @BindView(R.id.title_iv_back)
    ImageView mBackIv;
    @BindView(R.id.pacer_view)
    PacerView mPacerView;

    private Unbinder mUnbinder;
    private PacerContract.Presenter mPresenter;
    /**
     * Starts as the count passed to start, or 0 if none was passed. After each successful fetch it
     * holds the merged count.
     */
    private int mStepCount;

    public static void start(Context context, int stepCount) {
        Intent intent = new Intent(context, PacerActivity.class);
        intent.putExtra(EXTRA_STEP_COUNT, stepCount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pacer);
        mUnbinder = ButterKnife.bind(this);
        mTitleTv.setText(R.string.pacer_title);
        mStepCount = getIntent().getIntExtra(EXTRA_STEP_COUNT, 0);
        mPacerView.setPacerProgressContainerClick(new InitViewClickListener(this));

        mPresenter = new PacerPresenter();
        mPresenter.attachView(this);
        mPresenter.fetchPacerData(this);
    }

    @Override
    public String getPageName() {
        return "计步首页";
    }

    /** Back from the goal screen (or the history): the figures again, with the goal just saved. */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.fetchPacerData(this);
    }

    private int getLocalStepCount() {
        // Example: 1200 from the intent and 1500 from the counter give 1500; with 1800 from the
        // intent it stays 1800.
        return Math.max(mStepCount, StepCounter.getInstance().getTodaySteps());
    }

    /** A tap on today's count reloads the figures. */
    void onInitViewClick(View view) {
        mPresenter.fetchPacerData(this);
    }

    public void onClickShare() {
        // The dialog shown here is dismissed by the share-failure callback or by onPause.
        BlockLoadingDialog.showLoading(this, R.string.loading);
        // The bitmap is taken from the view as it is drawn at the time of the tap.
        mPresenter.sharePacerView(this, getLocalStepCount(), ScreenShotUtils.getViewBitmap(mPacerView));
    }

    public void onTitleBackClick() {
        finish();
    }

    @Override
    public void fetchPacerDataSuccess(PacerData pacerData) {
        // The merge happens before mStepCount is read back, so the next getLocalStepCount starts
        // from the merged value.
        pacerData.syncLocalStepCount(getLocalStepCount());
        mStepCount = pacerData.getStepCount();
        mPacerView.bindData(pacerData, this);
        mPacerView.showStepCountWrongHint();
    }

    @Override
    public void fetchPacerDataFailed() {
        // A failed fetch falls back to the local count.
        showStepProgressViewWithLocalData();
    }

    @Override
    public void showStepProgressViewWithLocalData() {
        // Binds the count only, without the server's week or goal data.
        mPacerView.bindData(getLocalStepCount(), this);
        mPacerView.showStepCountWrongHint();
    }

    @Override
    public void dismissLoadingDialogAndShowToastWhenShareFailure() {
        BlockLoadingDialog.dismissDialog();
        ToastUtils.showToast(R.string.share_failed);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen dismisses any dialog, including one left showing by a share.
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter first, then releases the view bindings.
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }
}
