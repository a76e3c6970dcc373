/*
 * Shows a dialog anchored to the bottom of the window with a left label, a clickable right label
 * and up to two integer wheels. Every setting is collected in the nested Builder, and the dialog
 * keeps a reference to that builder instead of copying its values. initView reads the builder to
 * fill the labels and wheels, and hides a wheel that has no data. Callers read the chosen position
 * or value through the getters, and clicks on the right label are passed to the builder's
 * listener.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan.user_body_data;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.solsator.fitzero.ui.module.main.training.step.widget.wheelView.WheelAdapter;
import com.solsator.fitzero.ui.module.main.training.step.widget.wheelView.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;
import java.util.Locale;

/**
 * 从底部弹出的弹窗, 带有可滚动的滚轮.
 */
public class WheelViewBottomSheetDialog extends CustomDialog implements View.OnClickListener {

    private Builder mBuilder;

    private TextView mTvLeft;
    private TextView mTvRight;
    private WheelView mWheelViewOne;
    private WheelView mWheelViewTwo;

    /**
     * Only Builder.build calls this constructor. A match-parent width together with bottom gravity
     * in onCreate makes the dialog span the bottom edge.
     */
    private WheelViewBottomSheetDialog(@NonNull Context context, Builder builder) {
        super(context);
        setContentView(R.layout.layout_wheelview_bottom);
        mBuilder = builder;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.popwin_anim_style);
    }

    @Override
    protected void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mWheelViewOne = (WheelView) findViewById(R.id.wheelView_one);
        mWheelViewTwo = (WheelView) findViewById(R.id.wheelView_two);

        // Only the right label is clickable; the left label just shows mLeftText.
        mTvRight.setOnClickListener(this);
        mTvLeft.setText(mBuilder.mLeftText);
        mTvRight.setText(mBuilder.mRightText);

        initWheelView(mWheelViewOne, mBuilder.mWheelOneData, mBuilder.mWheelOneSelectedIndex, mBuilder.mSuffixOne);
        initWheelView(mWheelViewTwo, mBuilder.mWheelTwoData, mBuilder.mWheelTwoSelectedIndex, mBuilder.mSuffixTwo);
    }

    private void initWheelView(WheelView wheelView, List<Integer> data, int selectedIndex, String suffix) {
        // A wheel with null or empty data is hidden and gets no adapter, so a one-wheel dialog can
        // leave wheel two unset.
        if (data == null || data.isEmpty()) {
            wheelView.setVisibility(View.GONE);
        } else {
            WheelAdapter<Integer> adapter = new IntegerWheelAdapter(suffix);
            adapter.setData(data);
            wheelView.setWheelAdapter(adapter);
            // selectedIndex is a position in data, not a value. Index 25 in a list starting at 140
            // selects 165.
            wheelView.setSelection(selectedIndex);
        }
    }

    /**
     * 左边的滚轮的下标
     */
    public int getSelectedIndexWheelOne() {
        return mWheelViewOne.getSelectedIndex();
    }

    /**
     * 左边的滚轮的值
     */
    public Integer getSelectedValueWheelOne() {
        return getSelectedValue(mWheelViewOne);
    }

    /**
     * 右边的滚轮的下标
     */
    public int getSelectedIndexWheelTwo() {
        return mWheelViewTwo.getSelectedIndex();
    }

    /**
     * 右边的滚轮的值
     */
    public Integer getSelectedValueWheelTwo() {
        return getSelectedValue(mWheelViewTwo);
    }

    /**
     * Returns -1 when the wheel has no adapter, which is the case for a wheel hidden by
     * initWheelView. Otherwise it returns the adapter item at the wheel's selected position.
     */
    public Integer getSelectedValue(WheelView wheelView) {
        WheelAdapter<Integer> adapter = wheelView.getWheelAdapter();
        if (adapter != null) {
            return adapter.getItem(wheelView.getSelectedIndex());
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        // The forwarded listener call is wrapped between the trace engine's enter and exit calls,
        // so the exit runs after the listener returns. A null listener makes the click a no-op
        // apart from tracing.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (mBuilder.mOnClickListener != null) {
            mBuilder.mOnClickListener.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private class IntegerWheelAdapter extends WheelAdapter<Integer> {
        String mSuffix;

        IntegerWheelAdapter(String suffix) {
            mSuffix = suffix;
        }

        @Override
        public View createView(ViewGroup parent, int position) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View inflate = layoutInflater.inflate(R.layout.item_bottom_wheelview, parent, false);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_text);
            // The item and suffix are joined with no space, so 165 with suffix "cm" shows "165cm".
            // A null suffix would be formatted as the text "null".
            textView.setText(String.format(Locale.getDefault(), "%d%s", getItem(position), mSuffix));
            return inflate;
        }

    }

    /**
     * Every setter stores its value and returns the builder for chaining, and none of them
     * validates input. build creates a new dialog that holds this same builder.
     */
    public static class Builder {
        private Context mContext;

        private String mLeftText;
        private String mRightText;
        private View.OnClickListener mOnClickListener;
        private List<Integer> mWheelOneData;
        private List<Integer> mWheelTwoData;
        private int mWheelOneSelectedIndex;
        private int mWheelTwoSelectedIndex;
        private String mSuffixOne;
        private String mSuffixTwo;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setLeftText(String text) {
            mLeftText = text;
            return this;
        }

        public Builder setRightText(String text) {
            mRightText = text;
            return this;
        }

        /**
         * The data list, the starting index and the per-item suffix are stored together for the
         * left wheel. setWheelTwoData does the same for the right wheel.
         */
        public Builder setWheelOneData(List<Integer> data, int selectedIndex, String suffix) {
            mWheelOneData = data;
            mWheelOneSelectedIndex = selectedIndex;
            mSuffixOne = suffix;
            return this;
        }

        public Builder setWheelTwoData(List<Integer> data, int selectedIndex, String suffix) {
            mWheelTwoData = data;
            mWheelTwoSelectedIndex = selectedIndex;
            mSuffixTwo = suffix;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            mOnClickListener = listener;
            return this;
        }

        public WheelViewBottomSheetDialog build() {
            return new WheelViewBottomSheetDialog(mContext, this);
        }
    }
}
