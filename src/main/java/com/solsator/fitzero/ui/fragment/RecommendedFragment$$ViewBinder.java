/*
 * Wires a RecommendedFragment to its inflated layout. bind looks up the list, the bind-root
 * container and the next link by id and stores them in the target's fields. It also routes the
 * next link's clicks to onNextClick, and unbind clears the same three fields.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class RecommendedFragment$$ViewBinder<T extends RecommendedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_recommend_bind_root, "field 'mBindRoot'");
    target.mBindRoot = view;
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onNextClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    // The debouncing listener passes clicks on to doClick and drops rapid repeat taps, so one tap
    // opens settings only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onNextClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mBindRoot = null;
    target.mNext = null;
  }
}
