/*
 * Binds the widget fields of a BaseCategoryItemView to child views looked up in a source object. A
 * ButterKnife finder fetches each required view by its ID and casts it to the field's type. inject
 * fills all seven fields and reset clears the same seven, so the two methods must be kept in step
 * whenever a field is added or removed.
 */
package com.solsator.fitzero.ui.view;

import android.view.View;

import butterknife.ButterKnife;

public class BaseCategoryItemView$$ViewInjector<T extends com.solsator.fitzero.ui.view.BaseCategoryItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is only used to name the field in the error ButterKnife raises
    // when the view is absent, so a missing view fails here instead of leaving the field null.
    view = finder.findRequiredView(source, 2131689791, "field 'mCover'");
    // castView returns the view as the field's declared type, so a layout view of the wrong class
    // fails at this point.
    target.mCover = finder.castView(view, 2131689791, "field 'mCover'");
    view = finder.findRequiredView(source, 2131689793, "field 'mTextName'");
    target.mTextName = finder.castView(view, 2131689793, "field 'mTextName'");
    view = finder.findRequiredView(source, 2131689794, "field 'mTextEnglishName'");
    target.mTextEnglishName = finder.castView(view, 2131689794, "field 'mTextEnglishName'");
    view = finder.findRequiredView(source, 2131689792, "field 'mTag'");
    target.mTag = finder.castView(view, 2131689792, "field 'mTag'");
    view = finder.findRequiredView(source, 2131689795, "field 'mTextTrainingCount'");
    target.mTextTrainingCount = finder.castView(view, 2131689795, "field 'mTextTrainingCount'");
    view = finder.findRequiredView(source, 2131689796, "field 'mTextTraineesCount'");
    target.mTextTraineesCount = finder.castView(view, 2131689796, "field 'mTextTraineesCount'");
    view = finder.findRequiredView(source, 2131689797, "field 'mTextDescription'");
    target.mTextDescription = finder.castView(view, 2131689797, "field 'mTextDescription'");
  }

  /**
   * Drops every bound view reference so the target no longer holds views from the source it was
   * injected from.
   */
  @Override public void reset(T target) {
    target.mCover = null;
    target.mTextName = null;
    target.mTextEnglishName = null;
    target.mTag = null;
    target.mTextTrainingCount = null;
    target.mTextTraineesCount = null;
    target.mTextDescription = null;
  }
}
