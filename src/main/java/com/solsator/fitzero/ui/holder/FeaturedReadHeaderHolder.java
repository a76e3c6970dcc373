/*
 * Renders the header for a blog theme: its name, a post count line and a background image loaded
 * through FrescoUtils. create inflates the header item layout, the constructor binds the views,
 * and bindData fills them from the theme.
 */
package com.solsator.fitzero.ui.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.data.bean.model.BlogTheme;

public class FeaturedReadHeaderHolder extends BaseViewHolder<BlogTheme>{
    @Bind(R.id.featured_read_header_title)
    TextView mFeaturedReadHeaderTitle;
    @Bind(R.id.featured_read_header_amount)
    TextView mFeaturedReadHeaderAmount;
    @Bind(R.id.featured_read_header_bg)
    SimpleDraweeView mFeaturedReadHeaderBg;
    @Bind(R.id.root_view)
    FrameLayout mRootView;

    public FeaturedReadHeaderHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static FeaturedReadHeaderHolder create(Context context, ViewGroup parent){
        // The given context supplies the inflater, while parent only provides layout params
        // because attachToRoot is false.
        return new FeaturedReadHeaderHolder(
                LayoutInflater.from(context).inflate(R.layout.item_featured_read_header, parent, false));
    }

    @Override
    public void bindData(BlogTheme data) {
        // A null theme changes nothing, so the views keep whatever a previous bind put there.
        if (data != null){
            mFeaturedReadHeaderTitle.setText(data.getName());
            // getAmount is formatted with %s, so an amount of 12 shows as "共 12 篇 " with the
            // trailing space kept.
            mFeaturedReadHeaderAmount.setText(String.format("共 %s 篇 ", data.getAmount()));
            FrescoUtils.loadImage(mFeaturedReadHeaderBg, data.getImage());
        }
    }
}
