/*
 * Binds the fragment's view fields. The constructor looks up each id in the source view and casts
 * it with findRequiredViewAsType, which throws if a view is missing or of another type. unbind
 * clears those fields. After unbind the fragment sees null views, so callbacks such as
 * showFeedBaseViews and showEmptyView must test them for null.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.blog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.CommentBottomView;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.SoftKeyboardListenerRelativeLayout;

public class BlogDetailCommentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BlogDetailCommentFragment target;

  @UiThread
  public BlogDetailCommentFragment_ViewBinding(BlogDetailCommentFragment target, View source) {
    this.target = target;

    target.mBlogInputLayout = Utils.findRequiredViewAsType(source, R.id.softKeyboardListenerRelativeLayout, "field 'mBlogInputLayout'", SoftKeyboardListenerRelativeLayout.class);
    target.mCommentBottomView = Utils.findRequiredViewAsType(source, R.id.input_comment_bottom_view, "field 'mCommentBottomView'", CommentBottomView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_root, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.feed_detail_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogDetailCommentFragment target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlogInputLayout = null;
    target.mCommentBottomView = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
  }
}
