/*
 * Shows a vertical step-count card: a progress view on top and, below it, a histogram of the last
 * seven days of steps, whose heights follow a 416:200 weight ratio. The constructor builds both
 * children, so they exist before any bind call. bindData(PacerData, Activity) sends step count,
 * target and average to the progress view, keeps the PacerData, and feeds the newest seven history
 * entries to the histogram. bindData(int, Activity) updates only the progress view, using the
 * StepCounter target and a zero average. The histogram's click listener opens the step history
 * screen only after PacerData has been bound.
 */
package com.solsator.fitzero.ui.module.main.training.step.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.component.running.StepCounter;
import com.solsator.fitzero.data.bean.model.PacerData;
import com.solsator.fitzero.data.bean.vo.PacerProgressData;
import com.solsator.fitzero.ui.module.main.training.step.StepsHistoryActivity;
import com.solsator.fitzero.ui.widget.histogram.view.PacerHistogramView;

import java.util.ArrayList;
import java.util.List;

public class PacerView extends LinearLayout {

    //显示最近X天的步数历史，X目前为7，即显示最近7天的步数历史
    private final int mDefaultHistogramViewBarNum = 7;

    /**
     * Created once by initViews during construction, so the public methods can use them without
     * the data being bound first.
     */
    private PacerProgressView mPacerProgressView;
    private LinearLayout mHistogramParentLayout;
    private PacerHistogramView mSimpleHistogramView;

    /**
     * Set only by bindHistogramViewData; while null, clicks on the histogram do nothing.
     */
    private PacerData mPacerData;

    public PacerView(Context context) {
        this(context, null);
    }

