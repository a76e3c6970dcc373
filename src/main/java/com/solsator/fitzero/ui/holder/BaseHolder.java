package com.solsator.fitzero.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the older lists: the adapter hands each row's item to bindData as a plain Object.
 * Clicks and actions inside a row go back through the listeners below.
 */
public abstract class BaseHolder extends RecyclerView.ViewHolder {

    private OnItemClickListener onItemClickListener;

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(Object data);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * A tap on the row: handed to the listener set, with the row's view type and position.
     */
    protected void onItemClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(getItemViewType(), this, view, getAdapterPosition());
        }
    }

    /**
     * An action inside a row; each list gives the action codes its own meaning.
     */
    public interface ItemActionListener {
        void onItemAction(int action, BaseHolder holder, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int viewType, BaseHolder holder, View view, int position);
    }
}
