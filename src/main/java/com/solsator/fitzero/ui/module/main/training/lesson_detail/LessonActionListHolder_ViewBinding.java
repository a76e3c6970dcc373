/*
 * Connects LessonActionListHolder's two view fields to views found by id in the given root.
 * Construction fails if either view is missing or has the wrong type; unbind clears both fields
 * again.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class LessonActionListHolder_ViewBinding implements Unbinder {
    private LessonActionListHolder target;

    @UiThread
    public LessonActionListHolder_ViewBinding(LessonActionListHolder target, View source) {
        this.target = target;

        target.mActionCountTv = Utils.findRequiredViewAsType(source, R.id.tv_action_count, "field 'mActionCountTv'", TextView.class);
        target.mActionListRv = Utils.findRequiredViewAsType(source, R.id.rv_actions_list, "field 'mActionListRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LessonActionListHolder target = this.target;
        // A second unbind throws here, because the first one set target to null before clearing
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionCountTv = null;
        target.mActionListRv = null;
    }
}
