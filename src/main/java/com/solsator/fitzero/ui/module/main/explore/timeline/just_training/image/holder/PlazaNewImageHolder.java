/*
 * Shows one feed item as a square image tile and opens the feed detail screen when tapped.
 * create() builds an ExImageView with a placeholder and a 1:1 ratio, and uses it as the whole item
 * view. onBind stores the item and loads its small-format image URL. The click handler reads the
 * stored item, the source tag given through setFromWhere and the holder's adapter position. Both
 * onBind and setFromWhere therefore need to have run before a tap.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.just_training.image.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.biz.FeedTimeLineUseWhereUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class PlazaNewImageHolder extends BaseHolder<FeedTimeLineItemModelWrapper> {

    private FeedTimeLineItemModelWrapper mFeedTimeLineItemModel;
    private String mFromWhere;

    private PlazaNewImageHolder(View itemView) {
        super(itemView);
        // The listener is attached once per holder and reads mFeedTimeLineItemModel at click time,
        // so after recycling it always opens the item bound most recently.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                FeedDetailActivity.start(itemView.getContext(), mFeedTimeLineItemModel,
                        getFeedDetailOpenFrom(), getAdapterPosition());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public static PlazaNewImageHolder create(ViewGroup parent) {
        // The image view is the item root itself. onBind casts itemView back to ExImageView, so
        // the root has to stay this type.
        ExImageView imageView = new ExImageView(parent.getContext());
        imageView.setPlaceholderRes(R.drawable.placeholder_feed);
        imageView.setAspectRatio("1:1");
        imageView.setLayoutParams(new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return new PlazaNewImageHolder(imageView);
    }

    protected String getFeedDetailOpenFrom() {
        // Needs onBind to have run first, because it reads the bound item's meta to get the lesson
        // name passed along with the source tag.
        return FeedTimeLineUseWhereUtils.getFeedDetailOpenFrom(
                getFromWhere(),
                mFeedTimeLineItemModel.getMeta().getLessonName()
        );
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        mFeedTimeLineItemModel = data;
        MetaModelWrapper mMetaModel = data.getMeta();
        String imageUrl = mMetaModel.getImage();
        // A null or empty image URL skips the load call entirely.
        if (!TextUtils.isEmpty(imageUrl)) {
            ((ExImageView) itemView).load(ImageType.FEED_SMALL.formatUrl(imageUrl));
        }
    }

    @FeedTimeLineUseWhereUtils.ShowWhere
    public String getFromWhere() {
        return mFromWhere;
    }

    public void setFromWhere(@FeedTimeLineUseWhereUtils.ShowWhere String fromWhere) {
        this.mFromWhere = fromWhere;
    }
}
