/*
 * Wires the video alert holder's thumbnail image, title, description and divider after the base
 * alert views, and releases all four on unbind.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class AlertListVideoDetailHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.AlertListVideoDetailHolder> extends com.solsator.fitzero.ui.explore.holder.AlertListBaseHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup throws with the quoted field name if the layout lacks the id or the view has
        // another type.
        view = finder.findRequiredView(source, R.id.alert_list_video_image, "field 'mAlertListImage'");
        target.mAlertListImage = finder.castView(view, R.id.alert_list_video_image, "field 'mAlertListImage'");
        view = finder.findRequiredView(source, R.id.alert_list_video_detail_title, "field 'mAlertListVideoDetailTitle'");
        target.mAlertListVideoDetailTitle = finder.castView(view, R.id.alert_list_video_detail_title, "field 'mAlertListVideoDetailTitle'");
        view = finder.findRequiredView(source, R.id.alert_list_video_detail_des, "field 'mAlertListVideoDetailDes'");
        target.mAlertListVideoDetailDes = finder.castView(view, R.id.alert_list_video_detail_des, "field 'mAlertListVideoDetailDes'");
        view = finder.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
        // The divider is stored as a plain View, so no cast is needed.
        target.mSplitLine = view;
    }

    @Override
    public void unbind(T target) {
        // The base references are cleared first and then these four, so the holder keeps no views
        // after unbind.
        super.unbind(target);

        target.mAlertListImage = null;
        target.mAlertListVideoDetailTitle = null;
        target.mAlertListVideoDetailDes = null;
        target.mSplitLine = null;
    }
}
