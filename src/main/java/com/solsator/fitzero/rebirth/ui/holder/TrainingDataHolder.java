/*
 * Shows the user's total training minutes as a counter that counts up from zero. bindData passes
 * an Integer to animateTo, which runs a ValueAnimator. Each animation frame comes back through
 * onAnimationUpdate, which stores the value in currentValue and writes it into the minutes text.
 * Tapping the card or its button logs an event and opens the data center.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.rebirth.ui.fragment.DataCenterFragment;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class TrainingDataHolder extends BaseViewHolder implements ValueAnimator.AnimatorUpdateListener{


    @Bind(R.id.rl_root_view)
    RelativeLayout mRlRootView;
    @Bind(R.id.tv_total_training_min)
    FontTextView mTvTotalTrainingMin;
    @Bind(R.id.btn_training_detailed_record)
    Button mBtnTrainingDetailedRecord;

    private ValueAnimator animator = new ValueAnimator();
    /**
     * This is the last value drawn by an animation frame, and animateTo uses it to skip targets
     * that have already been reached.
     */
    private int currentValue = 0;
    @Override
    public void bindData(Object data) {
        animateTo((Integer) data );
    }

    public static TrainingDataHolder create(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_training_data, viewGroup, false);
        return new TrainingDataHolder(view);
    }

    public TrainingDataHolder(@NonNull View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void animateTo(Integer minutes) {
        // A target at or below the shown value is ignored, and so is any call while an animation
        // runs. For example, after counting to 30, animateTo(20) or animateTo(30) returns at once.
        // animateTo(45) restarts the count from 0, not from 30.
        if (currentValue >= minutes || animator.isRunning()) return;
        animator.setIntValues(0, minutes);
        // Removing the listener before adding it keeps the holder registered only once, so
        // repeated calls don't update the text twice per frame.
        animator.removeUpdateListener(this);
        animator.addUpdateListener(this);
        animator.setDuration(1000);
        animator.setStartDelay(500);
        animator.start();
    }

    @OnClick({R.id.btn_training_detailed_record, R.id.rl_root_view})
    public void jumpToTrainingDetailedRecord() {
        Analytics.getInstance().onEvent(itemView.getContext(), "training_btn_data_center_click");
        DataCenterFragment.open(itemView.getContext(), "训练首页");
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        currentValue = (int) animation.getAnimatedValue();
        mTvTotalTrainingMin.setText(String.valueOf(currentValue));
    }
}
