/*
 * Binds MakePlanFragment's views, click handlers and dimensions from an inflated view, and undoes
 * it in unbind. The constructor looks up each required view by id and writes it into the
 * fragment's package-private fields. The back and close views also get debouncing click listeners
 * that call onBackClick and onCloseClick. Two dimensions are read as pixel sizes. unbind nulls
 * every view field, detaches both listeners and throws if it is called twice.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.plan.make_plan.widget.CalendarLoadingView;
import com.solsator.fitzero.ui.module.main.training.plan.make_plan.widget.QuestionLayout;

public class MakePlanFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MakePlanFragment target;

    /**
     * Kept only so unbind can remove the listeners it set.
     */
    private View view2131296791;

    private View view2131296810;

    @UiThread
    public MakePlanFragment_ViewBinding(final MakePlanFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method in the description
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onBackClick'");
        target.mBackView = view;
        view2131296791 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // onBackClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mQuestionsLayout = Utils.findRequiredViewAsType(source, R.id.layout_questions, "field 'mQuestionsLayout'", QuestionLayout.class);
        target.mMakingPlanView = Utils.findRequiredViewAsType(source, R.id.layout_making_plan, "field 'mMakingPlanView'", ViewGroup.class);
        target.mPlanView = Utils.findRequiredViewAsType(source, R.id.layout_make_plan_error, "field 'mPlanView'", ViewGroup.class);
        target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'mBtnStart'", Button.class);
        target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.tv_make_plan_error, "field 'mErrorTv'", TextView.class);
        target.mErrorIv = Utils.findRequiredViewAsType(source, R.id.iv_make_plan_error, "field 'mErrorIv'", ImageView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", CalendarLoadingView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIv' and method 'onCloseClick'");
        // Found as a plain View first because it needs both the ImageView field and a click
        // listener.
        target.mCloseIv = Utils.castView(view, R.id.iv_close, "field 'mCloseIv'", ImageView.class);
        view2131296810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize rounds the dimension to a whole pixel count, at least 1 for a
        // non-zero size.
        target.mSlideDistance = res.getDimensionPixelSize(R.dimen.dimen_50);
        target.mCornerRadius = res.getDimensionPixelSize(R.dimen.dimen_5);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakePlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackView = null;
        target.mQuestionsLayout = null;
        target.mMakingPlanView = null;
        target.mPlanView = null;
        target.mBtnStart = null;
        target.mErrorTv = null;
        target.mErrorIv = null;
        target.mLoadingView = null;
        target.mCloseIv = null;

        // Clearing the listeners stops the views from keeping a reference to the fragment after
        // unbind.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131296810.setOnClickListener(null);
        view2131296810 = null;
    }
}
