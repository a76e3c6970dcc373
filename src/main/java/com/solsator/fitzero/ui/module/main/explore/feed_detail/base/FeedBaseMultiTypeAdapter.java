/*
 * Adds comment handling to the base adapter: it registers binders for comment titles and comments,
 * and it appends a batch of comments with one range insert.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.base;

import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.vo.CommentTitleData;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.builder.CommentItemBinder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.builder.CommentTitleItemBuilder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.holder.CommentViewHolder;

import java.util.List;

public class FeedBaseMultiTypeAdapter extends BaseMultiTypeAdapter {

    public void addComments(List<Comment> commentList) {
        // Example: 5 items plus 3 comments notifies an insertion of 3 items starting at position
        // 5; an empty list notifies a range of 0.
        int startPosition = mItems.size();
        mItems.addAll(commentList);
        notifyItemRangeInserted(startPosition, commentList.size());
    }

    public void registerCommentViewTypes(CommentViewHolder.OnCommentClickListener listener) {
        register(CommentTitleData.class, new CommentTitleItemBuilder());
        register(Comment.class, new CommentItemBinder(listener));
    }

}