    public PacerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PacerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Gives the two children weights of 416 and 200 out of 616, so the progress view gets
        // about 67.5% of the height.
        setWeightSum(416 + 200);
        //添加进度视图
        addPacerProgressView(context);
        //添加直方图表
        addPacerHistogramView(context);
    }

    //添加进度视图
    private void addPacerProgressView(Context context) {
        // Checking both the field and indexOfChild keeps a second call from adding a duplicate
        // child while this view is already attached.
        if (mPacerProgressView == null || indexOfChild(mPacerProgressView) == -1) {
            mPacerProgressView = new PacerProgressView(context);
            // A height of 0 with a weight lets LinearLayout split the vertical space by weight
            // alone.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            layoutParams.weight = 416.0f;
            mPacerProgressView.setLayoutParams(layoutParams);
            addView(mPacerProgressView);
        }
    }

    //添加直方图标
    private void addPacerHistogramView(Context context) {
        // Same guard and weight scheme as the progress view; the histogram itself sits inside this
        // wrapper, so its margins inset it within the 200-weight slot.
        if (mHistogramParentLayout == null || indexOfChild(mHistogramParentLayout) == -1) {
            mHistogramParentLayout = new LinearLayout(context);
            LayoutParams parentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            parentLayoutParams.weight = 200.0f;
            mHistogramParentLayout.setLayoutParams(parentLayoutParams);
            addView(mHistogramParentLayout);

            mSimpleHistogramView = new PacerHistogramView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = DisplayUtils.dp2px(context, 15);
            layoutParams.rightMargin = DisplayUtils.dp2px(context, 15);
            layoutParams.topMargin = DisplayUtils.dp2px(context, 15);
            layoutParams.bottomMargin = DisplayUtils.dp2px(context, 24);
            mSimpleHistogramView.setLayoutParams(layoutParams);
            mHistogramParentLayout.addView(mSimpleHistogramView);
            //对直方图表添加点击事件，跳转到步数历史页面
            mSimpleHistogramView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only navigates once bindData(PacerData, Activity) has run, so there is
                    // history to show.
                    if (mPacerData != null) {
                        StepsHistoryActivity.start(v.getContext(), "步数历史");
                    }
                }
            });
        }
    }


    /**
     * pacerData must be non-null, since both helpers call its getters directly.
     */
    public void bindData(PacerData pacerData, Activity activity) {
        //绑定数据源到进度视图
        bindProgressViewData(pacerData, activity);
        //绑定数据源到直方图表
        bindHistogramViewData(pacerData);
    }

    //使用本地步数数据绑定进度视图
    public void bindData(int localStepCount, Activity activity) {
        // Local step counts carry no average, so 0 is passed. mPacerData and the histogram stay
        // unchanged.
        int targetStepCount = StepCounter.getInstance().getTargetStepCount();
        bindProgressViewData(localStepCount, targetStepCount, 0, activity);
    }


    private void bindProgressViewData(PacerData pacerData, Activity activity) {
        PacerData.InfoEntity info = pacerData.getInfo();
        // A missing info entity gives 0 for both average and target.
        int averageSteps = info == null ? 0 : info.getAverageStepCount();
        bindProgressViewData(pacerData.getStepCount(), getTargetStepCount(pacerData), averageSteps, activity);
    }

    private void bindProgressViewData(int stepCount, int targetStepCount, int mAverageSteps, Activity activity) {
        PacerProgressData pacerProgressData = new PacerProgressData();
        pacerProgressData.setStepCount(stepCount);
        pacerProgressData.setTargetCount(targetStepCount);
        pacerProgressData.setAverageSteps(mAverageSteps);
        mPacerProgressView.bindData(pacerProgressData, activity);
    }

    private int getTargetStepCount(PacerData pacerData) {
        PacerData.InfoEntity info = pacerData.getInfo();
        return info == null ? 0 : info.getTarget();
    }

    private void bindHistogramViewData(PacerData pacerData) {
        // Stored before the bar check, so the history screen stays reachable even when too few
        // days exist to draw bars.
        mPacerData = pacerData;
        List<BarModel> barModels = getBarModels(pacerData);
        // With null or fewer than seven entries the histogram is not rebound and keeps whatever it
        // showed before.
        if (barModels != null && !barModels.isEmpty()) {
            int targetStepCount = getTargetStepCount(pacerData);
            mSimpleHistogramView.bindData(targetStepCount, barModels);
        }
    }

    //获取最近历史数据中X天的数据，用于绑定数据到直方图表
    private List<BarModel> getBarModels(PacerData pacerData) {
        List<BarModel> barModels = null;
        List<PacerData.HistoryEntity> historyEntities = pacerData.getHistory();
        // Returns null unless at least seven history entries exist. Shorter histories are not
        // padded.
        if (historyEntities != null && !historyEntities.isEmpty()) {
            //过滤数据
            if (historyEntities.size() >= mDefaultHistogramViewBarNum) {
                barModels = new ArrayList<>();
                // Takes the last seven entries in list order. For example, with 10 entries this is
                // subList(3, 10), which gives indexes 3 to 9.
                List<PacerData.HistoryEntity> entities = historyEntities.subList(
                        historyEntities.size() - mDefaultHistogramViewBarNum, historyEntities.size());
                for (PacerData.HistoryEntity entity : entities) {
                    BarModel barModel = new BarModel();
                    barModel.setDate(entity.getDateStr());                  //获取表示日期的字符串
                    barModel.setBarValue(entity.getStep());                 //获取步数
                    barModels.add(barModel);
                }
            }
        }
        return barModels;
    }


    /**
     * 隐藏步数错误提示
     */
    public void hideStepCountWrongHint() {
        if (mPacerProgressView != null) {
            // INVISIBLE, not GONE, so the progress layout keeps the hint's space and does not
            // shift.
            mPacerProgressView.updateStepCountWrongHintVisibility(INVISIBLE);
        }
    }

    /**
     * 计数器被杀时显示步数错误提示
     */
    public void showStepCountWrongHint() {
        // The hint appears only when the step counter reports that it was killed. Otherwise the
        // call does nothing.
        if (mPacerProgressView != null && StepCounter.getInstance().isBeKilled()) {
            mPacerProgressView.updateStepCountWrongHintVisibility(VISIBLE);
        }
    }

    /**
     * 跳过进度动画
     */
    public void endAnimationImmediately() {
        // No null check is needed because the constructor always creates the progress view.
        mPacerProgressView.endAnimation();
    }

    /**
     * 设置进度容器的点击事件，由外部传入
     */
    public void setPacerProgressContainerClick(OnClickListener pacerProgressContainerClick) {
        if (mPacerProgressView != null) {
            mPacerProgressView.setPacerProgressContainerClick(pacerProgressContainerClick);
        }
    }
}
