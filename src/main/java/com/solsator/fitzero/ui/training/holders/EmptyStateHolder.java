package com.solsator.fitzero.ui.training.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;

/**
 * The footer under the last page of courses: a note that there are no more.
 */
public class EmptyStateHolder extends RecyclerView.ViewHolder {

    public EmptyStateHolder(View itemView) {
        super(itemView);
    }

    public static EmptyStateHolder create(Context context, ViewGroup parent) {
        return new EmptyStateHolder(LayoutInflater.from(context).inflate(R.layout.layout_category_list_no_more, parent, false));
    }
}
