package com.solsator.fitzero.ui.module.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;

/**
 * View holder of one list row that binds an item of type T. Clicks inside the row are reported
 * through {@link #onHolderViewClick(View)} to the {@link OnHolderViewClickListener} that the
 * adapter or the parent holder sets; {@link com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter}
 * tells the holder when its row is attached to or detached from the window.
 */
public abstract class BaseHolder<T> extends BaseViewHolder {

    private OnHolderViewClickListener mOnHolderViewClickListener;

    /**
     * Position among the parent's rows when the parent sets it; -1 until then.
     */
    private int mIndex = -1;

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(T data);

    /**
     * The row's view from the layout, with the parent's layout params and not attached to it.
     */
    public static View createView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public void attachedToWindow() {
    }

    public void detachedFromWindow() {
    }

    public void setOnHolderViewClickListener(OnHolderViewClickListener listener) {
        mOnHolderViewClickListener = listener;
    }

    /**
     * Reports a click on a view of this row to the listener, with the row's view type and the int
     * the view carries under R.id.tag_which (-1 when it carries none).
     */
    protected void onHolderViewClick(View view) {
        if (mOnHolderViewClickListener != null) {
            Object which = view.getTag(R.id.tag_which);
            mOnHolderViewClickListener.onHolderViewClick(getItemViewType(), this, view,
                    which instanceof Integer ? (Integer) which : -1);
        }
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    /**
     * The index the parent set, else the row's adapter position.
     */
    public int getIndex() {
        return mIndex >= 0 ? mIndex : getAdapterPosition();
    }

    public interface OnHolderViewClickListener {

        void onHolderViewClick(int type, BaseHolder holder, View view, int whichTag);
    }
}
