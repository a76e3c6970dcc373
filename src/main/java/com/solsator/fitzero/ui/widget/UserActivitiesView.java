/*
 * Lists banners as a vertical stack of tappable rows, inflating one item_user_activity row per
 * banner that has a title. setData rebuilds all rows from scratch. Each row stores its banner as
 * its tag, and this view acts as the single click listener for every row. On a click it reads the
 * tag back, records an analytics event, then passes the click to the banner itself.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class UserActivitiesView extends LinearLayout implements View.OnClickListener {

    public UserActivitiesView(Context context) {
        this(context, null);
    }

    public UserActivitiesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserActivitiesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<PlazaSelections.Banner> banners) {
        // Because the rows are rebuilt from scratch, calling setData twice shows only the second
        // list.
        removeAllViews();
        addBanners(banners);
    }

    private void addBanners(List<PlazaSelections.Banner> banners) {
        for (PlazaSelections.Banner banner : banners) {
            // Banners with a null or empty title are skipped, so three banners with one untitled
            // give two rows.
            if(TextUtils.isEmpty(banner.getTitle())) {
                continue;
            }
            View itemView = createItemView();
            bindBanner(itemView, banner);
            addView(itemView);
        }
    }

    private View createItemView() {
        // attachToRoot is false so the row can be configured before addView adds it.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_user_activity, this, false);
        itemView.setBackgroundColor(getResources().getColor(R.color.white));
        itemView.setOnClickListener(this);
        return itemView;
    }

    private void bindBanner(View itemView, PlazaSelections.Banner banner) {
        itemView.setTag(banner);
        // Without an image URL nothing is loaded and the icon keeps its layout default. Each row
        // is freshly inflated, so no earlier image carries over.
        if (!TextUtils.isEmpty(banner.getImageUrl())) {
            ExImageView iconView = (ExImageView) itemView.findViewById(R.id.iv_activity_icon);
            iconView.loadImage(ImageSize.SELF_PROFILE_ACTIVITY_ICON.buildUrl(banner.getImageUrl()));
        }

        ((TextView)itemView.findViewById(R.id.tv_activity_name)).setText(banner.getTitle());
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler for click tracing.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // bindBanner sets the tag before the row is added, so every row reaching here carries a
        // Banner.
        PlazaSelections.Banner banner = (PlazaSelections.Banner) v.getTag();

        // 统计
        Analytics.EventBuilder.create("我的页面 - 活动 - 点击")
                .addProperty("活动名", banner.getTitle())
                .track();

        banner.onClick(v.getContext());
        NBSEventTraceEngine.onClickEventExit();
    }
}
