/*
 * Shared binding for read items whose layouts have an image, a title, a view count and,
 * optionally, a theme label. ButterKnife.bind fills the annotated fields and format strings
 * through the matching binding class. onBind stores the item first, because setViewCount reads it
 * to choose between the article and video count wording. Subclasses only choose the layout.
 */
package com.solsator.fitzero.ui.module.main.read.holder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.widget.ExImageView;

public class ReadItemBaseHolder extends BaseHolder<FeedTimeLineItemModelWrapper> {

    @BindView(R.id.iv_img)
    ExImageView mIvImg;
    /**
     * Nullable because some layouts have no tv_theme; onBind checks for null before using it.
     */
    @Nullable
    @BindView(R.id.tv_theme)
    TextView mTvTheme;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_view_count)
    TextView mTvViewCount;

    @BindString(R.string.format_view_count)
    String mViewCountFormat;
    @BindString(R.string.format_video_play_count)
    String mVideoPlayCountFormat;

    /**
     * The item bound last. setViewCount depends on it being set first.
     */
    private FeedTimeLineItemModelWrapper mData;

    public ReadItemBaseHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        mData = data;
        MetaModelWrapper meta = data.getMeta();
        // Unlike the video holders, this loads the image URL as it is, without ImageType
        // formatting.
        mIvImg.load(data.getImageForList());
        mTvTitle.setText(meta.getTitle());
        if (mTvTheme != null) {
            if ((meta.getTheme() != null) && !TextUtils.isEmpty(meta.getTheme().getName())) {
                mTvTheme.setVisibility(View.VISIBLE);
                mTvTheme.setText(meta.getTheme().getName());
            } else {
                // GONE frees the label's space when there is no theme name.
                mTvTheme.setVisibility(View.GONE);
            }
        }
        setViewCount(data.getViewCount());
    }

    private void setViewCount(int viewCount) {
        // Blog items use the view-count format and all other types use the play-count format. For
        // example, a blog with 1200 views fills mViewCountFormat with getFormatNumber(1200).
        String formatter = mData.isBlogType() ? mViewCountFormat : mVideoPlayCountFormat;
        mTvViewCount.setText(String.format(formatter, StringUtils.getFormatNumber(viewCount)));
    }

    /**
     * attachToRoot is false so the RecyclerView adds the view itself, while parent still supplies
     * the layout params.
     */
    public static View createView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
