/*
 * Connects PlanSuccessFragment to its inflated layout. The constructor looks up the background
 * image and title as required views and routes clicks on the finish button to onClickFinish.
 * unbind undoes all of this, so the fragment's view fields and the button's listener stop holding
 * references.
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

public class PlanSuccessFragment_ViewBinding implements Unbinder  {

    private PlanSuccessFragment target;

    /**
     * Kept so unbind can remove the click listener set on this view.
     */
    private View view2131297944;

    @UiThread
    public PlanSuccessFragment_ViewBinding(final PlanSuccessFragment target, View source) {
        this.target = target;
        target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'",
                ImageView.class);
        target.mTvPlanSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_success_title,
                "field 'mTvPlanSuccessTitle'", TextView.class);

        view2131297944 = Utils.findRequiredView(source, R.id.tv_plan_success_finish, "method 'onClickFinish'");
        // The debouncing listener drops taps that arrive while an earlier tap is still being
        // handled.
        view2131297944.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFinish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanSuccessFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is nulled on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBackground = null;
        target.mTvPlanSuccessTitle = null;

        view2131297944.setOnClickListener(null);
        view2131297944 = null;

    }
}
