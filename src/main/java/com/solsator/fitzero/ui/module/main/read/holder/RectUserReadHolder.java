/*
 * Adds a duration label and a play indicator icon to the shared read-item holder. create inflates
 * the user-feed row through createView, and onBind lets the base class fill the common fields
 * before showing these two views for non-blog items and hiding them for blog items.
 */
package com.solsator.fitzero.ui.module.main.read.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;

public class RectUserReadHolder extends ReadItemBaseHolder {

    @BindView(R.id.iv_indicator)
    ImageView mIndicatorIv;

    @BindView(R.id.tv_duration)
    TextView mDurationTv;

    private RectUserReadHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static RectUserReadHolder create(ViewGroup parent) {
        return new RectUserReadHolder(createView(parent, R.layout.item_read_rec_user_feed));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        super.onBind(data);

        // INVISIBLE keeps the views' space, so blog and video rows keep the same layout; both
        // branches set visibility because holders are recycled.
        if (data.isBlogType()) {
            mDurationTv.setVisibility(View.INVISIBLE);
            mIndicatorIv.setVisibility(View.INVISIBLE);
        } else {
            mDurationTv.setVisibility(View.VISIBLE);
            mDurationTv.setText(data.getMeta().getDuration());
            mIndicatorIv.setVisibility(View.VISIBLE);
        }

    }
}
