/*
 * Switches a feed detail's comment section between a count header and an empty placeholder,
 * according to the comment count in a FeedDetailQuery. bind or setQuery stores the query, records
 * the screen width as the placeholder's minimum width and renders. onCommentEvent, for events from
 * an Otto bus, re-renders from the same stored query. setQuery must therefore run before any event
 * is delivered.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.bean.FeedDetailQuery;
import com.squareup.otto.Subscribe;

public class FeedCommentEmptyHolder extends BaseViewHolder {


    @Bind(R.id.feed_detail_comment_empty)
    RelativeLayout mFeedDetailCommentEmpty;
    @Bind(R.id.feed_comment_title_text)
    TextView mFeedCommentTitleText;
    @Bind(R.id.feed_comment_all_title)
    RelativeLayout mFeedCommentAllTitle;

    private int minWidth;

    private FeedDetailQuery query;

    public FeedCommentEmptyHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static FeedCommentEmptyHolder create(Context context){
        // With a null parent, the root view is inflated without its layout_ attributes being
        // applied and is not attached to any parent.
        return  new FeedCommentEmptyHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_detail_empty,null));
    }

    public void setQuery(@NonNull FeedDetailQuery query){
        this.query = query;
        // Captured before updateCommentViews, whose empty branch applies it; in the other order,
        // the first render would use 0.
        this.minWidth = ResourceUtils.getScreenWidth();
        updateCommentViews(this.query);
    }

    @Override
    public void bind(@NonNull Object data) {
        setQuery((FeedDetailQuery)data);
    }

    @Subscribe
     public void onCommentEvent(FeedTimeLineEvent event){
        if(event.commentType != null){
            if(FeedTimeLineEvent.CommentType.add.equals(event.commentType)){

            } else if(FeedTimeLineEvent.CommentType.delete.equals(event.commentType)){
                if(query.getFeed().getMeta().hasComment()){
                    // the comment count is left unchanged here
                }
            }

            updateCommentViews(query);
        }
    }

    /**
     * Each branch sets the visibility of both the header and the placeholder, so a reused holder
     * flips cleanly between them. A count of 4 shows the header with "4". A count of 0 or below
     * hides the header and shows the placeholder at least screen-wide; only the minimum width is
     * set, not the height.
     */
    private void updateCommentViews(FeedDetailQuery query){
        if(query.getFeed().getMeta().getCommentCount() > 0){
            mFeedDetailCommentEmpty.setVisibility(View.GONE);
            mFeedCommentAllTitle.setVisibility(View.VISIBLE);
            mFeedCommentTitleText.setText(String.valueOf(query.getFeed().getMeta().getCommentCount()));
        } else {
            mFeedDetailCommentEmpty.setMinimumWidth(minWidth);
            mFeedCommentAllTitle.setVisibility(View.GONE);
            mFeedDetailCommentEmpty.setVisibility(View.VISIBLE);
        }
    }


}
