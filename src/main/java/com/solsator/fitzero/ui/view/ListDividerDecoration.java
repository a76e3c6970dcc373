package com.solsator.fitzero.ui.view;

import android.content.Context;

import com.solsator.fitzero.ui.widget.decoration.DividerItemDecoration;

/**
 * The list divider the older list screens add: a 1 px line between rows.
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
