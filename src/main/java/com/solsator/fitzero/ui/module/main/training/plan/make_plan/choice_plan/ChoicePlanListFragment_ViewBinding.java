/*
 * Completes view binding for ChoicePlanListFragment: after the parent binding has run, it reads
 * the margin_16dp dimension as whole pixels and stores it in the fragment's mPadding, which the
 * fragment later uses for padding and item spacing.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan.choice_plan;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;

public class ChoicePlanListFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {

    @UiThread
    public ChoicePlanListFragment_ViewBinding(ChoicePlanListFragment target, View source) {
        super(target, source);

        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mPadding = resources.getDimensionPixelSize(R.dimen.margin_16dp);
    }
}
