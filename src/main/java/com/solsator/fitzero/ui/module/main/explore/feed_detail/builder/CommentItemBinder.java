/*
 * Binds Comment items to CommentViewHolder rows. Before each bind it stores the row's adapter
 * position into the comment. The shared click listener is set on a holder when its view is
 * attached and cleared when it is detached, so only attached rows report clicks.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.builder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.holder.CommentViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class CommentItemBinder extends ItemViewBinder<Comment, CommentViewHolder> {

    /**
     * One listener from the constructor, handed to every attached holder.
     */
    private CommentViewHolder.OnCommentClickListener mOnCommentClickListener;

    public CommentItemBinder(CommentViewHolder.OnCommentClickListener onCommentClickListener) {
        super();
        mOnCommentClickListener = onCommentClickListener;
    }

    @NonNull
    @Override
    protected CommentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return CommentViewHolder.create(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull CommentViewHolder holder, @NonNull Comment comment) {
        // The position is written into the comment before bind so the holder can read its current
        // row index, e.g. the third row gets 2.
        int position = getPosition(holder);
        comment.setCommentPosition(position);
        holder.bind(comment);
    }

    //ItemView可见时，对ViewHolder赋予监听
    @Override
    protected void onViewAttachedToWindow(@NonNull CommentViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.setOnCommentClickListener(mOnCommentClickListener);
    }

    //view看不见，断开监听
    @Override
    protected void onViewDetachedFromWindow(@NonNull CommentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.setOnCommentClickListener(null);
    }
}
