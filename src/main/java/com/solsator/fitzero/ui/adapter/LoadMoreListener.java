package com.solsator.fitzero.ui.adapter;

import android.view.View;

/**
 * Tap on one row of a {@link BaseFeedAdapter}, with the row's position among the data and its
 * item.
 */
public interface LoadMoreListener<T> {

    void onItemClick(View view, int position, T item);
}
