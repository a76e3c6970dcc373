/*
 * Binds a large video item into item_feed_video_type, using fields filled through its binding
 * class: cover, title, description, duration, theme label and play count. Unlike ReadFeedHolder,
 * it shows the label whenever a theme name exists and always uses the play-count wording, without
 * checking isVideo.
 */
package com.solsator.fitzero.ui.module.main.read.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.widget.ExImageView;

public class ReadRectVideoBigHolder extends BaseHolder<FeedTimeLineItemModelWrapper> {

    @BindView(R.id.video_cover)
    ExImageView mVideoCover;
    @BindView(R.id.video_indicator)
    ImageView mVideoIndicator;
    @BindView(R.id.time)
    TextView mTvDuration;
    @BindView(R.id.label)
    TextView mLabel;
    @BindView(R.id.video_title)
    TextView mVideoTitle;
    @BindView(R.id.tv_view_count)
    TextView mTvViewCount;
    @BindView(R.id.video_desc)
    TextView mVideoDesc;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;

    private ReadRectVideoBigHolder(@NonNull View itemView) {
        super(itemView);
        // Binds the annotated fields through the binding class; onBind relies on this having run.
        ButterKnife.bind(this, itemView);
    }

    public static ReadRectVideoBigHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feed_video_type, parent, false);
        return new ReadRectVideoBigHolder(view);
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper itemModel) {
        MetaModelWrapper meta = itemModel.getMeta();
        // With no meta, the recycled row keeps showing its previous content.
        if (meta == null) {
            return;
        }

        mVideoCover.load(ImageType.READ_AND_VIDEO.formatUrl(itemModel.getImageForList()));

        mVideoTitle.setText(meta.getTitle());
        mVideoDesc.setText(meta.getDescription());
        mTvDuration.setText(meta.getDuration());

        if ((meta.getTheme() != null) && !TextUtils.isEmpty(meta.getTheme().getName())) {
            mLabel.setVisibility(View.VISIBLE);
            mLabel.setText(meta.getTheme().getName());
        } else {
            // INVISIBLE keeps the label's space so rows line up.
            mLabel.setVisibility(View.INVISIBLE);
        }

        // getString with arguments fills the play-count placeholder with
        // getFormatNumber(viewCount) directly. The visibility of the duration and the indicator is
        // not changed here.
        String viewSrc = mTvViewCount.getContext().getString(R.string.format_video_play_count,
                StringUtils.getFormatNumber(itemModel.getViewCount()));
        mTvViewCount.setText(viewSrc);
    }
}
