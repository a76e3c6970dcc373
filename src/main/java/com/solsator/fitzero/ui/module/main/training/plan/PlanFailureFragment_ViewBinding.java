/*
 * Binds the four views of PlanFailureFragment's layout to its fields and wires the start and retry
 * text views to onClickStart and onClickRetry through debouncing listeners. The constructor looks
 * up each id under source and fails if a view is missing or has the wrong type. unbind clears the
 * fields and both listeners, and it may run only once.
 */
package com.solsator.fitzero.ui.module.main.training.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PlanFailureFragment_ViewBinding implements Unbinder {
    private PlanFailureFragment target;

    /**
     * Kept so that unbind can remove the click listeners after the fragment fields are nulled.
     */
    private View startView;
    private View retryView;

    @UiThread
    public PlanFailureFragment_ViewBinding(final PlanFailureFragment target, View source) {
        this.target = target;

        target.mIvPlanFailureImage = Utils.findRequiredViewAsType(source, R.id.iv_plan_failure_image, "field 'mIvPlanFailureImage'", ImageView.class);
        target.mTvPlanFailureDesc = Utils.findRequiredViewAsType(source, R.id.tv_plan_failure_desc, "field 'mTvPlanFailureDesc'", TextView.class);
        View view;
        // One lookup serves both the field and the click binding, so the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.tv_plan_failure_start, "field 'mTvPlanFailureStart' and method 'onClickStart'");
        target.mTvPlanFailureStart = Utils.castView(view, R.id.tv_plan_failure_start, "field 'mTvPlanFailureStart'", TextView.class);
        startView = view;
        // The debouncing listener drops a rapid repeat click before it reaches onClickStart, and
        // the same applies to retry below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStart();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_plan_failure_retry, "field 'mTvPlanFailureRetry' and method 'onClickRetry'");
        target.mTvPlanFailureRetry = Utils.castView(view, R.id.tv_plan_failure_retry, "field 'mTvPlanFailureRetry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRetry();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanFailureFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPlanFailureImage = null;
        target.mTvPlanFailureDesc = null;
        target.mTvPlanFailureStart = null;
        target.mTvPlanFailureRetry = null;

        startView.setOnClickListener(null);
        startView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
