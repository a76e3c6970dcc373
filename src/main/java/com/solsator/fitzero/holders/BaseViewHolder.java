package com.solsator.fitzero.holders;

import android.view.View;

import com.solsator.fitzero.ui.holder.BaseHolder;

/**
 * The older holders' name for {@link BaseHolder}: a row that gets its item through bind; the
 * adapters' bindData hands the item on to it.
 */
public abstract class BaseViewHolder<T> extends BaseHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data);

    @Override
    @SuppressWarnings("unchecked")
    public void bindData(Object data) {
        bind((T) data);
    }
}
