/*
 * Shows one advertisement banner in the double-row plaza list. The view type given at creation
 * chooses both the layout, large or small, and the matching image size. onBind stores the item,
 * loads its image with rounded corners, and shows or hides the corner label. Tapping the image
 * opens the item's link and logs an analytics event.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.RoundedTransformation;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.wrapper.FeedZhuGeIO;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.widget.ExImageView;

public class DoubleRowAdHolder extends BaseHolder<FeedTimeLineItemModelWrapper> {

    @BindView(R.id.ad_image)
    ExImageView mAdImage;
    @BindView(R.id.ad_label)
    TextView mAdLabel;

    private FeedTimeLineItemModelWrapper mData;
    private int mViewType;

    public DoubleRowAdHolder(View itemView,int viewType) {
        super(itemView);

        // The view type is kept because onBind needs it to pick the image size that matches the
        // layout chosen in create.
        mViewType = viewType;

        // Views have to be bound first, because mAdImage is configured right after.
        ButterKnife.bind(this, itemView);
        // The corner radius is 8 dp, converted to pixels for the current screen.
        mAdImage.setTransformation(new RoundedTransformation(itemView.getContext(), DisplayUtils.dp2px(itemView.getContext(), 8)));
        mAdImage.setPlaceholderRes(R.drawable.placeholder_banner);
    }

    /**
     * Every view type other than 20 falls back to the small layout.
     */
    public static DoubleRowAdHolder create(ViewGroup parent,int viewType) {
        // 20: 大尺寸广告通栏
        int resId = (viewType == 20) ?
                R.layout.holder_double_row_ad_large :
                R.layout.holder_double_row_ad_small;

        View itemView = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
       return new DoubleRowAdHolder(itemView,viewType);
    }

    @OnClick(R.id.ad_image)
    void onClickImage(View v) {
        // Taps that arrive before the first bind are ignored.
        if (mData != null) {
            JumpUtils.jump(v.getContext(), mData.getMeta().getLinkUrl());
            // The logged position is one less than the adapter position, so an item at adapter
            // position 5 is reported as 4.
            int position = getAdapterPosition() - 1;
            FeedZhuGeIO.createByFeed("发现 - item - 点击", mData, position, "发现").track();
        }
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        mData = data;

        MetaModelWrapper meta = data.getMeta();

        // 加载广告图
        ImageType imageType = (mViewType == 20) ?
                ImageType.COMMUNITY_BANNER_LARGE :
                ImageType.COMMUNITY_BANNER_SMALL;
        // The chosen ImageType turns the raw image value into a URL of the matching size.
        mAdImage.load(imageType.formatUrl(meta.getImage()));

        // 显示广告通栏的角标
        if(TextUtils.isEmpty(data.getLabel())){
            // An empty or null label hides the badge completely, so it takes no space.
            mAdLabel.setVisibility(View.GONE);
        } else {
            mAdLabel.setVisibility(View.VISIBLE);
            mAdLabel.setText(data.getLabel());
        }
    }
}
