/*
 * Shows the user's total training minutes in a list header and counts up to each new total with an
 * animation. bindData starts the shared ValueAnimator only when the new total is above the value
 * already shown and no animation is running. onAnimationUpdate then writes each frame's value to
 * the text view and records it in animatedValue. Tapping the header logs an event and opens the
 * data centre.
 */
package com.solsator.fitzero.ui.training.holders;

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
import com.solsator.fitzero.global.EventTracker;
import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.fitzero.ui.training.fragment.DataCenterFragment;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class TrainingDataHolder extends BaseViewHolder<Integer> implements ValueAnimator.AnimatorUpdateListener {


    @Bind(R.id.rl_root_view)
    RelativeLayout mRlRootView;
    @Bind(R.id.tv_total_training_min)
    FontTextView   mTvTotalTrainingMin;
    @Bind(R.id.btn_training_detailed_record)
    Button         mBtnTrainingDetailedRecord;

    /**
     * One animator is reused for every bind, and animatedValue holds the last value drawn so that
     * rebinding with the same total does not replay the count.
     */
    private ValueAnimator animator  = new ValueAnimator();
    private int animatedValue = 0;

    public static TrainingDataHolder create(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_training_data, parent, false);
        return new TrainingDataHolder(root);
    }

    public TrainingDataHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Integer model) {
        // Example: the first bind with 120 runs 0 to 120 over one second after a half-second
        // delay. A rebind with 120 is then skipped, because animatedValue is 120. A smaller total
        // is never shown, and a larger one counts up from 0 again, not from the current value.
        if (animatedValue < model && !animator.isRunning()) {
            animator.setIntValues(0, model);
            // Removing before adding keeps exactly one registration of this listener on the reused
            // animator.
            animator.removeUpdateListener(this);
            animator.addUpdateListener(this);
            animator.setDuration(1000);
            animator.setStartDelay(500);
            animator.start();
        }
    }

    @OnClick({R.id.rl_root_view, R.id.btn_training_detailed_record})
    public void jumpToTrainingDetailedRecord() {
        EventTracker.getInstance().track(itemView.getContext(), "training_btn_data_center_click");
        // Passes a fixed source label along with the context.
        DataCenterFragment.start(itemView.getContext(), "训练首页");
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because the animator was set with setIntValues, so its animated values
        // are Integers.
        animatedValue = (int) animation.getAnimatedValue();
        mTvTotalTrainingMin.setText(String.valueOf(animatedValue));
    }
}
