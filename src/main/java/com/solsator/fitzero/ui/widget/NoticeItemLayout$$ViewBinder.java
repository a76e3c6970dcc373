/*
 * Assigns the icon, text and dot views, found by id under the given source, to NoticeItemLayout's
 * package-visible fields, and clears them again on unbind. findRequiredView fails when an id is
 * missing and names the field in its message.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class NoticeItemLayout$$ViewBinder<T extends NoticeItemLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIconView'");
    target.mIconView = finder.castView(view, R.id.icon, "field 'mIconView'");
    view = finder.findRequiredView(source, R.id.text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.text, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.dot, "field 'mDotView'");
    target.mDotView = finder.castView(view, R.id.dot, "field 'mDotView'");
  }

  @Override public void unbind(T target) {
    target.mIconView = null;
    target.mTextView = null;
    target.mDotView = null;
  }
}
