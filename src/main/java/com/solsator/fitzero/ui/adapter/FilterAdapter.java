/*
 * Backs a grid of text choices where at most one is chosen: getView builds or reuses a centered
 * TextView, gives the chosen position the selected background and every other the normal one, and
 * a tap records the new position, redraws the grid and then tells the optional ItemClickListener.
 */
package com.solsator.fitzero.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The text choices of a filter grid: the chosen one shows the selected background, the others the
 * normal one; a tap chooses the item and tells the ItemClickListener.
 */
public class FilterAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mItems;
    private final int mSelectedBackground;
    private final int mNormalBackground;
    /**
     * -1 means no choice yet, as no position is negative, so every cell starts with the normal
     * background.
     */
    private int mSelectedPosition = -1;
    private ItemClickListener mListener;

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    public FilterAdapter(Context context, List<String> items, int selectedBackground, int normalBackground) {
        mContext = context;
        mItems = items;
        mSelectedBackground = selectedBackground;
        mNormalBackground = normalBackground;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as no items, so the grid shows nothing.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(mContext);
            view.setGravity(Gravity.CENTER);
            // 8dp in pixels, truncated; at density 2.0 this gives 16px on each side.
            int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
        }
        view.setText(getItem(position));
        // Set on every bind, because a reused view still carries the background of the cell it
        // showed before.
        view.setBackgroundResource(position == mSelectedPosition ? mSelectedBackground : mNormalBackground);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redrawing every cell moves the selected background off the old choice before the
                // listener hears of the new one.
                mSelectedPosition = position;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
        return view;
    }
}
