/*
 * Shows a large article item by handing its id, image, title, description, theme name and view
 * count to the FeedBlogView that forms the whole item layout.
 */
package com.solsator.fitzero.ui.module.main.read.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.BlogTheme;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedBlogView;

public class ReadRectArticleBigHolder extends BaseHolder<FeedTimeLineItemModelWrapper> {

    private FeedBlogView mFeedBlogView;

    private ReadRectArticleBigHolder(@NonNull View itemView) {
        super(itemView);
        // The cast requires the root of item_read_rec_article_big_layout to be a FeedBlogView;
        // otherwise creation throws ClassCastException.
        mFeedBlogView = (FeedBlogView) itemView;
    }

    public static BaseViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_read_rec_article_big_layout, parent, false);
        return new ReadRectArticleBigHolder(view);
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        // A missing theme becomes an empty name, but meta itself must be non-null.
        BlogTheme theme = data.getMeta().theme;
        mFeedBlogView.setBlog(data.getFeedId(),
                data.getMeta().getImage(),
                data.getMeta().getTitle(),
                data.getMeta().getDescription(),
                theme == null ? "" : theme.getName(),
                data.getViewCount());
    }
}
