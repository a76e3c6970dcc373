/*
 * Shows a finished cycling ride's result, taken from the starting intent, and uploads it through
 * the presenter as soon as the screen opens. The presenter drives the view through showLoading and
 * dismissLoading, which switch the loading group and the button together. It then calls
 * onUploadSuccess or onUploadFailed, which relabel the single button and swap its click listener.
 * Each listener forwards the click to the activity inside the trace engine's enter and exit calls,
 * so the button either closes the screen or starts the same upload again. The labels are two-line
 * spans whose value is drawn larger than the name.
 */
package com.solsator.fitzero.ui.module.main.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.CyclingTrainingResult;
import com.solsator.fitzero.data.bean.vo.VideoTrainingDataCategory;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;


/**
 * The result of a cycling ride along a live or taped class: calories, distance and time, and the
 * averages of resistance, power, speed and cadence. The result is uploaded on opening; once it is
 * saved the button closes the screen, after a failure it uploads again.
 */
public class CyclingTrainingCompleteActivity extends BaseActivity implements CyclingTrainingDataContract.CyclingTrainingDataView {

    /**
     * Written by start and read by onCreate; onCreate reads it back with getSerializableExtra, so
     * the result must arrive as a Serializable.
     */
    private static final String EXTRA_RESULT = "extra_cycling_training_result";

    TextView mTvTitle;
    TextView mTvName;
    TextView mTvCalorie;
    TextView mTvDistance;
    TextView mTvDuration;
    Button mBtn;
    TextView mTvAverageResistance;
    TextView mTvAveragePower;
    TextView mTvAverageSpeed;
    TextView mTvAverageCadence;
    Group mLoadingGroup;
    /**
     * Pixel sizes for the AbsoluteSizeSpan on the value line. The XL size is used for calories,
     * distance and duration, and the M size for the four averages.
     */
    int mTextSizeXl;
    int mTextSizeM;
    int mMarginS;
    int mMarginM;

    private Unbinder mUnbinder;
    /**
     * Kept so that a retry uploads the very result that was shown.
     */
    private CyclingTrainingResult mResult;
    private CyclingTrainingDataPresenter mPresenter;

    public static void start(Context context, CyclingTrainingResult result) {
        Intent intent = new Intent(context, CyclingTrainingCompleteActivity.class);
        intent.putExtra(EXTRA_RESULT, result);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycling_training_complete);
        mUnbinder = ButterKnife.bind(this);
        mResult = (CyclingTrainingResult) getIntent().getSerializableExtra(EXTRA_RESULT);
        // Without a result there is nothing to show or upload, so the screen closes before the
        // presenter is made. mPresenter then stays null, which onDestroy checks for.
        if (mResult == null) {
            finish();
            return;
        }
        // The figures are filled in before the upload starts, so they appear whatever the upload's
        // outcome.
        showResult(mResult);

