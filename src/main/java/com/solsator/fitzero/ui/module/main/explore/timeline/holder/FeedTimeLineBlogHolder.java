/*
 * Shows a blog-type feed card. onBind first fills the shared card through the base class, then
 * passes the item's meta (image, title, description, theme name) and view count to a FeedBlogView,
 * hiding that view when the item has no meta. A tap on the card content opens the blog detail page
 * for the last bound item. Three Otto subscriptions pass timeline, share and recommend events to
 * base-class update methods.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.event.FeedRecommEvent;
import com.solsator.fitzero.data.bean.event.FeedShareEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.BlogTheme;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedBlogView;
import com.solsator.fitzero.ui.module.web.blog.BlogDetailWebViewActivity;
import com.squareup.otto.Subscribe;

public class FeedTimeLineBlogHolder extends FeedTimeLineBaseHolder {

    @BindView(R.id.fbv_feed_time_line_blog_view)
    FeedBlogView mFbvFeedTimeLineBlogView;

    /**
     * This field hides the base class field of the same name; the base binding fills the base
     * field and the blog binding fills this one, both with the same view.
     */
    @BindView(R.id.layout_card_content)
    LinearLayout mLayoutCardContent;

    /**
     * Set on every onBind and read by the click handler, so the holder must be bound before the
     * card content can be clicked.
     */
    private FeedTimeLineItemModelWrapper mFeedTimeLineItemModel;

    public FeedTimeLineBlogHolder(View itemView) {
        super(itemView);
    }

    public static FeedTimeLineBlogHolder create(ViewGroup parent) {
        // Builds the holder over the blog card layout; the binding fields are ready once the base
        // constructor returns.
        return new FeedTimeLineBlogHolder(createView(parent, R.layout.item_feed_time_line_blog));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper feedTimeLineItemModel) {
        // Runs first so the shared header, counts and buttons are filled before the blog-specific
        // part.
        super.onBind(feedTimeLineItemModel);
        // The item is always stored, and the blog view is drawn only when it has meta. A null
        // theme shows an empty name rather than failing.
        mFeedTimeLineItemModel = feedTimeLineItemModel;
        if (feedTimeLineItemModel.getMeta() != null) {
            mFbvFeedTimeLineBlogView.setVisibility(View.VISIBLE);

            BlogTheme theme = feedTimeLineItemModel.getMeta().theme;
            mFbvFeedTimeLineBlogView.setBlog(feedTimeLineItemModel.getFeedId(),
                    feedTimeLineItemModel.getMeta().getImage(),
                    feedTimeLineItemModel.getMeta().getTitle(),
                    feedTimeLineItemModel.getMeta().getDescription(),
                    theme == null ? "" : theme.getName(),
                    feedTimeLineItemModel.getViewCount());

            mFbvFeedTimeLineBlogView.removeImagePadding();
        } else {
            // GONE rather than INVISIBLE, so a recycled holder whose item has no meta takes no
            // space for the blog view.
            mFbvFeedTimeLineBlogView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layout_card_content)
    public void onCardContentClick(View view) {
        // Uses the item stored by the last onBind. It also passes the adapter
        // position.
        BlogDetailWebViewActivity.start(view.getContext(), mFeedTimeLineItemModel.getFeedId(), getAdapterPosition());
    }

    @Subscribe
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        changeCommentCountAndLikeCount(feedTimeLineEvent);
    }

    @Subscribe
    public void onEvent(FeedShareEvent event) {
        updateShareCount(event);
    }

    @Subscribe
    public void onEvent(FeedRecommEvent event) {
        updateRecommendState(event);
    }
}
