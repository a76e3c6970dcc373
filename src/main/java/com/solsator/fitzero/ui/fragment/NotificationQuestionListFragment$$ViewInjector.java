/*
 * Binds the question list fragment's pull-to-refresh list and its item click handler from an
 * inflated view, and clears the binding on reset. The list field is looked up by R.id.list, while
 * the click listener is attached to the view found by the platform's android.R.id.list.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;

public class NotificationQuestionListFragment$$ViewInjector<T extends NotificationQuestionListFragment> implements ButterKnife.Injector<T> {
    @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRefreshListView'");
    target.mRefreshListView = finder.castView(view, R.id.list, "field 'mRefreshListView'");
    // Both lookups use findRequiredView, so a source without a view of that id fails here instead
    // of leaving the field or listener unset.
    view = finder.findRequiredView(source, android.R.id.list, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the position is forwarded; the parent, item view and row id are dropped.
          target.onItemClick(position);
        }
      });
  }

  @Override public void reset(T target) {
    // Only the field is cleared; the item click listener stays attached to the view.
    target.mRefreshListView = null;
  }
}
