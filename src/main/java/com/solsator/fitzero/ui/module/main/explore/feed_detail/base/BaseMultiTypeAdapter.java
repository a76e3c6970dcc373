/*
 * Keeps the item list in mItems, hands that same list to MultiTypeAdapter.setItems, and pairs each
 * edit to the list with the matching RecyclerView notify call.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.base;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class BaseMultiTypeAdapter extends MultiTypeAdapter {

    protected List<Object> mItems;

    public BaseMultiTypeAdapter() {
        this.mItems = new ArrayList<>();
        setItems(mItems);
    }

    public BaseMultiTypeAdapter(List<Object> items) {
        this.mItems = items;
        setItems(mItems);
    }

    public void add(Object object) {
        this.mItems.add(object);
        // Example: with 3 items the new one lands at index 3 and notifyItemInserted(3) is sent.
        this.notifyItemInserted(mItems.size() - 1);
    }

    /**
     * position must be between 0 and the current size, or List.add throws.
     */
    public void add(int position, Object object) {
        this.mItems.add(position, object);
        this.notifyItemInserted(position);
    }

    public void remove(Object object) {
        // Null or absent objects are ignored; with duplicates only the first equal item is removed
        // and notified, since indexOf and remove(Object) both use the first match.
        if (object != null && mItems.indexOf(object) != -1) {
            int position = mItems.indexOf(object);
            this.mItems.remove(object);
            this.notifyItemRemoved(position);
        }
    }

    public void update(Object object) {
        if (object != null && mItems.indexOf(object) != -1) {
            this.notifyItemChanged(mItems.indexOf(object));
        }
    }

    public void clearData() {
        mItems.clear();
        notifyDataSetChanged();
    }


    public void notifyItemChanged(Object object) {
        if (object != null && mItems.indexOf(object) != -1) {
            this.notifyItemChanged(mItems.indexOf(object));
        }

    }

    /**
     * Returns the live list; direct edits to it bypass the notify calls above.
     */
    public List<Object> getData() {
        return mItems;
    }


}
