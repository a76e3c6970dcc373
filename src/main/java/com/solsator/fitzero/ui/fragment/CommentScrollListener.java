package com.solsator.fitzero.ui.fragment;

import android.widget.AbsListView;

class CommentScrollListener implements AbsListView.OnScrollListener {

    final StoryFragment fragment;

    CommentScrollListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when a finger drag starts, not on fling or idle.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                && fragment.scrollListener != null) {
            fragment.scrollListener.onScrollIdle();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
