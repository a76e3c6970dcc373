/*
 * Renders one feed timeline item as a small video card: list image, title, an optional theme
 * label, duration text and a formatted view or play count. The static create inflates the row
 * layout and hands it to the private constructor, which binds the annotated views and format
 * strings through ButterKnife. onBind reads the item's meta wrapper for title, theme and duration,
 * then passes the count line to setViewCount.
 */
package com.solsator.fitzero.ui.module.main.read.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.widget.ExImageView;

public class ReadRectVideoSmallHolder extends BaseHolder<FeedTimeLineItemModelWrapper> {

    @BindView(R.id.iv_img)
    ExImageView mIvImg;

    @BindView(R.id.tv_duration)
    TextView mTvDuration;

    @BindView(R.id.rl_image)
    RelativeLayout mRlImage;

    @BindView(R.id.tv_theme)
    TextView mTvTheme;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_view_count)
    TextView mTvViewCount;

    /**
     * Count template for blog-type items; the play-count template below is used for everything
     * else.
     */
    @BindString(R.string.format_view_count)
    String mViewCountFormat;

    @BindString(R.string.format_video_play_count)
    String mVideoPlayCountFormat;

    private ReadRectVideoSmallHolder(@NonNull View itemView) {
        super(itemView);
        // Fills the @BindView and @BindString fields; without it onBind would dereference null
        // views and format strings.
        ButterKnife.bind(this, itemView);
    }

    public static BaseViewHolder create(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself when it shows the
        // holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_rec_video_small_layout, parent, false);
        return new ReadRectVideoSmallHolder(view);
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        // meta is dereferenced without a null check, so every bound item needs a meta wrapper.
        MetaModelWrapper meta = data.getMeta();
        mIvImg.load(data.getImageForList());

        mTvTitle.setText(meta.getTitle());

        // Visibility is set in both branches because holders are recycled; GONE frees the theme's
        // space when the theme or its name is missing or empty.
        if (mTvTheme != null) {
            if (meta.getTheme() == null || TextUtils.isEmpty(meta.getTheme().getName())) {
                mTvTheme.setVisibility(View.GONE);
            } else {
                mTvTheme.setVisibility(View.VISIBLE);
                mTvTheme.setText(meta.getTheme().getName());
            }
        }

        mTvDuration.setText(data.getMeta().getDuration());

        setViewCount(data);
    }

    /**
     * Picks the template by item type and fills it with StringUtils.getFormatNumber of the view
     * count through String.format.
     */
    private void setViewCount(FeedTimeLineItemModelWrapper data) {
        String countFormatStr;
        if (data.isBlogType()) {
            countFormatStr = mViewCountFormat;
        } else {
            countFormatStr = mVideoPlayCountFormat;
        }
        mTvViewCount.setText(String.format(countFormatStr, StringUtils.getFormatNumber(data.getViewCount())));
    }

}
