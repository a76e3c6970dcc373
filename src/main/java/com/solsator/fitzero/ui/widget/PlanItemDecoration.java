package com.solsator.fitzero.ui.widget;

import android.content.Context;

import com.solsator.fitzero.ui.widget.decoration.LinearSpaceDecoration;

/**
 * Item spacing of the training plan list: 10dp above the first plan card and below every card.
 */
public class PlanItemDecoration extends LinearSpaceDecoration {

    public PlanItemDecoration(Context context) {
        this(Math.round(10 * context.getResources().getDisplayMetrics().density));
    }

    private PlanItemDecoration(int spacePx) {
        super(false, spacePx, spacePx, 0);
    }
}
