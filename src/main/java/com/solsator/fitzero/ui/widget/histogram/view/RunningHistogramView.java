/*
 * Running variant of the training chart. It keeps all of TrainingHistogramView's drawing and only
 * swaps in a RunningCalculateDelegate and prints the average without truncating it to an int.
 */
package com.solsator.fitzero.ui.widget.histogram.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.histogram.delegate.AbstractCalculateDelegate;
import com.solsator.fitzero.ui.widget.histogram.delegate.RunningCalculateDelegate;

/**
 * @desc 跑步柱状图视图控件
 */
public class RunningHistogramView extends TrainingHistogramView {

    public RunningHistogramView(Context context) {
        this(context, null);
    }

    public RunningHistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunningHistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected AbstractCalculateDelegate initCalculateDelegate() {
        mAverageText = getResources().getString(R.string.text_average);
        // Stored in the inherited field, so every parent drawing step reads running geometry. The
        // assignment compiles only because RunningCalculateDelegate is a
        // TrainingCalculateDelegate.
        mCalculateDelegate = new RunningCalculateDelegate.Builder(getContext())
                .setDateTextPaint(mDateTextPaint)
                .setAverageTextPaint(mBackgroundTextPaint)
                .setAverageText(mAverageText)
                .build();
        return mCalculateDelegate;
    }

    @Override
    protected boolean isNeedDrawAverageViews() {
        return mCalculateDelegate.getAverageNum() > 0;
    }

    @Override
    @NonNull
    protected String getAverageNumStr() {
        // There is no int cast here, so a fractional average such as 3.5 prints as "3.5" where the
        // parent would print "3".
        return String.valueOf(mCalculateDelegate.getAverageNum());
    }

}
