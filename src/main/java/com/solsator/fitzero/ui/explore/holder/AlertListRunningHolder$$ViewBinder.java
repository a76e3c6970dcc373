/*
 * Extends the base alert binder. After the base fields are bound, it looks up the image view and
 * its description by the same ids the image holder uses and stores them on the running holder;
 * unbind clears the base fields first, then these two.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AlertListRunningHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.AlertListRunningHolder>
        extends com.solsator.fitzero.ui.explore.holder.AlertListBaseHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binding runs first so the shared alert views are set before the image views.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.alert_list_image, "field 'mAlertListImage'");
        target.mAlertListImage = finder.castView(view, R.id.alert_list_image, "field 'mAlertListImage'");
        view = finder.findRequiredView(source, R.id.alert_list_image_des, "field 'mAlertListImageDes'");
        target.mAlertListImageDes = finder.castView(view, R.id.alert_list_image_des, "field 'mAlertListImageDes'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mAlertListImage = null;
        target.mAlertListImageDes = null;
    }
}
