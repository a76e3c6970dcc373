/*
 * Shows the comment header of a feed detail. It shows an empty-state panel when the feed has no
 * comments, and otherwise a title row with the comment count. bindDetail must run first, because
 * it stores the query and the screen width that updateCommentView and onTimeLineEvent read.
 * Comment events redraw the header from the feed meta's current count.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.device.ResourceUtils;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.squareup.otto.Subscribe;

public class FeedCommentEmptyHolder extends BaseHolder {

    /**
     * Set by bindDetail and read again on every comment event.
     */
    private FeedDetailQuery query;

    @Bind(R.id.feed_detail_comment_empty)
    RelativeLayout mFeedDetailCommentEmpty;
    @Bind(R.id.feed_comment_title_text)
    TextView mFeedCommentTitleText;
    @Bind(R.id.feed_comment_all_title)
    RelativeLayout mFeedCommentAllTitle;

    /**
     * Screen width, applied as the empty panel's minimum width.
     */
    private int minWidth;

    @Override
    public void bindData(@NonNull Object baseModel) {
        bindDetail((FeedDetailQuery) baseModel);
    }

    public FeedCommentEmptyHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Inflates with a null parent, so layout params declared on the layout's root are not applied.
     */
    public static FeedCommentEmptyHolder create(Context context) {
        return new FeedCommentEmptyHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_detail_empty, null));
    }

    public void bindDetail(@NonNull FeedDetailQuery query) {
        this.query = query;
        minWidth = ResourceUtils.getScreenWidth();

        updateCommentView(this.query);
        // For ads, the empty panel is hidden after updateCommentView has run. An ad with zero
        // comments therefore shows neither the panel nor the title row.
        if (query.getFeed().isAd()){
            mFeedDetailCommentEmpty.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onTimeLineEvent(FeedTimeLineEvent event) {
        if (event.commentType != null) {
            if (FeedTimeLineEvent.CommentType.add.equals(event.commentType)){

            }else if (FeedTimeLineEvent.CommentType.delete.equals(event.commentType)){
                if (query.getFeed().getMeta().hasComment()){

                }
            }
            // For any non-null comment type, the view is redrawn from the meta's current count.
            // The event's own count is not read here.
            updateCommentView(this.query);
        }
    }

    private void updateCommentView(FeedDetailQuery query) {
        // A count of zero or less shows the empty panel and hides the title. A count of 3 hides
        // the panel and shows "3" in the title text.
        if (query.getFeed().getMeta().getCommentCount() <= 0) {
            mFeedDetailCommentEmpty.setMinimumWidth(minWidth);
            mFeedCommentAllTitle.setVisibility(View.GONE);
            mFeedDetailCommentEmpty.setVisibility(View.VISIBLE);
        } else {
            mFeedDetailCommentEmpty.setVisibility(View.GONE);
            mFeedCommentAllTitle.setVisibility(View.VISIBLE);
            mFeedCommentTitleText.setText(String.valueOf(query.getFeed().getMeta().getCommentCount()));
        }
    }
}
