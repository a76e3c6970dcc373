package com.solsator.fitzero.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.solsator.fitzero.ui.widget.decoration.DividerItemDecoration;

/**
 * The divider of the older training plan list: a 1 px line between rows.
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context) {
        super(context, LinearLayoutManager.VERTICAL);
    }
}
