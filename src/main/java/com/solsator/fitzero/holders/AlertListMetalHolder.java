/*
 * Shows a medal alert as a list row. The image loads at its own size, and two format strings build
 * the description from the medal name and the rank line from its rank. Only the position and click
 * listener are kept, for the base bind; no alert is stored and no click is handled here.
 */
package com.solsator.fitzero.holders;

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
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.AlertLists;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;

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
    public void bind(Object item) {
        // Items that are not AlertLists fail the cast.
        bindAlert((AlertLists) item);
    }

    public AlertListMetalHolder(@NonNull View itemView, int position, View.OnClickListener clickListener) {
        super(itemView);
        // Binds the annotated fields before any bindAlert call can use them.
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
        this.position = position;
    }

    public static AlertListMetalHolder create(Context context, ViewGroup parent, int position,  View.OnClickListener clickListener) {
        return new AlertListMetalHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_list_metal, parent, false), position,  clickListener);
    }

    @Override
    public void bindAlert(AlertLists alertList) {
        super.bind(alertList, position, clickListener);
        // Unlike the other alert rows, this image is loaded without a 100 by 100 resize.
        ImageLoader.loadImage(mAlertListMedalImage, alertList.getMeta().getImage());
        // Each format string takes one argument: the medal name here and the rank on the next
        // line.
        mAlertListMedalDes.setText(String.format(ResourceUtils.getString(R.string.feed_detail_medal_des), alertList.getMeta().getName()));
        mAlertListMedalRank.setText(String.format(ResourceUtils.getString(R.string.feed_detail_medal_rank), alertList.getMeta().getRank()));
    }
}
