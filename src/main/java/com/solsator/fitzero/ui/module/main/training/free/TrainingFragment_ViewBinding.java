/*
 * Binds TrainingFragment's root frame and its two padding dimensions from the inflated view, and
 * clears the frame reference on unbind; the base binding handles the fields inherited from the
 * swipe list fragment.
 */
package com.solsator.fitzero.ui.module.main.training.free;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;

public class TrainingFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {
    private TrainingFragment target;

    @UiThread
    public TrainingFragment_ViewBinding(TrainingFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the view with id fl_fragment_swipe_root_view is missing or is not a
        // FrameLayout.
        target.mFlTrainingSubjectRoot = Utils.findRequiredViewAsType(source, R.id.fl_fragment_swipe_root_view, "field 'mFlTrainingSubjectRoot'", FrameLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mPaddingBottom = res.getDimensionPixelSize(R.dimen.dimen_15);
        target.mPaddingTop = res.getDimensionPixelSize(R.dimen.dimen_8);
    }

    @Override
    public void unbind() {
        TrainingFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view reference is cleared; the int paddings keep their values.
        target.mFlTrainingSubjectRoot = null;

        super.unbind();
    }
}
