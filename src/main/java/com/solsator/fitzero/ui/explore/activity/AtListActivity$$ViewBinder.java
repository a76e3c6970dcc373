/*
 * Wires an AtListActivity to its layout: it looks up five required views by id and stores them in
 * the activity's fields. It attaches a debounced click handler to the back and search icons and an
 * editor-action listener to the keyword field. Each listener calls straight into the target, so
 * the work itself stays in the activity's back, clickIvSearch and onEditorAction methods. unbind
 * nulls every stored field but leaves the listeners on the views.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class AtListActivity$$ViewBinder<T extends AtListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The debouncing listener drops repeat clicks that arrive close together, so a quick double
    // tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The same lookup result is reused twice, once cast into the field and once as a TextView to
    // receive the editor-action listener, so the view must really be a TextView.
    view = finder.findRequiredView(source, R.id.et_search_key_word, "field 'mEtSearchKeyWord' and method 'onEditorAction'");
    target.mEtSearchKeyWord = finder.castView(view, R.id.et_search_key_word, "field 'mEtSearchKeyWord'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent event
        ) {
          // Only the IME action id reaches the activity; its boolean result tells the TextView
          // whether the action was consumed.
          return target.onEditorAction(actionId);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'clickIvSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickIvSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.srl_root_view, "field 'mSrlRootView'");
    target.mSrlRootView = finder.castView(view, R.id.srl_root_view, "field 'mSrlRootView'");
  }

  /**
   * Only fields are cleared; the click and editor listeners stay on the views and keep their
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtSearchKeyWord = null;
    target.mIvSearch = null;
    target.mSrlRootView = null;
  }
}
