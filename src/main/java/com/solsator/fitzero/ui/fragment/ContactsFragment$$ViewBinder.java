/*
 * Binds the contacts list view to a ContactsFragment: bind finds the required view by id and casts
 * it into mListView, and unbind clears that field.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;

public class ContactsFragment$$ViewBinder<T extends com.solsator.fitzero.ui.fragment.ContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error raised when the id is missing or its view has
    // another type.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (PullToRefreshListView) finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
