/*
 * Wires a ChooseLocationActivity to its layout by looking up eight required views by id and
 * storing them in the activity's fields. The back and search icons get debounced click handlers
 * that call back() and search(), and the keyword field forwards editor actions to the activity. A
 * missing id in the layout makes bind fail with the quoted field name. unbind clears all eight
 * fields but leaves the listeners attached.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class ChooseLocationActivity$$ViewBinder<T extends ChooseLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_search_key_word, "field 'mEtSearchKeyWord' and method 'onEditorAction'");
    target.mEtSearchKeyWord = finder.castView(view, R.id.et_search_key_word, "field 'mEtSearchKeyWord'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        // Unlike the AtListActivity binding, this one passes the TextView, action id and key event
        // through unchanged. The event may be null when the action comes from the soft keyboard
        // rather than a key press.
        @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent event
        ) {
          // Whatever the activity returns is handed back to the TextView as the consumed flag.
          return target.onEditorAction(textView,actionId,event);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'search'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    // Debounced so that a rapid double tap on the search icon calls search() once instead of
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.search();
      }
    });
    // The remaining four views are only stored for the activity to use; none of them gets a
    // listener here.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.rv_location_list, "field 'mRvLocationList'");
    target.mRvLocationList = finder.castView(view, R.id.rv_location_list, "field 'mRvLocationList'");
    view = finder.findRequiredView(source, R.id.srl_list_root_view, "field 'mSrlListRootView'");
    target.mSrlListRootView = finder.castView(view, R.id.srl_list_root_view, "field 'mSrlListRootView'");
    view = finder.findRequiredView(source, R.id.ev_location_data_empty, "field 'mEvLocationDataEmpty'");
    target.mEvLocationDataEmpty = finder.castView(view, R.id.ev_location_data_empty, "field 'mEvLocationDataEmpty'");
  }

  /**
   * Clears each field bound above so the activity no longer holds its views after unbind.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtSearchKeyWord = null;
    target.mIvSearch = null;
    target.mTopBar = null;
    target.mRvLocationList = null;
    target.mSrlListRootView = null;
    target.mEvLocationDataEmpty = null;
  }
}
