/*
 * Extends the base alert binder. After the base fields are bound, it looks up the medal image,
 * description and rank views by id and stores them on the holder; unbind clears the base fields
 * first, then these three. Every id must exist in the inflated layout, or findRequiredView fails
 * with the field named in its description string.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AlertListMetalHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.AlertListMetalHolder>
        extends com.solsator.fitzero.ui.explore.holder.AlertListBaseHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binding runs first so the shared alert views are set before the medal views.
        super.bind(finder, target, source);

        View view;
        // The resource ids and field names use medal, while the class names use Metal; bindings
        // follow the ids.
        view = finder.findRequiredView(source, R.id.alert_list_medal_image, "field 'mAlertListMedalImage'");
        target.mAlertListMedalImage = finder.castView(view, R.id.alert_list_medal_image, "field 'mAlertListMedalImage'");
        view = finder.findRequiredView(source, R.id.alert_list_medal_des, "field 'mAlertListMedalDes'");
        target.mAlertListMedalDes = finder.castView(view, R.id.alert_list_medal_des, "field 'mAlertListMedalDes'");
        view = finder.findRequiredView(source, R.id.alert_list_medal_rank, "field 'mAlertListMedalRank'");
        target.mAlertListMedalRank = finder.castView(view, R.id.alert_list_medal_rank, "field 'mAlertListMedalRank'");
    }

    /**
     * Clearing mirrors bind: base fields first, then the three medal fields.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mAlertListMedalImage = null;
        target.mAlertListMedalDes = null;
        target.mAlertListMedalRank = null;
    }
}
