/*
 * Supplies the shared list setup for screens that show FeedTimeLineItemModelWrapper items. It
 * plugs a ReadFeedListAdapter, a spacing decoration and a click handler into the load/refresh
 * recycler base class, and leaves the presenter to subclasses. mSpacing must already be bound when
 * createItemDecoration runs, or the decoration is built with zero spacing.
 */
package com.solsator.fitzero.ui.module.main.read.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDimen;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.fitness_topic.sub.ReadFeedListAdapter;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.fitzero.ui.widget.decoration.ReadFeedListBaseDecoration;

public abstract class ReadFeedListBaseFragment
        extends LoadRefreshRecyclerViewBaseFragment<FeedTimeLineItemModelWrapper>
        implements FeedTimeLineView {

    /**
     * Pixel spacing between items. It stays at the int default of 0 until the binding class sets
     * it from dimen_8.
     */
    @BindDimen(R.dimen.dimen_8)
    int mSpacing;

    @Override
    protected RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> createAdapter() {
        return new ReadFeedListAdapter();
    }

    @Override
    protected void onItemClick(View v, int position, FeedTimeLineItemModelWrapper data) {
        // Hands the tapped item to JumpUtils with an empty third argument. Subclasses call this
        // first and then add their own tracking.
        JumpUtils.jump(getActivity(), data, "");
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ReadFeedListBaseDecoration(mSpacing);
    }
}
