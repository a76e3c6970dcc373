package com.solsator.ease.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of items with header rows before them and footer rows after them. The subclass makes
 * the item rows (onCreateItemViewHolder; a BaseViewHolder row gets its item through bindData); a
 * HeaderProvider, when set, makes the header and footer rows, each with view types of its own.
 */
public abstract class HeaderAdapter<M> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int HEADER_VIEW_TYPE = -1000;
    public static final int FOOTER_VIEW_TYPE = -2000;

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
        return mHeaderProvider == null ? 0 : mHeaderProvider.getHeaderCount();
    }

    public int getFooterCount() {
        return mHeaderProvider == null ? 0 : mHeaderProvider.getFooterCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mItems.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderCount();
        if (position < headers) {
            return mHeaderProvider.getHeaderViewType(position);
        }
        int itemPosition = position - headers;
        if (itemPosition < mItems.size()) {
            return getItemType(itemPosition);
        }
        return mHeaderProvider.getFooterViewType(itemPosition - mItems.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderProvider != null && mHeaderProvider.isHeaderViewType(viewType)) {
            return mHeaderProvider.onCreateHeaderViewHolder(parent, viewType);
        }
        if (mHeaderProvider != null && mHeaderProvider.isFooterViewType(viewType)) {
            return mHeaderProvider.onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderCount();
        if (position < headers) {
            mHeaderProvider.onBindHeaderViewHolder(holder, position);
            return;
        }
        int itemPosition = position - headers;
        if (itemPosition < mItems.size()) {
            onBindItemViewHolder(holder, itemPosition);
        } else {
            mHeaderProvider.onBindFooterViewHolder(holder, itemPosition - mItems.size());
        }
    }

    /**
     * The header rows (getHeaderCount of them, position 0 the first) and footer rows (none unless
     * said) of a list. Their view types must differ from the item types.
     */
    public interface HeaderProvider {

        int getHeaderCount();

        RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

        void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

        default int getHeaderViewType(int position) {
            return HEADER_VIEW_TYPE;
        }

        default boolean isHeaderViewType(int viewType) {
            return viewType == HEADER_VIEW_TYPE;
        }

        default int getFooterCount() {
            return 0;
        }

        default RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            throw new IllegalStateException("no footer rows");
        }

        default void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        default int getFooterViewType(int position) {
            return FOOTER_VIEW_TYPE;
        }

        default boolean isFooterViewType(int viewType) {
            return viewType == FOOTER_VIEW_TYPE;
        }
    }
}
