/*
 * Connects the views of the phone-unbind screen to fields on UnbindPhoneActivity and sends their
 * events to it. The constructor looks up each required view by id, casts it and stores it in the
 * activity. Clicks on the back icon, the clear-password icon and the unbind button all go to one
 * onClick method. Each edit of the password field goes to onAfterPasswordChange. The
 * listener-bearing views are also kept here, so that unbind can detach the same listeners and null
 * the activity's fields.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.account_manager.unbind_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class UnbindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private UnbindPhoneActivity target;

  /**
   * These view references exist only so unbind can detach the listeners attached in the
   * constructor.
   */
  private View titleIvBackView;
  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher etPasswordTextWatcher;
  private View etPasswordView;
  private View ivClearPasswordView;
  private View btnUnbindView;

  @UiThread
  public UnbindPhoneActivity_ViewBinding(UnbindPhoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnbindPhoneActivity_ViewBinding(final UnbindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message that findRequiredView raises when the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClick'");
    target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    titleIvBackView = view;
    // A debouncing listener drops rapid repeat taps, so one quick double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this onClick, so the activity must tell them apart by
        // the view passed in.
        target.onClick(p0);
      }
    });
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onAfterPasswordChange'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    etPasswordView = view;
    // Only afterTextChanged forwards anything; the other two callbacks are left empty.
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam passes the Editable on as a CharSequence, so onAfterPasswordChange gets the
        // field's whole current text after every edit, including an empty one after clearing.
        target.onAfterPasswordChange(Utils.castParam(p0, "afterTextChanged", 0, "onAfterPasswordChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'mIvClearPassword' and method 'onClick'");
    target.mIvClearPassword = Utils.castView(view, R.id.iv_clear_password, "field 'mIvClearPassword'", ImageView.class);
    ivClearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'mBtnUnbind' and method 'onClick'");
    target.mBtnUnbind = Utils.castView(view, R.id.btn_unbind, "field 'mBtnUnbind'", Button.class);
    btnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindPhoneActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mTvPhone = null;
    target.mEtPassword = null;
    target.mIvClearPassword = null;
    target.mBtnUnbind = null;

    // Click listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    ivClearPasswordView.setOnClickListener(null);
    ivClearPasswordView = null;
    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
  }
}
