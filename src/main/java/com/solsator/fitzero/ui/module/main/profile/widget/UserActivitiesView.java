/*
 * Renders a list of banner entries as items inflated inside this LinearLayout, one for each banner
 * with a non-empty title. setData rebuilds all children from scratch. Each item stores its banner
 * as its view tag, and the shared click handler reads that tag back to log an analytics event and
 * hand the click to the banner.
 */
package com.solsator.fitzero.ui.module.main.profile.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.biz.ImageUrlUtils;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.ui.widget.ExImageView;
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

    /**
     * Clears existing items first, so repeated calls replace rather than append, and an empty list
     * leaves the view with no children.
     */
    public void setData(List<PlazaSelections.Banner> activities) {
        removeAllViews();
        addNewItem(activities);
    }

    private void addNewItem(List<PlazaSelections.Banner> activities) {
        for (PlazaSelections.Banner activity : activities) {
            // Banners without a title are skipped entirely, so the item count can be lower than
            // the list size.
            if (!TextUtils.isEmpty(activity.getTitle())) {
                View itemView = createItem();
                setItemData(itemView, activity);
                addView(itemView);
            }
        }
    }

    private View createItem() {
        // attachToRoot is false, so this parent supplies the layout params but the item is only
        // added when addNewItem calls addView.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_user_activity, this, false);
        itemView.setBackgroundColor(getResources().getColor(R.color.white));
        itemView.setOnClickListener(this);
        return itemView;
    }

    private void setItemData(View view, PlazaSelections.Banner activity) {
        // The tag is what onClick relies on to find which banner was tapped.
        view.setTag(activity);
        if (!TextUtils.isEmpty(activity.getImageUrl())) {
            ExImageView imageView = (ExImageView) view.findViewById(R.id.iv_activity_icon);
            // Requests the image at 23 dp square converted to pixels, and with no URL the icon is
            // left as inflated.
            imageView.load(ImageUrlUtils.getFormatUrl(activity.getImageUrl(), DisplayUtils.dp2px(getContext(), 23), DisplayUtils.dp2px(getContext(), 23)));
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_activity_name);
        textView.setText(activity.getTitle());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        PlazaSelections.Banner activity = (PlazaSelections.Banner) v.getTag();
        ZhuGeIO.Event.id("我的页面 - 活动 - 点击")
                .put("活动名", activity.getTitle())
                .track();
        // The banner decides what a tap does, given the tapped view's context.
        activity.onClick(v.getContext());
        NBSEventTraceEngine.onClickEventExit();
    }
}
