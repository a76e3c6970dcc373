/*
 * Shows one ad tile in a two-column feed list and opens its link when the image is tapped. create
 * picks a large or small layout from layoutType. bindData later uses the same value to pick the
 * matching image size, so a holder must be created with the type it will display. bindData keeps
 * the item, loads the meta image, and shows the label only when it is non-empty. onClickImage
 * reads the kept item to jump to its link and to log the click.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.ease.recycler.BaseRecyclerHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.JumpUtils;
import com.solsator.fitzero.common.util.RoundedTransformation;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.widget.ExImageView;

/**
 * @描述 二列布局广告
 */
public class DoubleRowAdHolder extends BaseRecyclerHolder<FeedTimeLineItemModel> {

    private FeedTimeLineItemModel item;
    private int layoutType;

    @Bind(R.id.ad_image)
    ExImageView mAdImage;
    @Bind(R.id.ad_label)
    TextView mAdLabel;

    public static DoubleRowAdHolder create(ViewGroup parent, int layoutType) {
        // 20 selects the large banner layout
        int layoutRes = (layoutType == 20) ? R.layout.holder_double_row_ad_large : R.layout.holder_double_row_ad_small;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new DoubleRowAdHolder(itemView, layoutType);
    }

    public DoubleRowAdHolder(View itemView, int layoutType) {
        super(itemView);
        this.layoutType = layoutType;
        ButterKnife.bind(this, itemView);

        // Image styling is set once per holder: 8dp rounded corners, a tint, a placeholder
        // drawable and a transparent background. bindData changes only the image URL.
        mAdImage.setTransformation(new RoundedTransformation(itemView.getContext(), DisplayUtils.dp2px(8.0F)));
        mAdImage.setTint(R.color.selector_overlay_black20);
        mAdImage.setPlaceholderRes(R.drawable.placeholder_banner);
        mAdImage.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void bindData(FeedTimeLineItemModel model) {
        this.item = model;
        MetaModel meta = model.getMeta();
        // Any layoutType other than 20 falls to the small size, matching the small layout chosen
        // in create.
        ImageSize sizeParam = (layoutType == 20) ? ImageSize.COMMUNITY_BANNER_LARGE : ImageSize.COMMUNITY_BANNER_SMALL;
        mAdImage.loadImage(sizeParam.buildUrl(meta.getImage()));
        if (TextUtils.isEmpty(meta.getLabel())) {
            mAdLabel.setVisibility(View.GONE);
        } else {
            mAdLabel.setVisibility(View.VISIBLE);
            mAdLabel.setText(meta.getLabel());
        }
    }

    @OnClick(R.id.ad_image)
    void onClickImage(View v) {
        // Does nothing before the first bindData. The logged position is the adapter position
        // minus one, so the holder at adapter position 3 reports "2".
        if (item != null) {
            JumpUtils.jump(v.getContext(), item.getMeta().getLinkUrl());
            Analytics.EventBuilder.create("发现 - item - 点击").put("位置", String.valueOf(getAdapterPosition() - 1)).track();
        }
    }
}
