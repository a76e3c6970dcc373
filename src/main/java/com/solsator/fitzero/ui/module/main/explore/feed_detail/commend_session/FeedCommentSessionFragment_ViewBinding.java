/*
 * Binds FeedCommentSessionFragment by first doing the base fragment's binding, then loading the
 * empty-comment message into mCommentNotEmptyStr from the root view's resources.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.commend_session;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;

public class FeedCommentSessionFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {

  @UiThread
  public FeedCommentSessionFragment_ViewBinding(FeedCommentSessionFragment target, View source) {
    // The base binding runs first, so the inherited views are set before the string is loaded.
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCommentNotEmptyStr = res.getString(R.string.comment_not_empty);
  }
}
