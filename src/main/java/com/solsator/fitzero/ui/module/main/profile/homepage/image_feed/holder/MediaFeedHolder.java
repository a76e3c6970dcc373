/*
 * Holds one square grid cell, whose item view is a single ExImageView built in code; binding
 * stores the feed and loads the FEED_SMALL-formatted form of its image URL.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage.image_feed.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.data.bean.vo.MediaFeed;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.widget.ExImageView;

public class MediaFeedHolder extends BaseHolder<MediaFeed> {

    private MediaFeed mFeed;

    private ExImageView mExImageView;

    public MediaFeedHolder(View itemView) {
        super(itemView);
        // This cast requires the item view to be an ExImageView, which create guarantees.
        mExImageView = (ExImageView) itemView;
    }

    public static MediaFeedHolder create(ViewGroup parent) {
        ExImageView imageView = new ExImageView(parent.getContext());
        imageView.setPlaceholderRes(R.drawable.placeholder_feed);
        // With a 1:1 ratio, a MATCH_PARENT width and a WRAP_CONTENT height, each cell's height
        // follows the column width, so the three-column grid shows square tiles.
        imageView.setAspectRatio("1:1");
        imageView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return new MediaFeedHolder(imageView);
    }

    @Override
    public void onBind(MediaFeed item) {
        mFeed = item;
        mExImageView.load(ImageType.FEED_SMALL.formatUrl(item.getImageUrl()));
    }
}
