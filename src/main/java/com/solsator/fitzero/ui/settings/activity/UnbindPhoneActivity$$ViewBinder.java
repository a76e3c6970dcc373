/*
 * Connects UnbindPhoneActivity's six view fields to its layout: a title bar, a phone text, a
 * password field with a clear icon, and an unbind button. All three clickable views send the
 * clicked view to the single target onClick. The password field reports each edit through
 * onAfterPasswordChange once the text has changed. unbind nulls the fields without removing any
 * listeners.
 */
package com.solsator.fitzero.ui.settings.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class UnbindPhoneActivity$$ViewBinder<T extends UnbindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClick'");
    target.mTitleIvBack = finder.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv_text, "field 'mTitleTvText'");
    target.mTitleTvText = finder.castView(view, R.id.title_tv_text, "field 'mTitleTvText'");
    // The phone view is bound as a field only, with no listener.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onAfterPasswordChange'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        // The Editable is cast to the handler's parameter type, and the method names given are
        // used in the error message if the cast fails.
        target.onAfterPasswordChange(finder.castParam(p0, "afterTextChanged", 0, "onAfterPasswordChange", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_password, "field 'mIvClearPassword' and method 'onClick'");
    target.mIvClearPassword = finder.castView(view, R.id.iv_clear_password, "field 'mIvClearPassword'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unbind button shares onClick with the back arrow and the clear icon, so the target tells
    // them apart by the view it receives.
    view = finder.findRequiredView(source, R.id.btn_unbind, "field 'mBtnUnbind' and method 'onClick'");
    target.mBtnUnbind = finder.castView(view, R.id.btn_unbind, "field 'mBtnUnbind'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The references are dropped so the activity no longer holds the views; listeners attached in
    // bind stay on the views.
    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mTvPhone = null;
    target.mEtPassword = null;
    target.mIvClearPassword = null;
    target.mBtnUnbind = null;
  }
}
