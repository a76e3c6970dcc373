/*
 * Shows a medal alert. The base holder binds the shared alert parts with the position and listener
 * fixed at construction. The medal image is then loaded from the meta image through FrescoUtils,
 * and the description and rank lines are formatted from string resources with the meta name and
 * rank. Data handed to bindData must be an AlertLists.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.resource.ResourceUtils;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.data.bean.model.AlertLists;

public class AlertListMetalHolder extends AlertListBaseHolder {
    @Bind(R.id.alert_list_medal_image)
    SimpleDraweeView mAlertListMedalImage;
    @Bind(R.id.alert_list_medal_des)
    TextView mAlertListMedalDes;
    @Bind(R.id.alert_list_medal_rank)
    TextView mAlertListMedalRank;
    private View.OnClickListener clickListener;
    private int position;

    @Override
    public void bindData(Object data) {
        // Casts without checking, so data that is not AlertLists throws ClassCastException.
        bindAlert((AlertLists) data);
    }

    public AlertListMetalHolder(@NonNull View itemView, int position, View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
        this.position = position;
    }

    public static AlertListMetalHolder create(Context context, ViewGroup viewGroup, int position, View.OnClickListener clickListener) {
        return new AlertListMetalHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_list_metal, viewGroup, false), position, clickListener);
    }

    @Override
    public void bindAlert(AlertLists alert) {
        // The base bind runs first, so the shared alert views are filled before the medal views.
        super.bindItem(alert, position, clickListener);
        FrescoUtils.loadImage(mAlertListMedalImage, alert.getMeta().getImage());
        // String.format fills the resource's placeholder with the medal name; a placeholder with
        // no matching argument throws MissingFormatArgumentException, and extra arguments are
        // ignored.
        mAlertListMedalDes.setText(String.format(ResourceUtils.getString(R.string.feed_detail_medal_des), alert.getMeta().getName()));
        // The rank is formatted the same way, so the resource's conversion must fit the type
        // returned by getRank, or String.format throws IllegalFormatConversionException.
        mAlertListMedalRank.setText(String.format(ResourceUtils.getString(R.string.feed_detail_medal_rank), alert.getMeta().getRank()));
    }

}
