/*
 * Binds the icon, text and dot views of a NoticeItemLayout to its fields by id, and clears those
 * fields again on unbind.
 */
package com.solsator.fitzero.ui.widget.viewgroup;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class NoticeItemLayout$$ViewBinder<T extends NoticeItemLayout> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with the given field description when the id is absent, and
      // castView converts the view to the field's type.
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
