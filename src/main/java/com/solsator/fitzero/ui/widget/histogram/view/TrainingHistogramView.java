/*
 * Draws a training bar chart with min and max labels, an optional average line with its number and
 * label, and a rise-up animation for the bars. A TrainingCalculateDelegate, created in
 * initCalculateDelegate and fed by bindData, supplies every position, and the draw hooks only read
 * them back. startBarRisingAnimation resets a shared mPercentage. RisingAnimation then raises it
 * from 0 to 1, and onDrawBar applies it to each PercentageBar every frame. Subclasses may replace
 * the delegate and the average formatting.
 */
package com.solsator.fitzero.ui.widget.histogram.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.step.widget.BarModel;
import com.solsator.fitzero.ui.widget.histogram.delegate.AbstractCalculateDelegate;
import com.solsator.fitzero.ui.widget.histogram.delegate.TrainingCalculateDelegate;

import java.util.List;

/**
 * @desc 训练柱状图视图控件
 */
public class TrainingHistogramView extends AbstractHistogramView {

    /**
     * Package-private so subclasses such as RunningHistogramView can assign their own delegate.
     */
    TrainingCalculateDelegate mCalculateDelegate;

    /**
     * Set in initCalculateDelegate and handed both to the delegate and to drawAverageText, so
     * positioning and drawing use the same string.
     */
    String mAverageText;

    private float mCurrentMaxBarHeight;

    private final long mDefaultRisingAnimationDuration = 800;

    private RisingAnimation mRisingAnimation;

    /**
     * Height fraction applied to each PercentageBar when drawn. It stays 1, showing full bars,
     * until an animation starts.
     */
    private float mPercentage = 1;

    private final Path mAverageLinePath = new Path();

    public TrainingHistogramView(Context context) {
        this(context, null);
    }

    public TrainingHistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingHistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected AbstractCalculateDelegate initCalculateDelegate() {
        mAverageText = getResources().getString(R.string.text_average);
        mCalculateDelegate = new TrainingCalculateDelegate.Builder(getContext())
                .setDateTextPaint(mDateTextPaint)
                .setAverageTextPaint(mBackgroundTextPaint)
                .setAverageText(mAverageText)
                .build();
        return mCalculateDelegate;
    }

    @Override
    boolean isInit() {
        return mCalculateDelegate != null && !mCalculateDelegate.isDataEmpty();
    }

    @Override
    protected float getAxisStartX() {
        return mCalculateDelegate.getAxisX();
    }

    @Override
    protected float getAxisStartY() {
        return mCalculateDelegate.getAxisY();
    }

    @Override
    protected float getAxisStopX() {
        return getAxisStartX() + mCalculateDelegate.getAxisWidth();
    }

    @Override
    protected float getAxisStopY() {
        return getAxisStartY();
    }

    @Override
    protected void drawLines(Canvas canvas) {
        // The line, the number and the label all share this check, so an average of 0 hides all
        // three together.
        if (isNeedDrawAverageViews()) {
            float startX = mCalculateDelegate.getAverageLineX();
            float startY = mCalculateDelegate.getAverageLineY();
            float targetLineWidth = mCalculateDelegate.getAverageLineWidth();

            mAverageLinePath.reset();
            mAverageLinePath.moveTo(startX, startY);
            mAverageLinePath.lineTo(startX + targetLineWidth, startY);
            canvas.drawPath(mAverageLinePath, mBackgroundLinePaint);
        }
    }

    protected boolean isNeedDrawAverageViews() {
        return mCalculateDelegate.getAverageNum() > 0;
    }

    @Override
    protected void drawTexts(Canvas canvas) {
        // 绘制最小值
        drawMinNumText(canvas);
        // 绘制平均值
        drawAverageNumText(canvas);
        // 绘制平均标签
        drawAverageText(canvas);
        // 绘制最大值
        drawMaxNumText(canvas);
    }

    /**
     * 绘制最小值标签
     *
     * @param canvas
     */
    private void drawMinNumText(Canvas canvas) {
        String minNum = mCalculateDelegate.getMinNum();
        float textX = mCalculateDelegate.getMinNumTextX(minNum);
        float textBaseline = mCalculateDelegate.getMinNumTextBaseline();
        drawText(canvas, minNum, textX, textBaseline);
    }

    /**
     * 绘制平均值标签
     *
     * @param canvas
     */
    private void drawAverageNumText(Canvas canvas) {
        if (isNeedDrawAverageViews()) {
            String averageNum = getAverageNumStr();
            float textX = mCalculateDelegate.getAverageNumTextX(averageNum);
            float textBaseline = mCalculateDelegate.getAverageNumTextBaseline();
            drawText(canvas, averageNum, textX, textBaseline);
        }
    }

    @NonNull
    protected String getAverageNumStr() {
        // The cast truncates toward zero, so 7.9 shows as 7.
        return String.valueOf((int) mCalculateDelegate.getAverageNum());
    }

    /**
     * 绘制平均标签
     *
     * @param canvas
     */
    private void drawAverageText(Canvas canvas) {
        if (isNeedDrawAverageViews()) {
            float textX = mCalculateDelegate.getAverageTextX(mAverageText);
            float textBaseline = mCalculateDelegate.getAverageTextBaseline();
            drawText(canvas, mAverageText, textX, textBaseline);
        }
    }

    /**
     * 绘制最大值标签
     *
     * @param canvas
     */
    private void drawMaxNumText(Canvas canvas) {
        String maxNum = mCalculateDelegate.getMaxNum();
        float textX = mCalculateDelegate.getMaxNumTextX(maxNum);
        float textBaseline = mCalculateDelegate.getMaxNumTextBaseline();
        drawText(canvas, maxNum, textX, textBaseline);
    }

    private void drawText(Canvas canvas, String maxNum, float textX, float textBaseline) {
        canvas.drawText(maxNum, textX, textBaseline, mBackgroundTextPaint);
    }

    @Override
    protected void onDrawBar(Canvas canvas, AbstractHistogramView.Bar bar) {
        // Only PercentageBar instances are scaled, and other bars draw at their stored height. The
        // fraction is set before super draws, so the current frame uses it.
        if (bar instanceof PercentageBar) {
            ((PercentageBar) bar).setHeightPercentage(mPercentage);
        }

        super.onDrawBar(canvas, bar);
    }

    public void bindData(List<BarModel> barModels) {
        mCalculateDelegate.initData(barModels);
        invalidate();
    }

    public void startBarRisingAnimation() {
        // A running rise is cancelled so two animations never both write mPercentage.
        if (mRisingAnimation != null) {
            mRisingAnimation.cancel();
        }

        // Starting at 0 means bars begin collapsed at their bottoms instead of flashing at full
        // height before the first frame.
        mPercentage = 0;

        updateBarsVisibility(true);

        mRisingAnimation = new RisingAnimation();
        mRisingAnimation.setDuration(mDefaultRisingAnimationDuration);
        startAnimation(mRisingAnimation);
    }

    /**
     * interpolatedTime goes from 0 to 1 over the set duration. Copying it into mPercentage and
     * invalidating redraws the bars taller each frame. For example, at 0.5 every bar shows half
     * its height.
     */
    private class RisingAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            mPercentage = interpolatedTime;
            invalidate();
        }
    }

}
