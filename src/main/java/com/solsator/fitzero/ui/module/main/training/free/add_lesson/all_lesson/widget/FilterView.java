/*
 * Shows the filter items of one filter type as a three-column grid. setFilterItems builds a fresh
 * adapter around the given list, with a click handler that records the selected index, updates the
 * row highlight and reports the clicked item to the FilterItemClickListener. itemEnableStateChange
 * rewrites every item's enable flag from a list of ids and then refreshes the adapter. The
 * selected index is kept both here and in the adapter, so it survives a new setFilterItems call
 * and row rebinding.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.NoActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.vo.FilterModel;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.decoration.CommonGridItemDecoration;

import java.util.List;

import rx.Observable;

public class FilterView extends RecyclerView {

    private static final int SPAN_COUNT = 3;

    private FilterItemClickListener mItemClickListener;
    private FilterItemAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Starts at 0, so the first item shows as selected until the user picks another. It is copied
     * into each new adapter.
     */
    private int mSelectedIndex;

    public FilterView(@NonNull Context context) {
        this(context, null);
    }

    public FilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = context.getResources();
        // spacing serves both as the grid's top padding and as one of the decoration's gaps.
        int spacing = res.getDimensionPixelOffset(R.dimen.dimen_20);

        setPadding(0, spacing, 0, 0);
        // Lets rows scroll through the top padding instead of being clipped at its edge.
        setClipToPadding(false);

        addItemDecoration(new CommonGridItemDecoration(SPAN_COUNT, 0, spacing, 0));
        mLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        setLayoutManager(mLayoutManager);
    }

    public void setFilterItems(List<? extends FilterModel.FilterItem> data) {
        FilterItemAdapter adapter = new FilterItemAdapter();
        adapter.setNewData((List<FilterModel.FilterItem>) data);
        adapter.setSelectedIndex(mSelectedIndex);
        // Keeps this view's index and the adapter's index in step, so later bindings highlight the
        // same row.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            mSelectedIndex = position;
            adapter.setSelectedIndex(position);

            // Only attached rows are updated here; rows bound later get their state from convert
            // through the adapter's index. One is added to make the bound exclusive: last visible
            // position 5 gives a loop over 0 to 5 inclusive when the first is 0.
            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition() + 1;
            for (int i = firstVisibleItemPosition; i < lastVisibleItemPosition; i++) {
                View child = mLayoutManager.findViewByPosition(i);
                if (null != child) {
                    child.setSelected(position == i);
                }
            }

            // The tag is the FilterItem set in convert, so the clicked row reports exactly the
            // item it shows.
            FilterModel.FilterItem item = (FilterModel.FilterItem) view.getTag();

            if (mItemClickListener != null) {
                mItemClickListener.onFilterItemClick(this, item);
            }
        });

        setAdapter(adapter);
        mAdapter = adapter;
    }

    public void itemEnableStateChange(List<String> ids) {
        if (mAdapter != null) {
            Observable.from(mAdapter.getData())
                    .doOnNext((item -> {
                        // With ids present, an item is enabled only if its id is in ids.
                        if (ids != null) {
                            // 不为空时，只有包含在 ids 中的条目可用
                            item.setEnable(ids.contains(item.getId()));
                        } else {
                            // 为空时，是全集，全部可用
                            item.setEnable(true);
                        }
                    }))
                    .compose(RxSchedulers.applyComputationToMainThreadSchedulers())
                    .doOnCompleted(() -> {
                        // The refresh waits until the whole list has been updated. It sits after
                        // the scheduler transformer, so it runs wherever that transformer delivers
                        // completion.
                        mAdapter.notifyDataSetChanged();
                    })
                    .subscribe(NoActionOnSubscriber.newInstance());
        }
    }

    public void setFilterItemClickListener(FilterItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface FilterItemClickListener {

        void onFilterItemClick(FilterView filterView, FilterModel.FilterItem item);
    }

    private static class FilterItemAdapter extends RecyclerViewBaseAdapter<FilterModel.FilterItem, BaseViewHolder> {

        /**
         * Position of the highlighted row, compared with getAdapterPosition in convert.
         */
        private int mSelectedIndex;

        public FilterItemAdapter() {
            super(R.layout.item_lesson_filter_item);
        }

        public void setSelectedIndex(int index) {
            mSelectedIndex = index;
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterModel.FilterItem item) {
            helper.setText(R.id.tv_filter_name, item.getText());
            // The click handler reads this tag back to learn which item was clicked.
            helper.itemView.setTag(item);

            boolean enable = item.isEnable();
            // The row and its text view are both disabled, so each can show the disabled state.
            helper.itemView.setEnabled(enable);
            helper.getView(R.id.tv_filter_name).setEnabled(enable);
            // Selection is compared with the index most recently given to the adapter.
            helper.itemView.setSelected(mSelectedIndex == helper.getAdapterPosition());
        }
    }
}
