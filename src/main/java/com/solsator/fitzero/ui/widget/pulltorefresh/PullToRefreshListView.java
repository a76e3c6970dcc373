/*
 * Supplies PullToRefreshBase with a ListView and tells it when the list sits at either edge, so
 * the base's drag handling can decide when to refresh. The remaining methods pass the adapter,
 * click and scroll listeners straight to the inner list.
 */
package com.solsator.fitzero.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down at its first row or up at its last. The list's first
 * position is the pull's (empty) head row, so the items start at position 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        // An empty, unselectable header takes position 0, so click positions count it and the
        // first item arrives as position 1.
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }

    @Override
    public ScrollDirection getPullToRefreshScrollDirection() {
        return ScrollDirection.VERTICAL;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = refreshableView;
        // With no rows, or nothing laid out yet, there is nothing to scroll, so a pull is allowed
        // from either end.
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        // The list is at the top when the header row is the first visible one and its top has not
        // scrolled above the top padding.
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = refreshableView;
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        // The list is at the bottom when the last position is on screen and its bottom sits within
        // the bottom padding.
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        refreshableView.setOnScrollListener(listener);
    }
}
