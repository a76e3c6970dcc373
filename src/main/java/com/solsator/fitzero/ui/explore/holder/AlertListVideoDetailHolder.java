/*
 * Row holder for a video alert: it shows the alert's thumbnail, title and description, and opens
 * the feed detail screen when the thumbnail is tapped. bindAlert hands the item to the base
 * holder, then caches the alert so onClick can read its feed id later, so a tap only has data
 * after a bind. onClick runs between the tracing engine's enter and exit calls.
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

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.data.bean.model.AlertLists;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public final class AlertListVideoDetailHolder extends AlertListBaseHolder {

    private int viewType;
    private View.OnClickListener clickListener;
    /**
     * Last bound alert. It is null until bindAlert runs, and onClick reads it for the feed uid.
     */
    private AlertLists alertLists;

    @Override
    public void bindData(Object object) {
        bindAlert((AlertLists) object);
    }

    @Bind(R.id.alert_list_video_image)
    ExImageView mAlertListImage;
    @Bind(R.id.alert_list_video_detail_title)
    TextView mAlertListVideoDetailTitle;
    @Bind(R.id.alert_list_video_detail_des)
    TextView mAlertListVideoDetailDes;
    @Bind(R.id.split_line)
    View mSplitLine;

    public static AlertListVideoDetailHolder create(Context context, ViewGroup parent, int viewType, View.OnClickListener listener) {
        return new AlertListVideoDetailHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_list_video, parent, false), viewType, listener);
    }

    /**
     * Private; rows are built through create, which inflates the video row layout.
     */
    private AlertListVideoDetailHolder(@NonNull View view, int viewType, View.OnClickListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.viewType = viewType;
        clickListener = listener;
    }

    @Override
    public void bindAlert(AlertLists alertLists) {
        super.bindItem(alertLists,viewType,clickListener);
        this.alertLists = alertLists;
        // The image URL is built at the FEED_MINI size from the meta image value.
        mAlertListImage.loadImage(ImageSize.FEED_MINI.buildUrl(alertLists.getMeta().getImage()));
        mAlertListVideoDetailTitle.setText(alertLists.getMeta().getTitle());
        mAlertListVideoDetailDes.setText(alertLists.getMeta().getDescription());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base holder handles the click first. The thumbnail case then opens the detail screen
        // with the adapter position, which can be RecyclerView.NO_POSITION while the row is being
        // removed.
        super.onClick(v);
        switch (v.getId()){
            case R.id.alert_list_video_image:
                FeedDetailActivity.start(itemView.getContext(), alertLists.getFeedUid(), "其他", getAdapterPosition());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
