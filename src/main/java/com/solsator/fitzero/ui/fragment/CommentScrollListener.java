/*
 * Passes the moment the comment list comes to rest on to the fragment's scrollListener, if one is
 * set. onScroll is left empty, so position changes during a scroll are not forwarded.
 */
package com.solsator.fitzero.ui.fragment;

import android.widget.AbsListView;

class CommentScrollListener implements AbsListView.OnScrollListener {

    final StoryFragment fragment;

    CommentScrollListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling settles to idle, not on drag or fling.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && fragment.scrollListener != null) {
            fragment.scrollListener.onScrollIdle();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
