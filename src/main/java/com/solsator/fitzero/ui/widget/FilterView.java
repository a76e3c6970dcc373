/*
 * Shows a fixed list of strings as a grid of choosable cells and reports the chosen one. The
 * string list arrives only through the list constructor and is handed to the adapter during init.
 * When the adapter reports a click at a position, the view records that string as its display
 * text. It then passes the string to the listener as both title and content, along with the
 * position.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.adapter.FilterAdapter;

import java.util.List;

public class FilterView extends RelativeLayout {
    private FilterAdapter adapter;
    private GridView gridView;
    private OnSelectListener listener;
    /**
     * Only the list constructor assigns this; the attribute constructors leave it null when init
     * runs.
     */
    private List<String> items = null;
    /**
     * Returned by getShowText until a cell is picked; afterwards it holds the picked string.
     */
    private String showText = "FilterView";

    public interface OnSelectListener {
        public void onSelect(String title, String content, int position);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FilterView(Context context, List<String> items) {
        super(context);
        this.items = items;
        init(context);
    }

    public String getShowText() {
        return showText;
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tab_filter_layout, this, true);
        gridView = (GridView) this.findViewById(R.id.gridview);
        // The two drawables are the selectors for the chosen cell and the unchosen cells.
        adapter = new FilterAdapter(context, items, R.drawable.choose_item_pressed_selector, R.drawable.choose_item_default_selector);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FilterAdapter.ItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // With no listener attached, a click neither updates showText nor notifies anyone.
                if (listener != null) {
                    showText = items.get(position);
                    listener.onSelect(items.get(position), items.get(position), position);
                }
            }

        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }


}
