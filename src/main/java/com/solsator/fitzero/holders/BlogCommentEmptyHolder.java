/*
 * Shows either a comment-count header or a screen-sized empty placeholder for a feed's comment
 * section, depending on the comment count inside a FeedDetailQuery. bind or setQuery stores the
 * query, records the screen size as minimum dimensions and renders. onCommentEvent, driven by an
 * Otto bus, adjusts the stored query's count on deletes and re-renders from that same object. The
 * stored query is the state the two paths share, so setQuery must run before any event arrives.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.bean.FeedDetailQuery;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.squareup.otto.Subscribe;

public class BlogCommentEmptyHolder extends BaseViewHolder {

    @Bind(R.id.blog_comment_empty_view)
    EmptyView mBlogCommentEmptyView;
    @Bind(R.id.split_line_blue)
    View mSplitLineBlue;
    @Bind(R.id.blog_comment_all_text)
    LinearLayout mBlogCommentAllText;
    @Bind(R.id.split_line)
    View mSplitLine;
    @Bind(R.id.blog_comment_all_title)
    RelativeLayout mBlogCommentAllTitle;
    @Bind(R.id.blog_comment_title_text)
    TextView mBlogCommentTitleText;

    private FeedDetailQuery query;

    private int minWidth;

    private int minHeight;

    public BlogCommentEmptyHolder(@NonNull View itemView) {
        super(itemView);
        // Fills the @Bind fields from itemView, and every other method reads those fields, so this
        // has to run before any bind call.
        ButterKnife.bind(this, itemView);
    }

    public static BlogCommentEmptyHolder create(Context context){
        return  new BlogCommentEmptyHolder(LayoutInflater.from(context).inflate(R.layout.item_blog_comment_empty,null));
    }

    public void setQuery(@NonNull FeedDetailQuery query){
        this.query = query;
        // The sizes are captured before updateCommentViews because its empty branch applies them;
        // in the other order, the first empty render would use 0.
        this.minWidth = ResourceUtils.getScreenWidth();
        this.minHeight = ResourceUtils.getScreenHeight();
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

            }else if(FeedTimeLineEvent.CommentType.delete.equals(event.commentType)){
                if(query.getFeed().getMeta().hasComment()){
                    query.getFeed().getMeta().decreaseCommentCount();
                }
            }

            updateCommentViews(query);
        }
    }

    /**
     * Each branch sets the visibility of both the header and the empty view, so a reused holder
     * switches cleanly between states. A count of 3 shows the header with "3". A count of 0 or
     * below hides it and shows the empty view at least as large as the captured screen size.
     */
    private void updateCommentViews(FeedDetailQuery query){
        if(query.getFeed().getMeta().getCommentCount() > 0){
            mBlogCommentEmptyView.setVisibility(View.GONE);
            mBlogCommentAllTitle.setVisibility(View.VISIBLE);
            mBlogCommentTitleText.setText(String.valueOf(query.getFeed().getMeta().getCommentCount()));
        } else {
            mBlogCommentAllTitle.setVisibility(View.GONE);
            mBlogCommentEmptyView.setMinimumWidth(minWidth);
            mBlogCommentEmptyView.setMinimumHeight(minHeight);
            mBlogCommentEmptyView.setVisibility(View.VISIBLE);
        }
    }


}
