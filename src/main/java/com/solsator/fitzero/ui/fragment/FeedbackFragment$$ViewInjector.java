/*
 * Binds FeedbackFragment's two EditText fields to the content and email views found in the source
 * and sets them back to null on reset. Both lookups are required, so a layout missing either id
 * fails at injection.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedbackFragment$$ViewInjector<T extends FeedbackFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mContent = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
    target.mEmail = finder.castView((View) finder.findRequiredView(source, R.id.email, "field 'mEmail'"), R.id.email, "field 'mEmail'");
  }

  @Override public void reset(T target) {
    target.mContent = null;
    target.mEmail = null;
  }
}
