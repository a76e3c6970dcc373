/*
 * Shows a blog entry in the feed timeline. The factory inflates the blog item layout without
 * attaching it to the parent, and the constructor binds the annotated views. Each bind passes the
 * item's uid and its meta title, description and image to the blog view, and tapping the card
 * opens that view's blog detail.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.rebirth.ui.widget.FeedBlogView;

public class FeedTimeLineBlogHolder extends FeedTimeLineBaseHolder {

    public  static FeedTimeLineBlogHolder createHolder(Context context, ViewGroup parent) {
        return new FeedTimeLineBlogHolder(
                LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_blog, parent, false));
    }

    @Bind(R.id.fbv_feed_time_line_blog_view) FeedBlogView mFbvBlogView;
    @Bind(R.id.layout_card_content) LinearLayout mLayoutCardContent;

    public FeedTimeLineBlogHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Runs the base binding first, then reads getMeta() with no null check, so every bound item
     * must carry meta.
     */
    @Override
    public void bindItem(FeedTimeLineItemModel item) {
        super.bindItem(item);
        mFbvBlogView.updateContent(item.getFeedUid(), item.getMeta().getTitle(),
                item.getMeta().getDescription(), item.getMeta().getImage());
    }

    @OnClick(R.id.layout_card_content)
    public void onCardContentClick() {
        mFbvBlogView.openBlogDetail();
    }

}
