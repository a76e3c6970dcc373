/*
 * Maps the two pull gestures on the comment list to loads. Pulling down reloads the story and the
 * first comment page. Pulling up asks for the page that starts after the rows already in the
 * adapter.
 */
package com.solsator.fitzero.ui.fragment;

import android.widget.AbsListView;
import android.widget.ListView;

import com.solsator.fitzero.ui.widget.pulltorefresh.OnRefreshListener;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;

class CommentRefreshListener implements OnRefreshListener<ListView> {

    final StoryFragment fragment;

    CommentRefreshListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Replaces any always-scroll mode set at creation, so after a refresh the list no longer
        // jumps to its last row on every change.
        fragment.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        fragment.loadStory(true);
        fragment.loadComments(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.story != null) {
            // The adapter count is the next offset. For example, 20 loaded rows request comments
            // from offset 20.
            fragment.loadComments(fragment.adapter.getCount());
        } else {
            // With no story loaded yet, nothing is requested, and the indicator is ended so it
            // does not spin forever.
            fragment.stopRefresh();
        }
    }
}
