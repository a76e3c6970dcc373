/*
 * Lays out a pie chart and its legend side by side, each taking half the width. The inflated chart
 * layout sits on the left, and on the right a vertical column built in code holds a total line
 * followed by one coloured-dot row per data item. An Adapter supplies the item count, values,
 * colours and texts. setAdapter rebuilds both the pie sectors and the legend from it. The
 * animation methods pass straight through to the inner PieChartView.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center.widget;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.DotDrawable;
import com.solsator.fitzero.ui.widget.span.CustomSpan;

import java.util.ArrayList;
import java.util.List;

public class PieChartAccumulateView extends LinearLayout {

    /**
     * Holds the last adapter given. It is only read during setAdapter, so changes in its data
     * appear only when setAdapter is called again.
     */
    private Adapter mAdapter;
    private LinearLayout mDataTextLayout;
    private TextView mDataSumTv;
    @BindView(R.id.pieChartView)
    PieChartView mPieChartView;
    @BindView(R.id.tv_pie_desc)
    TextView mTvPieChartDesc;
    @BindColor(R.color.main2_333333)
    @ColorInt
    int mTextColor;
    @BindDimen(R.dimen.text_size_13)
    int mTextSize;
    @BindDimen(R.dimen.dimen_10)
    int mDp10;
    @BindDimen(R.dimen.dimen_5)
    int mMargin;

    public PieChartAccumulateView(Context context) {
        this(context, null);
    }

    public PieChartAccumulateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartAccumulateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        // Inflated without attaching so it can be added with its own weighted layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_piechart_data, this, false);
        // A zero width with weight 1 on both children splits the horizontal space equally between
        // chart and legend.
        LayoutParams lp1 = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.weight = 1;
        addView(v, lp1);

        // The legend column is built in code rather than from the layout. The total TextView is
        // re-added as its first row each time an adapter is set.
        mDataTextLayout = new LinearLayout(context);
        mDataTextLayout.setOrientation(VERTICAL);
        mDataSumTv = new TextView(context);
        mDataSumTv.setGravity(Gravity.BOTTOM);

        LayoutParams lp2 = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.weight = 1;
        addView(mDataTextLayout, lp2);

        // Binding needs the inflated chart layout already attached, because the view ids are
        // looked up inside this view. The bound colour and sizes are used only after this call.
        ButterKnife.bind(this);

        mDataSumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mDataSumTv.setTextColor(mTextColor);
        mDataTextLayout.setPadding(mDp10, 0, 0, 0);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // A null adapter leaves the current chart and legend as they are.
        if (mAdapter != null) {
            final int count = mAdapter.getSubDataCount();
            mTvPieChartDesc.setText(mAdapter.getPieChartDescText());
            // The legend is cleared before rebuilding, so repeated setAdapter calls do not stack
            // duplicate rows.
            mDataTextLayout.removeAllViews();
            LayoutParams lp = createDataTextLayoutParams(mMargin);
            mDataTextLayout.addView(mDataSumTv, lp);

            float sum = 0;
            List<PieChartView.Sector> sectors = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                float value = mAdapter.getSubDataValue(i);
                int color = mAdapter.getSubDataColor(i);
                // Only positive values become sectors, and each is inserted at the front, so
                // sectors end up in reverse adapter order. Every index still gets a legend row.
                // For values 3, 0 and 5 there are two sectors, 5 then 3, three legend rows, and a
                // total of 8.
                if (value > 0) {
                    sectors.add(0, new PieChartView.Sector(value, color));
                }

                // The total adds every value, not just those that became sectors.
                sum += value;

                TextView v = createSubDataTextView(color, mAdapter.getSubDataDesc(i));
                mDataTextLayout.addView(v);
            }

            mPieChartView.setSectors(sectors);

            mDataSumTv.setText(mAdapter.getSumDataDesc(sum));
        }
    }

    public void startPieChartAnimation(Animator.AnimatorListener listener) {
        // Starts the chart's expand animation with a fixed duration argument of 1000 and the
        // caller's listener.
        mPieChartView.startExpandAnimation(1000, listener);
    }

    public void setPieChartExpandPercentage(float percentage) {
        // Clears any running view animation, then sets the expand level directly.
        mPieChartView.clearAnimation();
        mPieChartView.setExpandPercentage(percentage);
    }

    /**
     * Builds one legend row: a dot in the item's colour, a space, then the item's description, in
     * the shared text colour and size.
     */
    private TextView createSubDataTextView(@ColorInt int color, CharSequence name) {
        TextView v = new TextView(getContext());
        v.setTextColor(mTextColor);
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        v.setGravity(Gravity.CENTER_VERTICAL);

        DotDrawable dotDrawable = new DotDrawable(color);
        // The drawable is given square mDp10 bounds so it has a size when drawn inside the text
        // span.
        dotDrawable.setBounds(0, 0, mDp10, mDp10);
        CustomSpan customSpan = new CustomSpan(getContext());
        customSpan.image(dotDrawable)
                .append(" ")
                .append(name);

        v.setText(customSpan.getSpannable());

        LayoutParams lp = createDataTextLayoutParams(mMargin);
        v.setLayoutParams(lp);

        return v;
    }

    @NonNull
    private LayoutParams createDataTextLayoutParams(int margin) {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, margin);
        return lp;
    }

    /**
     * getSubDataCount sets how many times the index-based methods are called, with indexes 0 to
     * count minus 1. getSumDataDesc receives the sum of all values.
     */
    public static abstract class Adapter {
        public abstract int getSubDataCount();

        public abstract CharSequence getPieChartDescText();

        public abstract float getSubDataValue(int index);

        @ColorInt
        public abstract int getSubDataColor(int index);

        public abstract CharSequence getSubDataDesc(int index);

        public abstract CharSequence getSumDataDesc(float sum);
    }

}
