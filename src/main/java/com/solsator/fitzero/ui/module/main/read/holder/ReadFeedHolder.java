/*
 * Binds one feed item into the item_feed_video_type row by looking up views by id: the cover
 * image, title, description, duration, an optional theme label and a view count. Video items show
 * the play indicator and duration and use the play-count wording. Other items hide both and use
 * the view-count wording. Whether the theme label can appear is fixed for each holder when it is
 * created.
 */
package com.solsator.fitzero.ui.module.main.read.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.widget.ExImageView;

public class ReadFeedHolder extends BaseHolder<FeedTimeLineItemModelWrapper> {

    /**
     * When false, the theme label is hidden whatever the item's theme.
     */
    private boolean mShowLabel;

    private ReadFeedHolder(View itemView, boolean showLabel) {
        super(itemView);
        mShowLabel = showLabel;
    }

    public static ReadFeedHolder create(ViewGroup parent, boolean showLabel) {
        return new ReadFeedHolder(createView(parent, R.layout.item_feed_video_type), showLabel);
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper itemModel) {
        MetaModelWrapper meta = itemModel.getMeta();
        // With no meta the row is left untouched, so a recycled row keeps the previous item's
        // content.
        if (meta == null) {
            return;
        }

        ExImageView videoCover = (ExImageView) getView(R.id.video_cover);
        // The list image URL is passed through the READ_AND_VIDEO format before it is loaded.
        videoCover.load(ImageType.READ_AND_VIDEO.formatUrl(itemModel.getImageForList()));

        setText(R.id.video_title, meta.getTitle());
        setText(R.id.video_desc, meta.getDescription());
        setText(R.id.time, meta.getDuration());

        TextView labelTv = (TextView) getView(R.id.label);
        if (mShowLabel && (meta.getTheme() != null) && !TextUtils.isEmpty(meta.getTheme().getName())) {
            labelTv.setVisibility(View.VISIBLE);
            labelTv.setText(meta.getTheme().getName());
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the row layout does not shift
            // between items with and without a theme.
            labelTv.setVisibility(View.INVISIBLE);
        }

        setVisible(R.id.video_indicator, meta.isVideo());
        setVisible(R.id.time, meta.isVideo());

        // Picks the format string by isVideo, then fills its placeholder with the count from
        // StringUtils.getFormatNumber.
        int textViewFormat = meta.isVideo() ? R.string.format_video_play_count : R.string.format_view_count;
        String viewSrc = itemView.getContext().getString(textViewFormat);
        setText(R.id.tv_view_count, String.format(viewSrc, StringUtils.getFormatNumber(itemModel.getViewCount())));
    }
}
