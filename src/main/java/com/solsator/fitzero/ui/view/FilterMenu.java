package com.solsator.fitzero.ui.view;

import android.content.Context;

import com.solsator.fitzero.ui.widget.FilterView;

import java.util.List;

/**
 * The older category screen's name for the filter drop-down of ui.widget.FilterView: a list of
 * choices that tells its listener the chosen text and position.
 */
public class FilterMenu extends FilterView {

    public interface OnSelectListener extends FilterView.OnSelectListener {
    }

    public FilterMenu(Context context, List<String> items) {
        super(context, items);
    }
}
