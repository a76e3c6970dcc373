/*
 * Fills the medal holder's image, description and rank fields from the row layout after the base
 * binder has run, and nulls the same three fields in unbind after the base fields. Each lookup
 * fails with the quoted field name when the id is missing or the view has another type.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;

public class AlertListMetalHolder$$ViewBinder<T extends AlertListMetalHolder> extends AlertListBaseHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.alert_list_medal_image, "field 'mAlertListMedalImage'");
        target.mAlertListMedalImage = finder.castView(view, R.id.alert_list_medal_image, "field 'mAlertListMedalImage'");
        view = finder.findRequiredView(source, R.id.alert_list_medal_des, "field 'mAlertListMedalDes'");
        target.mAlertListMedalDes = finder.castView(view, R.id.alert_list_medal_des, "field 'mAlertListMedalDes'");
        view = finder.findRequiredView(source, R.id.alert_list_medal_rank, "field 'mAlertListMedalRank'");
        target.mAlertListMedalRank = finder.castView(view, R.id.alert_list_medal_rank, "field 'mAlertListMedalRank'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        // Clearing these fields drops the holder's references to the row's views.
        target.mAlertListMedalImage = null;
        target.mAlertListMedalDes = null;
        target.mAlertListMedalRank = null;
    }
}
