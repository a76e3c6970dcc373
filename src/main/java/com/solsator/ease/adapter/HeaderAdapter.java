package com.solsator.ease.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of items with header rows before them. The subclass makes the item rows
 * (onCreateItemViewHolder; a BaseViewHolder row gets its item through bindData); a HeaderProvider,
 * when set, makes the header rows, each with view types of its own.
 */
public abstract class HeaderAdapter<M> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<M> mItems = new ArrayList<>();
    private HeaderProvider mHeaderProvider;

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @SuppressWarnings("unchecked")
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemPosition) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder<M>) holder).bindData(getItem(itemPosition));
        }
    }

    /**
     * The view type of the item at itemPosition; item types are 0 or more.
     */
    protected int getItemType(int itemPosition) {
        return 0;
    }

    public void setHeaderProvider(HeaderProvider provider) {
        mHeaderProvider = provider;
        notifyDataSetChanged();
    }

    public HeaderProvider getHeaderProvider() {
        return mHeaderProvider;
    }

    public void setItems(List<M> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<M> getItems() {
        return Collections.unmodifiableList(mItems);
    }

    public M getItem(int itemPosition) {
        return mItems.get(itemPosition);
    }

    public int getHeaderCount() {
        return mHeaderProvider == null ? 0 : mHeaderProvider.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderCount();
        return position < headers ? mHeaderProvider.getItemViewType(position) : getItemType(position - headers);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderProvider != null && mHeaderProvider.isSpecialViewType(viewType)) {
            return mHeaderProvider.createViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderCount();
        if (position < headers) {
            mHeaderProvider.bindViewHolder(holder, position);
        } else {
            onBindItemViewHolder(holder, position - headers);
        }
    }

    /**
     * The header rows of a list: getItemCount of them, position 0 the first. Their view types
     * (isSpecialViewType) must differ from the item types.
     */
    public interface HeaderProvider {

        int getItemCount();

        boolean isSpecialViewType(int viewType);

        int getItemViewType(int position);

        RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

        void bindViewHolder(RecyclerView.ViewHolder holder, int position);
    }
}
