/*
 * Comment-section header for a feed detail. It shows a screen-sized empty view when the feed has
 * no comments, or a title with the comment count otherwise. bindQuery keeps the query, records the
 * screen size and renders once. onTimeLineEvent, when the Otto bus delivers it, lowers the count
 * on a delete and re-renders from the same query, so it needs bindQuery to have run first.
 */
package com.solsator.fitzero.ui.explore.holder;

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
import com.solsator.fitzero.common.resource.ResourceUtils;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.squareup.otto.Subscribe;

public class BlogCommentEmptyHolder extends BaseHolder {

    private FeedDetailQuery query;
    private int minWidth;
    private int minHeight;

    @Override
    public void bindData(@NonNull Object object) {
        bindQuery((FeedDetailQuery) object);
    }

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

    public BlogCommentEmptyHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, itemView);
    }

    public static BlogCommentEmptyHolder create(Context context) {
        // Inflated with no parent, so the XML root's layout params are not applied.
        return new BlogCommentEmptyHolder(LayoutInflater.from(context).inflate(R.layout.item_blog_comment_empty, null));
    }

    public void bindQuery(@NonNull FeedDetailQuery feedDetailQuery) {
        this.query = feedDetailQuery;
        // The minimum size is the full screen, so the empty state fills the visible area when
        // there are no comments.
        minWidth = ResourceUtils.getScreenWidth();
        minHeight = ResourceUtils.getScreenHeight();
        refreshCommentView(query);
    }

    @Subscribe
    public void onTimeLineEvent(FeedTimeLineEvent event) {
        // Events without a comment type return early. Any typed event re-renders, but only a
        // delete changes the count, and only while hasComment is true.
        if (event.commentType != null) {
            if (FeedTimeLineEvent.CommentType.delete.equals(event.commentType)) {
                if (query.getFeed().getMeta().hasComment()) {
                    query.getFeed().getMeta().decreaseCommentCount();
                }
            }
        } else {
            return;
        }
        refreshCommentView(query);

    }

    private void refreshCommentView(FeedDetailQuery feedDetailQuery) {
        // Zero or a negative count shows the empty state; a count of 3 hides it and shows the
        // title with the text "3".
        if (feedDetailQuery.getFeed().getMeta().getCommentCount() <= 0) {
            mBlogCommentAllTitle.setVisibility(View.GONE);
            mBlogCommentEmptyView.setMinimumWidth(minWidth);
            mBlogCommentEmptyView.setMinimumHeight(minHeight);
            mBlogCommentEmptyView.setVisibility(View.VISIBLE);
        } else {
            mBlogCommentEmptyView.setVisibility(View.GONE);
            mBlogCommentAllTitle.setVisibility(View.VISIBLE);
            mBlogCommentTitleText.setText(String.valueOf(feedDetailQuery.getFeed().getMeta().getCommentCount()));
        }
    }
}
