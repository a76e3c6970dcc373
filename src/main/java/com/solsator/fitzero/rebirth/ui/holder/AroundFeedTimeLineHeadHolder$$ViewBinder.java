/*
 * Wires an AroundFeedTimeLineHeadHolder to its header view. bind assigns the "look over more"
 * layout and the scrolling users view, and sends clicks on the former to lookOverMoreOnClick.
 * unbind clears both fields. Both ids are required, so a layout missing either throws when the
 * holder is constructed.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ScrollingUsersView;

public class AroundFeedTimeLineHeadHolder$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.holder.AroundFeedTimeLineHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_look_over_more, "field 'mLlLookOverMore' and method 'lookOverMoreOnClick'");
    target.mLlLookOverMore = finder.castView(view, R.id.ll_look_over_more, "field 'mLlLookOverMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The clicked view is passed along because the handler takes its context from it.
          target.lookOverMoreOnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.suv_around_feed_fragment_header, "field 'mSuvAroundFeedFragmentHeader'");
    target.mSuvAroundFeedFragmentHeader = finder.castView(view, R.id.suv_around_feed_fragment_header, "field 'mSuvAroundFeedFragmentHeader'");
  }

  @Override public void unbind(T target) {
    // Only fields are cleared; the click listener stays on the layout.
    target.mLlLookOverMore = null;
    target.mSuvAroundFeedFragmentHeader = null;
  }
}
