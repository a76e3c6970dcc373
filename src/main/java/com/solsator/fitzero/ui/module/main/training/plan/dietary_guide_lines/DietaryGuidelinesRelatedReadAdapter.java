/*
 * Binds related-reading feed items into item_dietary_related_read rows, filling each with its
 * title, a formatted view count and a small feed image.
 */
package com.solsator.fitzero.ui.module.main.training.plan.dietary_guide_lines;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.ExImageView;

public class DietaryGuidelinesRelatedReadAdapter extends RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> {

    /**
     * Read-count format string from resources. It is loaded on the first bind and reused for every
     * later row.
     */
    private String mReadCountFormatString;

    public DietaryGuidelinesRelatedReadAdapter() {
        super(R.layout.item_dietary_related_read);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedTimeLineItemModelWrapper item) {
        // Resources are reached through a view here, so the format is fetched from the first bound
        // row's item view.
        if (TextUtils.isEmpty(mReadCountFormatString)) {
            mReadCountFormatString = helper.itemView.getResources().getString(R.string.format_view_count);
        }
        helper.setText(R.id.tv_title, item.getMeta().getTitle());
        // The view count first goes through StringUtils.getFormatNumber, and that text fills the
        // resource format.
        helper.setText(R.id.tv_read_num, String.format(mReadCountFormatString, StringUtils.getFormatNumber(item.getViewCount())));
        ExImageView imageView = helper.getView(R.id.image_view);
        imageView.load(ImageType.FEED_SMALL.formatUrl(item.getMeta().getImage()));
    }
}
