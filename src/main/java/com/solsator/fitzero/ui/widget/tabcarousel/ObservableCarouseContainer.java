/*
 * A CarouselHeader that also stores one AbsListView.OnScrollListener for callers to set and read
 * back; it does not call the listener itself.
 */
package com.solsator.fitzero.ui.widget.tabcarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

public class ObservableCarouseContainer extends CarouselHeader {

    /**
     * Null until set; each set replaces the earlier listener.
     */
    private AbsListView.OnScrollListener scrollListener;

    public ObservableCarouseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsListView.OnScrollListener getOnScrollListener() {
        return scrollListener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