        mPresenter = new CyclingTrainingDataPresenter();
        mPresenter.attachView(this);
        // The button has no click listener of its own until the presenter reports success or
        // failure.
        mPresenter.uploadResult(mResult);
    }

    @Override
    public String getPageName() {
        return "骑行训练完成";
    }

    private void showResult(CyclingTrainingResult result) {
        mTvTitle.setText(R.string.cycling_training_complete);
        // A result with no video shows an empty name instead of failing.
        mTvName.setText(result.getVideo() == null ? "" : result.getVideo().getLiveName());
        mTvCalorie.setText(data(R.string.video_live_training_data_name_calories,
                VideoTrainingDataCategory.CALORIES, result.getTotalCalories(), mTextSizeXl));
        mTvDistance.setText(data(R.string.video_live_training_data_name_distance,
                VideoTrainingDataCategory.DISTANCE, result.getTotalDistance(), mTextSizeXl));
        // Duration is whole minutes by integer division, so 179 seconds shows 2 and anything under
        // 60 shows 0. The unit comes from a string resource, not from a data category.
        mTvDuration.setText(number(getString(R.string.cycling_duration),
                String.valueOf(result.getDurationInSecond() / 60), getString(R.string.cycling_unit_minute), mTextSizeXl));
        mTvAverageResistance.setText(data(R.string.cycling_average_resistance,
                VideoTrainingDataCategory.RESISTANCE, result.getResistance(), mTextSizeM));
        mTvAveragePower.setText(data(R.string.cycling_average_power,
                VideoTrainingDataCategory.OUTPUT_POWER, result.getAveragePower(), mTextSizeM));
        mTvAverageSpeed.setText(data(R.string.cycling_average_speed,
                VideoTrainingDataCategory.SPEED, result.getAverageSpeed(), mTextSizeM));
        mTvAverageCadence.setText(data(R.string.cycling_average_cadence,
                VideoTrainingDataCategory.CADENCE, result.getAverageCadence(), mTextSizeM));
    }

    /**
     * A ride's value as its category shows it, with the category's unit.
     */
    private CharSequence data(int name, VideoTrainingDataCategory category, double value, int valueSize) {
        // The category turns the raw double into its display string and supplies the string
        // resource for its unit.
        return number(getString(name), category.convertToShowValue(value), getString(category.getDataUnit()), valueSize);
    }

    /**
     * "name", then on the next line the value in the given size and its unit.
     */
    private static CharSequence number(String name, String value, String unit, int valueSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(name).append('\n');
        // The span covers only the value, since start is taken after the name and the newline. For
        // the name "Power" the value starts at index 6.
        int start = builder.length();
        builder.append(value);
        // EXCLUSIVE_EXCLUSIVE keeps the larger size from spreading to the space and unit appended
        // right after the value.
        builder.setSpan(new AbsoluteSizeSpan(valueSize), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // An empty unit adds no trailing space.
        if (unit.length() > 0) {
            builder.append(' ').append(unit);
        }
        return builder;
    }

    @Override
    public void showLoading() {
        mLoadingGroup.setVisibility(View.VISIBLE);
        // The button is disabled while an upload runs, so it cannot start a second upload on top
        // of the first.
        mBtn.setEnabled(false);
    }

    @Override
    public void dismissLoading() {
        mLoadingGroup.setVisibility(View.GONE);
        mBtn.setEnabled(true);
    }

    @Override
    public void onUploadSuccess() {
        mBtn.setText(R.string.cycling_done);
        // Setting a new listener replaces the old one, so after success the button only closes the
        // screen.
        mBtn.setOnClickListener(new DoneClickListener(this));
    }

    @Override
    public void onUploadFailed(Throwable t) {
        mBtn.setText(R.string.cycling_upload_again);
        // Each failure installs the retry listener again, so the button keeps offering a retry
        // until an upload succeeds.
        mBtn.setOnClickListener(new UploadAgainClickListener(this));
    }

    final void onDoneClick(View view) {
        finish();
    }

    final void onUploadAgainClick(View view) {
        // Uploads the result kept from onCreate, not a fresh copy read from the intent.
        mPresenter.uploadResult(mResult);
    }

    @Override
    protected void onDestroy() {
        // mPresenter is null when onCreate closed early for want of a result.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Click listener that forwards to the activity, wrapped in the trace engine's enter and exit
     * calls.
     */
    static final class DoneClickListener implements View.OnClickListener {
        private final CyclingTrainingCompleteActivity activity;

        DoneClickListener(CyclingTrainingCompleteActivity cyclingTrainingCompleteActivity) {
            this.activity = cyclingTrainingCompleteActivity;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Exit is called only after the forwarded call returns normally; if that call throws, exit
            // is skipped.
            this.activity.onDoneClick(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Same as the other forwarder, but for the activity's upload-failed handler.
     */
    static final class UploadAgainClickListener implements View.OnClickListener {
        private final CyclingTrainingCompleteActivity activity;

        UploadAgainClickListener(CyclingTrainingCompleteActivity cyclingTrainingCompleteActivity) {
            this.activity = cyclingTrainingCompleteActivity;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // The trace enter and exit calls must stay paired around the forwarded call.
            this.activity.onUploadAgainClick(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
