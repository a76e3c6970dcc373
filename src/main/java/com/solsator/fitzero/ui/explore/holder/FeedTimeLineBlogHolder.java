/*
 * Shows a timeline card for a blog post. bind stores the item and, when it has meta, fills the
 * FeedBlogView with the uid, image, title, description and theme name; otherwise it hides that
 * view. A tap on the content layout opens the blog detail at the holder's adapter position, using
 * the stored item's uid. Timeline bus events go to the base handler.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.BlogTheme;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.explore.fragment.BlogDetailFragment;
import com.solsator.fitzero.ui.widget.FeedBlogView;
import com.squareup.otto.Subscribe;

public class FeedTimeLineBlogHolder extends FeedTimeLineBaseHolder{

    @Bind(R.id.layout_card_content)
    LinearLayout mLayoutCardContent;
    @Bind(R.id.fbv_feed_time_line_blog_view)
    FeedBlogView mFbvFeedTimeLineBlogView;

    /**
     * Set on every bind; the card click reads its feed uid from here.
     */
    private FeedTimeLineItemModel feedItem2;


    public static FeedTimeLineBlogHolder create(Context context, ViewGroup parent) {
        return new FeedTimeLineBlogHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_blog, parent, false));
    }


    /**
     * The views are bound here so the annotated fields exist before the first bind.
     */
    public FeedTimeLineBlogHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(FeedTimeLineItemModel feedTimeLineItemModel) {
        super.bind(feedTimeLineItemModel);
        MetaModel metaModel = feedTimeLineItemModel.getMeta();
        // The item is always stored; items without meta hide the blog view.
        feedItem2 = feedTimeLineItemModel;
        // metaModel was read above, but it is only dereferenced inside this branch, after the null
        // check.
        if(feedTimeLineItemModel.getMeta() != null){
            // Visibility is set in both branches because a recycled holder may still carry the
            // state of the previous item.
            mFbvFeedTimeLineBlogView.setVisibility(View.VISIBLE);
            BlogTheme blogTheme= metaModel.theme;
            // A missing theme is sent as an empty name rather than null.
            mFbvFeedTimeLineBlogView.bindData(feedTimeLineItemModel.getFeedUid(), metaModel.getImage(), metaModel.getTitle(),metaModel.getDescription(), blogTheme == null? "":blogTheme.getName());
        } else {
            mFbvFeedTimeLineBlogView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layout_card_content)
    public void onCardContentClick(View view){
        // This reads feedItem2, so bind must have run before the card can be clicked.
        BlogDetailFragment.startAtPosition(view.getContext(),feedItem2.getFeedUid(),getAdapterPosition());
    }


    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event){
        super.onTimelineEvent(event);
    }

}
