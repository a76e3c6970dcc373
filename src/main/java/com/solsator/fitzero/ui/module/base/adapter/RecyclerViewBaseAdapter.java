/*
 * Extends the quick adapter so other code can learn when the whole data set is replaced, and so
 * holders can react to being attached and detached. setNewData first swaps the data through the
 * superclass and then calls onNewData on each registered listener in registration order. Attach
 * and detach events are forwarded only to holders that are BaseHolder instances.
 */
package com.solsator.fitzero.ui.module.base.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.ui.module.base.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewBaseAdapter<T, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    /**
     * Created lazily on the first add and stays null while no listener has ever been registered.
     */
    private List<DataListener> mDataListeners;

    public RecyclerViewBaseAdapter(int layoutResId) {
        // Starts with no data supplied; content arrives later through setNewData or the inherited
        // add methods.
        super(layoutResId, null);
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        super.setNewData(data);
        if (mDataListeners != null) {
            for (DataListener dataListener : mDataListeners) {
                if (dataListener != null) {
                    dataListener.onNewData();
                }
            }
        }
    }

    public void addDataListener(DataListener dataListener) {
        if (dataListener != null) {
            if (mDataListeners == null) {
                mDataListeners = new ArrayList<>(2);
            }
            // Duplicates are not filtered, so a listener added twice is notified twice and needs
            // two removals.
            mDataListeners.add(dataListener);
        }
    }

    public void removeDataListener(DataListener dataListener) {
        if (mDataListeners != null && dataListener != null) {
            mDataListeners.remove(dataListener);
        }
    }

    public interface DataListener {

        void onNewData();
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BaseHolder) {
            ((BaseHolder) holder).attachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(K holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BaseHolder) {
            ((BaseHolder) holder).detachedFromWindow();
        }
    }
}
