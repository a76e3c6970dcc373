/*
 * Wires the six views of the comment block: the empty view, the comment count title and its text,
 * the comment text area and two divider lines. All six are cleared on unbind.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.EmptyView;

public class BlogCommentEmptyHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.BlogCommentEmptyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        // Every view here is required; a missing id or wrong type throws with the quoted field
        // name while the holder's constructor binds.
        view = finder.findRequiredView(source, R.id.blog_comment_empty_view, "field 'mBlogCommentEmptyView'");
        target.mBlogCommentEmptyView = finder.castView(view, R.id.blog_comment_empty_view, "field 'mBlogCommentEmptyView'");
        view = finder.findRequiredView(source, R.id.split_line_blue, "field 'mSplitLineBlue'");
        // Divider lines are kept as plain views, so they skip the cast.
        target.mSplitLineBlue = view;
        view = finder.findRequiredView(source, R.id.blog_comment_all_text, "field 'mBlogCommentAllText'");
        target.mBlogCommentAllText = finder.castView(view, R.id.blog_comment_all_text, "field 'mBlogCommentAllText'");
        view = finder.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
        target.mSplitLine = view;
        view = finder.findRequiredView(source, R.id.blog_comment_all_title, "field 'mBlogCommentAllTitle'");
        target.mBlogCommentAllTitle = finder.castView(view, R.id.blog_comment_all_title, "field 'mBlogCommentAllTitle'");
        view = finder.findRequiredView(source, R.id.blog_comment_title_text, "field 'mBlogCommentTitleText'");
        target.mBlogCommentTitleText = finder.castView(view, R.id.blog_comment_title_text, "field 'mBlogCommentTitleText'");
    }

    @Override
    public void unbind(T target) {
        // Clearing drops the holder's references so it no longer reaches these views.
        target.mBlogCommentEmptyView = null;
        target.mSplitLineBlue = null;
        target.mBlogCommentAllText = null;
        target.mSplitLine = null;
        target.mBlogCommentAllTitle = null;
        target.mBlogCommentTitleText = null;
    }
}
