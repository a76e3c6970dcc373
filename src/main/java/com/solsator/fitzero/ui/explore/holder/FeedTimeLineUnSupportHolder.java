/*
 * Shows a fixed HTML message with a link in place of the content of a feed whose type has no
 * dedicated holder, along with the base feed parts. Instances come from create, or from
 * createWithMargins, which also adds side margins to the message. bindItem binds the base parts
 * from the item and ignores its content for the message. bindQuery first builds that item from a
 * feed detail query.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.LinkInAppUtils;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.ui.widget.RichTextView;

/**
 * 处理还未支持的类型
 */

public class FeedTimeLineUnSupportHolder extends FeedTimeLineBaseHolder {

    @Bind(R.id.rtv_unSupport)
    RichTextView mRtvUnSupport;

    public static FeedTimeLineBaseHolder create(ViewGroup viewGroup) {
        return new FeedTimeLineUnSupportHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.holder_feed_timeline_unsupport, viewGroup, false));
    }

    /**
     * The new params replace those from the layout file, keeping only full width, wrapped height
     * and equal left and right margins taken from un_support_type_holder_content_margin.
     */
    public static FeedTimeLineBaseHolder createWithMargins(ViewGroup viewGroup) {
        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.holder_feed_timeline_unsupport, viewGroup, false);
        int contentMargin = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.un_support_type_holder_content_margin);
        LinearLayout.LayoutParams paramNew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramNew.leftMargin = contentMargin;
        paramNew.rightMargin = contentMargin;
        rootView.findViewById(R.id.rtv_unSupport).setLayoutParams(paramNew);
        return new FeedTimeLineUnSupportHolder(rootView);
    }

    public FeedTimeLineUnSupportHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindQuery(FeedDetailQuery query) {
        bindItem(toFeedItem(query));
    }

    private FeedTimeLineItemModel toFeedItem(FeedDetailQuery query) {
        // The query's own feed object is changed: its user is set from the query and the same
        // object is returned, so any other holder of that reference sees the new user.
        FeedTimeLineItemModel feed = query.getFeed();
        feed.setUserResult(query.getUser());
        return feed;
    }

    @Override
    public void bindItem(FeedTimeLineItemModel feedItem) {
        super.bindItem(feedItem);
        // The message is the same link HTML for every item.
        mRtvUnSupport.setTextForHtmlContent(LinkInAppUtils.getUnSupportTypeHtmlLink());
    }
}
