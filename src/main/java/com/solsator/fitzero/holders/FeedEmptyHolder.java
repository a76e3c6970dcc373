/*
 * Holder for the empty-comment row of a feed detail list. Its views are bound in the constructor,
 * and create inflates the layout. bindData casts the data to FeedDetailQuery, but bindQuery
 * changes nothing, so the row looks exactly as inflated.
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
import com.solsator.fitzero.models.bean.FeedDetailQuery;

public class FeedEmptyHolder extends BaseViewHolder{

    @Bind(R.id.feed_detail_comment_empty)
    RelativeLayout mFeedDetailCommentEmpty;

    @Bind(R.id.feed_comment_title_text)
    TextView mFeedCommentTitleText;
    @Bind(R.id.feed_comment_all_title)
    RelativeLayout mFeedCommentAllTitle;
    private int itemType;
    private FeedDetailQuery detailQuery;

    @Override
    public void bindData(@NonNull Object data) {
        // The cast still runs, so data of any other type throws ClassCastException even though
        // bindQuery does nothing.
        bindQuery((FeedDetailQuery) data);
    }

    public FeedEmptyHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindQuery(@NonNull FeedDetailQuery detailQuery) {
    }

    public static FeedEmptyHolder create(Context context) {
        // Inflated with a null root, so the inflater gives the root view no LayoutParams from its
        // parent.
        return new FeedEmptyHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_detail_empty_holder, null));
    }
}
