/*
 * Connects the questionnaire fragment's fields and click handlers to views looked up by id, and
 * clears those fields again. bind fetches each required view through the Finder, casts it to the
 * field's declared type, and on clickable ones installs a DebouncingOnClickListener that forwards
 * to a fragment handler. The nine option buttons are then fetched a second time to fill
 * mAllOptionsViews, a list whose order the fragment's selection setters read by index. bind must
 * run before the fragment touches any of these fields, and unbind leaves every one of them null.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.MaterialSpinner;

/**
 * T is bounded by the fragment type so the binder can assign its package-private fields directly
 * and call its public click handlers.
 */
public class QuestionnarieFragment$$ViewBinder<T extends QuestionnarieFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.layout_gender, "field 'mGenderView'");
    // castView converts the found View to the field's type, here a ViewGroup; the description is
    // reused in the message if that cast does not fit.
    target.mGenderView = finder.castView(view, R.id.layout_gender, "field 'mGenderView'");
    view = finder.findRequiredView(source, R.id.layout_train_purpose, "field 'mTrainPurposeView'");
    target.mTrainPurposeView = finder.castView(view, R.id.layout_train_purpose, "field 'mTrainPurposeView'");
    view = finder.findRequiredView(source, R.id.layout_belongs, "field 'mBelongsView'");
    target.mBelongsView = finder.castView(view, R.id.layout_belongs, "field 'mBelongsView'");
    view = finder.findRequiredView(source, R.id.layout_extra_info, "field 'mExtraInfoView'");
    target.mExtraInfoView = finder.castView(view, R.id.layout_extra_info, "field 'mExtraInfoView'");
    view = finder.findRequiredView(source, R.id.year, "field 'mYear'");
    target.mYear = finder.castView(view, R.id.year, "field 'mYear'");
    view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
    target.mMonth = finder.castView(view, R.id.month, "field 'mMonth'");
    view = finder.findRequiredView(source, R.id.weight, "field 'mWeight'");
    target.mWeight = finder.castView(view, R.id.weight, "field 'mWeight'");
    view = finder.findRequiredView(source, R.id.height, "field 'mHeight'");
    target.mHeight = finder.castView(view, R.id.height, "field 'mHeight'");
    // The description names both the field and the handler because this one view backs both.
    view = finder.findRequiredView(source, R.id.btn_done, "field 'mDoneBtn' and method 'onDoneClick'");
    target.mDoneBtn = finder.castView(view, R.id.btn_done, "field 'mDoneBtn'");
    // onDoneClick takes no argument, so the clicked view p0 is dropped here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onBackClick'");
    // mBackView is declared as a plain View, so it is assigned without castView.
    target.mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'mSkipView' and method 'onSkipClick'");
    target.mSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_lose_weight, "field 'mPurposeOneBtn' and method 'onClickTrainPurpose'");
    target.mPurposeOneBtn = finder.castView(view, R.id.btn_lose_weight, "field 'mPurposeOneBtn'");
    // Each of the three purpose buttons gets its own listener, but all of them pass the clicked
    // view to the same handler, which tells them apart by the view's tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrainPurpose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_build_muscle, "field 'mPurposeTwoBtn' and method 'onClickTrainPurpose'");
    target.mPurposeTwoBtn = finder.castView(view, R.id.btn_build_muscle, "field 'mPurposeTwoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrainPurpose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_strong_muscle, "field 'mPurposeThreeBtn' and method 'onClickTrainPurpose'");
    target.mPurposeThreeBtn = finder.castView(view, R.id.btn_strong_muscle, "field 'mPurposeThreeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrainPurpose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quetionnaire_des, "field 'mQuetionnarieDesTv'");
    target.mQuetionnarieDesTv = finder.castView(view, R.id.tv_quetionnaire_des, "field 'mQuetionnarieDesTv'");
    // The gender buttons have no field of their own; besides this listener they are reachable only
    // through mAllOptionsViews.
    view = finder.findRequiredView(source, R.id.btn_male, "method 'onClickGenderOption'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGenderOption(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_female, "method 'onClickGenderOption'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGenderOption(p0);
      }
    });
    // The four fitness-base buttons share onClickBelongTypes in the same way the purpose buttons
    // share theirs.
    view = finder.findRequiredView(source, R.id.btn_newbee, "method 'onClickBelongTypes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBelongTypes(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_basic, "method 'onClickBelongTypes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBelongTypes(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_normal, "method 'onClickBelongTypes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBelongTypes(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_talent, "method 'onClickBelongTypes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBelongTypes(p0);
      }
    });
    // The list order fixes the indices the fragment relies on: 0 and 1 are the gender buttons, 2
    // to 4 the purpose buttons, and 5 to 8 the fitness-base buttons. Each view is looked up again
    // rather than reused from above.
    target.mAllOptionsViews = ButterKnife.Finder.listOf(
      finder.<View>findRequiredView(source, R.id.btn_male, "field 'mAllOptionsViews'"), 
      finder.<View>findRequiredView(source, R.id.btn_female, "field 'mAllOptionsViews'"), 
      finder.<View>findRequiredView(source, R.id.btn_lose_weight, "field 'mAllOptionsViews'"), 
      finder.<View>findRequiredView(source, R.id.btn_build_muscle, "field 'mAllOptionsViews'"), 
      finder.<View>findRequiredView(source, R.id.btn_strong_muscle, "field 'mAllOptionsViews'"), 
      finder.<View>findRequiredView(source, R.id.btn_newbee, "field 'mAllOptionsViews'"), 
      finder.<View>findRequiredView(source, R.id.btn_basic, "field 'mAllOptionsViews'"), 
      finder.<View>findRequiredView(source, R.id.btn_normal, "field 'mAllOptionsViews'"), 
      finder.<View>findRequiredView(source, R.id.btn_talent, "field 'mAllOptionsViews'"));
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners installed in bind stay attached to the views.
    target.mGenderView = null;
    target.mTrainPurposeView = null;
    target.mBelongsView = null;
    target.mExtraInfoView = null;
    target.mYear = null;
    target.mMonth = null;
    target.mWeight = null;
    target.mHeight = null;
    target.mDoneBtn = null;
    target.mBackView = null;
    target.mSkipView = null;
    target.mPurposeOneBtn = null;
    target.mPurposeTwoBtn = null;
    target.mPurposeThreeBtn = null;
    target.mQuetionnarieDesTv = null;
    target.mAllOptionsViews = null;
  }
}
