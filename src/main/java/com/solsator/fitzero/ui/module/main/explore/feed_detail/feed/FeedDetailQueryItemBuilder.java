/*
 * Supplies one item type for a multi-type list that shows a whole feed item. Each view it creates
 * comes from FeedDetailContentViewFactory, chosen by the message type given to the constructor.
 * Each bind hands the item and the stored origin string to that view.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.feed;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.base.MultiTypeViewHolder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.builder.BaseItemBuilder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.FeedDetailView;

public class FeedDetailQueryItemBuilder extends BaseItemBuilder<FeedTimeLineItemModelWrapper> {

    private int mMsgType;
    private String mFromWhereStr;

    private FragmentManager mFragmentManager;

    public FeedDetailQueryItemBuilder(int msgType, String fromWhereStr, FragmentManager fragmentManger){
        this.mMsgType = msgType;
        this.mFromWhereStr = fromWhereStr;
        this.mFragmentManager = fragmentManger;
    }

    @NonNull
    @Override
    protected MultiTypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view built depends only on mMsgType and the fragment manager, so every item from one
        // builder gets the same kind of content view.
        View feedDetailContentView = FeedDetailContentViewFactory.createFeedDetailContentView(parent.getContext(),
                mMsgType, mFragmentManager);
        return new MultiTypeViewHolder(feedDetailContentView);
    }

    @Override
    protected void onBindViewHolder(@NonNull MultiTypeViewHolder holder, @NonNull FeedTimeLineItemModelWrapper item) {
        // Unchecked cast: the factory's view must implement FeedDetailView, or this throws
        // ClassCastException at bind time.
        FeedDetailView<FeedTimeLineItemModelWrapper> feedDetailView = (FeedDetailView<FeedTimeLineItemModelWrapper>) holder.itemView;
        feedDetailView.bindData(item, mFromWhereStr);
    }
}
