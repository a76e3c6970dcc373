package com.solsator.fitzero.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solsator.fitzero.ui.holder.BaseHolder;

/**
 * Shows an ItemAdapter's rows in a RecyclerView: the item adapter says how many rows there are,
 * of which type, builds each row's holder (handing it the listener its actions go to) and gives
 * each row's item to bindData, and tells the list when the rows change. When the list is released, the item adapter is what gets released
 * (see RecyclerViewReleaser).
 */
public class ReleasableAdapter extends RecyclerView.Adapter<BaseHolder> {

    private final ItemAdapter mItemAdapter;
    private final BaseHolder.ItemActionListener mItemActionListener;

    public ReleasableAdapter(ItemAdapter itemAdapter, BaseHolder.ItemActionListener itemActionListener) {
        mItemAdapter = itemAdapter;
        mItemActionListener = itemActionListener;
        itemAdapter.setOnChanged(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemAdapter.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemAdapter.getItemViewType(position);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mItemAdapter.createHolder(parent, viewType, mItemActionListener);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        holder.bindData(mItemAdapter.getItem(position));
    }

    public Object getReleaseTarget() {
        return mItemAdapter;
    }

    /**
     * The rows of a list, apart from the RecyclerView that shows them.
     */
    public interface ItemAdapter {

        int getCount();

        int getItemViewType(int position);

        BaseHolder createHolder(ViewGroup parent, int viewType, BaseHolder.ItemActionListener listener);

        Object getItem(int position);

        /** What runs each time the rows change (the list's notifyDataSetChanged). */
        void setOnChanged(Runnable onChanged);
    }
}
