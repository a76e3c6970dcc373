/*
 * Row holder for the added-cities list. It inflates item_added_city and sets up its swipe layout
 * so dragging from the right edge uncovers the delete button laid beneath the row.
 */
package com.solsator.fitzero.ui.module.main.training.running.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.solsator.fitzero.R;

public final class AddedCityViewHolder extends CityViewHolder {


    /**
     * Private, so rows are built only through create. The layout must contain the swipe and
     * tv_delete views, plus the ids that CityViewHolder looks up.
     */
    private AddedCityViewHolder(@NonNull View itemView) {
        super(itemView);
        SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
        View deleteBtn = itemView.findViewById(R.id.tv_delete);

        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, deleteBtn);
    }

    public static AddedCityViewHolder create(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_added_city, parent, false);
        return new AddedCityViewHolder(headerView);
    }

}
