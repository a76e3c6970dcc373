/*
 * Shows a blog theme's name, article count and background image at the top of a featured-reading
 * list. bind casts its argument to BlogTheme and calls bindBlogTheme. create inflates the header
 * with the given context but does not attach it to parent, leaving that to the list.
 */
package com.solsator.fitzero.rebirth.ui.holder;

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
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.BlogTheme;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;

public class FeaturedReadHeaderHolder extends BaseViewHolder{

    @Bind(R.id.featured_read_header_title)
    TextView mFeaturedReadHeaderTitle;
    @Bind(R.id.featured_read_header_amount)
    TextView mFeaturedReadHeaderAmount;
    @Bind(R.id.featured_read_header_bg)
    SimpleDraweeView mFeaturedReadHeaderBg;
    @Bind(R.id.root_view)
    FrameLayout mRootView;

    @Override
    public void bind(Object o) {
        BlogTheme blogTheme = (BlogTheme) o;
        bindBlogTheme(blogTheme);
    }

    public FeaturedReadHeaderHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static FeaturedReadHeaderHolder create(Context context, ViewGroup parent){
        View view = LayoutInflater.from(context).inflate(R.layout.item_featured_read_header, parent,false);
        return new FeaturedReadHeaderHolder(view);
    }

    public void bindBlogTheme(BlogTheme blogTheme){
        // A null theme is ignored, so the views keep the values of any earlier bind.
        if (blogTheme != null){
            mFeaturedReadHeaderTitle.setText(blogTheme.getName());
            // An amount of 12 fills the single %s, giving the fixed prefix, then "12", then the
            // fixed suffix with its trailing space.
            mFeaturedReadHeaderAmount.setText(String.format("共 %s 篇 ", blogTheme.getAmount()));
            ImageLoader.load(mFeaturedReadHeaderBg, blogTheme.getImage());
        }
    }
}
