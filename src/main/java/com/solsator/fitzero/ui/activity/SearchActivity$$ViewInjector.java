/*
 * Binds SearchActivity's layout views to its fields and routes taps on the search and back buttons
 * to onSearch and onBack. For each id, inject asks the finder for the view in source, which fails
 * with the quoted description if the id is absent, then casts it to the field's type. reset clears
 * the same six fields.
 */
package com.solsator.fitzero.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;

public class SearchActivity$$ViewInjector<T extends SearchActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mListView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mListView'"), R.id.list, "field 'mListView'");
    // The search view is kept in a local so the same instance both fills mSearch and receives the
    // click listener. The description names both uses, so one failure message covers either.
    View view = (View) finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onSearch'");
    target.mSearch = (ImageView) finder.castView(view, R.id.search, "field 'mSearch'");
    // DebouncingOnClickListener ignores taps that come in quick succession, then forwards the
    // clicked view to onSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onSearch(clicked);
      }
    });
    target.mQueryText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.query_text, "field 'mQueryText'"), R.id.query_text, "field 'mQueryText'");
    target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    // The local is reused for the back button, whose handler takes no view argument.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onBack'");
    target.mBack = (ImageView) finder.castView(view, R.id.back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    target.mSearchList = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.search_list, "field 'mSearchList'"), R.id.search_list, "field 'mSearchList'");
  }

  /**
   * Nulls each field that inject set, so the activity keeps no view references after teardown.
   */
  public void reset(T target) {
    target.mListView = null;
    target.mSearch = null;
    target.mQueryText = null;
    target.mTitle = null;
    target.mBack = null;
    target.mSearchList = null;
  }
}
