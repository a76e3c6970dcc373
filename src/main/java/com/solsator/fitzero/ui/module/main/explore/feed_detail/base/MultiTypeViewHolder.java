/*
 * A plain RecyclerView.ViewHolder that only passes the item view to its superclass.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MultiTypeViewHolder extends RecyclerView.ViewHolder {

    public MultiTypeViewHolder(View itemView) {
        super(itemView);
    }
}
