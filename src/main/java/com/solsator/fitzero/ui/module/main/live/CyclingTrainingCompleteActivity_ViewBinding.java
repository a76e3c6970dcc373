/*
 * Fills the view and dimension fields of CyclingTrainingCompleteActivity from its layout and
 * clears the view fields again. The constructors look up each view by id under a root view and
 * cast it to the field's type. The root defaults to the activity window's decor view. Dimension
 * resources are read as whole pixels. unbind nulls the view fields and may be called only once.
 */
package com.solsator.fitzero.ui.module.main.live;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class CyclingTrainingCompleteActivity_ViewBinding implements Unbinder {
    private CyclingTrainingCompleteActivity target;

    @UiThread
    public CyclingTrainingCompleteActivity_ViewBinding(CyclingTrainingCompleteActivity target) {
        // The decor view is the root so that any view in the activity's content can be found. The
        // activity's content must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CyclingTrainingCompleteActivity_ViewBinding(CyclingTrainingCompleteActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under the root or the view has
        // another type. The quoted field name appears in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'mTvCalorie'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
        target.mTvAverageResistance = Utils.findRequiredViewAsType(source, R.id.tv_average_resistance, "field 'mTvAverageResistance'", TextView.class);
        target.mTvAveragePower = Utils.findRequiredViewAsType(source, R.id.tv_average_power, "field 'mTvAveragePower'", TextView.class);
        target.mTvAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_average_speed, "field 'mTvAverageSpeed'", TextView.class);
        target.mTvAverageCadence = Utils.findRequiredViewAsType(source, R.id.tv_average_cadence, "field 'mTvAverageCadence'", TextView.class);
        target.mLoadingGroup = Utils.findRequiredViewAsType(source, R.id.loading_group, "field 'mLoadingGroup'", Group.class);

        // Each dimension is converted to an integer pixel size with getDimensionPixelSize.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTextSizeXl = res.getDimensionPixelSize(R.dimen.text_size_l);
        target.mTextSizeM = res.getDimensionPixelSize(R.dimen.text_size_m);
        target.mMarginS = res.getDimensionPixelSize(R.dimen.margin_s);
        target.mMarginM = res.getDimensionPixelSize(R.dimen.margin_m);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target reference is cleared before the fields, so a second unbind call throws
        // IllegalStateException instead of running again.
        CyclingTrainingCompleteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view references are released. The int dimension fields stay as they are.
        target.mTvTitle = null;
        target.mTvName = null;
        target.mTvCalorie = null;
        target.mTvDistance = null;
        target.mTvDuration = null;
        target.mBtn = null;
        target.mTvAverageResistance = null;
        target.mTvAveragePower = null;
        target.mTvAverageSpeed = null;
        target.mTvAverageCadence = null;
        target.mLoadingGroup = null;
    }
}
