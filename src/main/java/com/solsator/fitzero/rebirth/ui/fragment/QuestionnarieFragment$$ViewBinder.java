/*
 * Connects the questionnaire fragment to its inflated layout. bind looks up each required view by
 * id, casts it into the matching field of the target, attaches debounced click listeners that
 * forward to the target's handlers, gathers the seven option buttons into one list and reads four
 * unit suffix strings from resources. unbind reverses only the view assignments, setting each
 * bound view field and the option list back to null.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class QuestionnarieFragment$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.fragment.QuestionnarieFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The done button is kept as a field and also wired to onDoneClick through a listener that
    // drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.btn_done, "field 'mDoneBtn' and method 'onDoneClick'");
    target.mDoneBtn = finder.castView(view, R.id.btn_done, "field 'mDoneBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // doClick receives the tapped view, but onDoneClick takes no argument, so the view is not
        // passed on here.
        target.onDoneClick();
      }
    });
    // Back and skip are stored as plain View fields, so no cast is made for them.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onBackClick'");
    target.mBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'mSkipView' and method 'onSkipClick'");
    target.mSkipView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    // All three purpose buttons forward the tapped view itself to one shared handler, which tells
    // them apart by that view's tag.
    view = finder.findRequiredView(source, R.id.btn_lose_weight, "field 'mPurposeOneBtn' and method 'onClickTrainPurpose'");
    target.mPurposeOneBtn = finder.castView(view, R.id.btn_lose_weight, "field 'mPurposeOneBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrainPurpose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_build_muscle, "field 'mPurposeTwoBtn' and method 'onClickTrainPurpose'");
    target.mPurposeTwoBtn = finder.castView(view, R.id.btn_build_muscle, "field 'mPurposeTwoBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrainPurpose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_strong_muscle, "field 'mPurposeThreeBtn' and method 'onClickTrainPurpose'");
    target.mPurposeThreeBtn = finder.castView(view, R.id.btn_strong_muscle, "field 'mPurposeThreeBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrainPurpose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quetionnaire_des, "field 'mQuetionnarieDesTv'");
    target.mQuetionnarieDesTv = finder.castView(view, R.id.tv_quetionnaire_des, "field 'mQuetionnarieDesTv'");
    // The four belong-type buttons get no fields of their own; they are reached only through these
    // listeners and the option list below.
    view = finder.findRequiredView(source, R.id.btn_newbee, "method 'onClickBelongTypes'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBelongTypes(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_basic, "method 'onClickBelongTypes'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBelongTypes(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_normal, "method 'onClickBelongTypes'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBelongTypes(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_talent, "method 'onClickBelongTypes'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBelongTypes(p0);
      }
    });
    // The order of this list fixes the index each fragment setter receives: positions 0 to 2 are
    // the purpose buttons and 3 to 6 the belong-type buttons, so reordering it changes which views
    // those setters touch.
    target.mAllOptionsViews = finder.listOf(
        finder.<View>findRequiredView(source, R.id.btn_lose_weight, "field 'mAllOptionsViews'"), 
        finder.<View>findRequiredView(source, R.id.btn_build_muscle, "field 'mAllOptionsViews'"), 
        finder.<View>findRequiredView(source, R.id.btn_strong_muscle, "field 'mAllOptionsViews'"), 
        finder.<View>findRequiredView(source, R.id.btn_newbee, "field 'mAllOptionsViews'"), 
        finder.<View>findRequiredView(source, R.id.btn_basic, "field 'mAllOptionsViews'"), 
        finder.<View>findRequiredView(source, R.id.btn_normal, "field 'mAllOptionsViews'"), 
        finder.<View>findRequiredView(source, R.id.btn_talent, "field 'mAllOptionsViews'"));
    // Suffix strings come from the resources of the context that owns source, and are filled only
    // after every view lookup has succeeded.
    android.content.res.Resources res = finder.getContext(source).getResources();
    target.SUFFIX_YEAR = res.getString(R.string.year);
    target.SUFFIX_MONTH = res.getString(R.string.month);
    target.SUFFIX_WEIGHT = res.getString(R.string.kg);
    target.SUFFIX_HEIGHT = res.getString(R.string.cm);
  }

  @Override
  public void unbind(T target) {
    // Only view references are cleared; the suffix strings stay set and the click listeners remain
    // attached to the views.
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
