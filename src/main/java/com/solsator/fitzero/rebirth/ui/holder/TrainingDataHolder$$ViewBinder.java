/*
 * Wires a TrainingDataHolder to its inflated layout. bind looks up three required views by id,
 * casts each into the holder's matching field and attaches click handling; unbind clears the same
 * fields. The holder's fields are usable only after bind and are null again after unbind.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class TrainingDataHolder$$ViewBinder<T extends TrainingDataHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The root layout and the detail button both call jumpToTrainingDetailedRecord, so a tap
        // anywhere on the card opens the same screen as the button.
        view = finder.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView' and method 'jumpToTrainingDetailedRecord'");
        target.mRlRootView = finder.castView(view, R.id.rl_root_view, "field 'mRlRootView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.jumpToTrainingDetailedRecord();
            }
        });
        // The minutes text only gets its field assigned; it has no listener.
        view = finder.findRequiredView(source, R.id.tv_total_training_min, "field 'mTvTotalTrainingMin'");
        target.mTvTotalTrainingMin = finder.castView(view, R.id.tv_total_training_min, "field 'mTvTotalTrainingMin'");
        view = finder.findRequiredView(source, R.id.btn_training_detailed_record, "field 'mBtnTrainingDetailedRecord' and method 'jumpToTrainingDetailedRecord'");
        target.mBtnTrainingDetailedRecord = finder.castView(view, R.id.btn_training_detailed_record, "field 'mBtnTrainingDetailedRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.jumpToTrainingDetailedRecord();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mRlRootView = null;
        target.mTvTotalTrainingMin = null;
        target.mBtnTrainingDetailedRecord = null;
    }
}
