/*
 * Wraps an inflated layout holding a TrainingProgressView, remaining-days texts and a medal image
 * into a view whose size follows the height spec. The progress view is created and wired first;
 * the account's total day count is then applied to it. setTrainedDays updates both the progress
 * view and the texts. Progress callbacks from the progress view show the medal and run the shimmer
 * once progress reaches 1.0.
 */
package com.solsator.fitzero.ui.widget.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.ui.widget.view.TrainingProgressView;
import com.solsator.fitzero.ui.widget.ShimmerFrameLayout;

public class TrainingScheduleView extends FrameLayout implements TrainingProgressView.ProgressListener {

    /**
     * %d is filled with the number of remaining days.
     */
    private static final String REMAIN_DAYS_FORMAT = "还需%d天训练";

    private ShimmerFrameLayout shimmerContent;
    private TrainingProgressView progressView;
    private TextView remainDaysText;
    private TextView remainDescriptionText;
    private ImageView medalView;
    private int totalDays;

    public TrainingScheduleView(Context context) {
        this(context, null);
    }

    public TrainingScheduleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // Inflated without a root and added below as the only child, which onLayout stretches over
        // the whole view.
        View view = View.inflate(getContext(), R.layout.layout_training_schedule, null);
        shimmerContent = (ShimmerFrameLayout) view.findViewById(R.id.training_schedule_content);
        shimmerContent.setDuration(5000);
        shimmerContent.setBaseAlpha(0.9f);
        shimmerContent.setDropoff(0.5f);
        progressView = (TrainingProgressView) view.findViewById(R.id.progress_view);
        progressView.setProgressListener(this);
        remainDaysText = (TextView) view.findViewById(R.id.tv_remain_days);
        remainDescriptionText = (TextView) view.findViewById(R.id.tv_remain_description);
        medalView = (ImageView) view.findViewById(R.id.iv_medal);

        addView(view);

        // This must come after progressView is looked up, because setTotalDays forwards the value
        // to it.
        setTotalDays(AccountManager.getTotalTrainingDays());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //强制长宽一致
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        getChildAt(0).layout(0, 0, getWidth(), getHeight());
    }

    public void setIsTrainingDashboard(boolean isTrainingDashboard) {
        if (isTrainingDashboard) {
            // Dashboard mode uses the alpha stroke with white texts; otherwise the beta stroke
            // with grey texts.
            progressView.setProgressStroke(R.color.training_progress_color_alpha);
            remainDaysText.setTextColor(ResourceUtils.getColor(R.color.white));
            remainDescriptionText.setTextColor(ResourceUtils.getColor(R.color.white));
        } else {
            progressView.setProgressStroke(R.color.training_progress_color_beta);
            remainDaysText.setTextColor(ResourceUtils.getColor(R.color.general1_666666));
            remainDescriptionText.setTextColor(ResourceUtils.getColor(R.color.general2_999999));
        }
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
        progressView.setTotalDays(totalDays);
    }

    /**
     * 设置训练进度
     */
    public void setTrainedDays(int progress) {
        // Only the upper bound is clamped, so the remaining count shown is never negative for
        // inputs above totalDays.
        if (progress > totalDays) {
            progress = totalDays;
        }
        progressView.setTrainedDays(progress);
        // With totalDays 21 and 18 trained days, both texts show 3.
        int remainDays = totalDays - progress;
        remainDaysText.setText(String.valueOf(remainDays));
        remainDescriptionText.setText(String.format(REMAIN_DAYS_FORMAT, remainDays));
    }

    @Override
    public void onProgressChanged(float progress) {
        // At 1.0 or more the medal shows and the shimmer runs; below that the medal is removed
        // from layout (GONE) and the shimmer stops.
        if (progress >= 1.0f) {
            medalView.setVisibility(VISIBLE);
            shimmerContent.startShimmerAnimation();
        } else {
            medalView.setVisibility(GONE);
            shimmerContent.stopShimmerAnimation();
        }
    }
}
