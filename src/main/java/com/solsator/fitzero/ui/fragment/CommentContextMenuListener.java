/*
 * Builds the long-press menu for a comment row. It adds one delete item with a custom header view,
 * and only when the current user wrote that comment or the story it belongs to.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.UserManager;

class CommentContextMenuListener implements View.OnCreateContextMenuListener {

    final StoryFragment fragment;

    CommentContextMenuListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;

        // List positions count header rows first. With one header, a press on row 3 maps to
        // comment index 2, and a press on the header gives a negative index and no menu.
        int position = adapterContextMenuInfo.position - fragment.listView.getHeaderViewsCount();
        if (position >= 0) {
            //only comment owner or story owner can do something
            if (UserManager.isCurrentUser(fragment.adapter.getComment(position).author_id)
                    || UserManager.isCurrentUser(fragment.story == null ? 0L : fragment.story.author_id)) {
                View header = View.inflate(fragment.activity, R.layout.header_comment_context_menu, null);
                menu.setHeaderView(header);
                menu.add(0, 0, 0, "删除");
            }
        }
    }
}
