/*
 * Shows a running alert the same way the image holder does and inflates the same image layout. The
 * base holder binds the shared parts, then a small feed image is loaded from the meta and the meta
 * text is rendered as HTML. Clicks go to the base handler first, and a description click opens the
 * feed detail for the alert stored by the last bind.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.data.bean.model.AlertLists;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.CommentRichTextView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class AlertListRunningHolder extends AlertListBaseHolder {
    @Bind(R.id.alert_list_image)
    ExImageView mAlertListImage;
    @Bind(R.id.alert_list_image_des)
    CommentRichTextView mAlertListImageDes;
    /**
     * Fixed when the holder is created and handed to bindItem on every bind.
     */
    private int position;
    private View.OnClickListener clickListener;
    /**
     * Kept so a click on the description can read the feed uid of the alert shown right now.
     */
    private AlertLists alertLists;

    @Override
    public void bindData(Object data) {
        bindAlert((AlertLists) data);
    }

    /**
     * The constructor is private, so holders come only from create, which inflates the layout with
     * the ids this class binds.
     */
    private AlertListRunningHolder(@NonNull View itemView, int position, View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.position = position;
        this.clickListener = clickListener;
    }

    public static AlertListRunningHolder create(Context context, ViewGroup viewGroup, int position, View.OnClickListener clickListener) {
        // Reuses the image alert layout, so the image and description ids match those bound here.
        return new AlertListRunningHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_list_image, viewGroup, false), position, clickListener);
    }

    @Override
    public void bindAlert(AlertLists alert) {
        // The base bind runs before the image and text are set.
        super.bindItem(alert, position, clickListener);
        alertLists = alert;
        mAlertListImage.loadImage(ImageSize.FEED_MINI.buildUrl(alert.getMeta().getImage()));
        String timeLineText = alert.getMeta().getText();
        if (alert.isOfficialAT() || alert.isFeedAT()) {
            mAlertListImageDes.setTextForHtmlContent(timeLineText);
        } else {//其他
            mAlertListImageDes.setTextForHtmlContent(timeLineText);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the base handler and the switch, so exit stays
        // last.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.alert_list_image_des://进入动态详情
                // Passes the adapter position read at click time rather than the constructor
                // position, together with a fixed source label.
                FeedDetailActivity.start(itemView.getContext(), alertLists.getFeedUid(),"其他",getAdapterPosition());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
