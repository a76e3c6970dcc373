/*
 * Binds the feedback activity's view fields and click handlers to views found under a source view,
 * and later releases them. Each required lookup throws when the id is missing or the view has the
 * wrong type. Three views get debounced click listeners that call back(),
 * showMoreActionPopWindow() and reloadPage() on the activity, and those views are kept in fields
 * so unbind can detach the listeners. unbind nulls every bound field, clears the three listeners
 * and then runs the parent unbind; calling it a second time throws.
 */
package com.solsator.fitzero.ui.module.web.feedback;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.web.base.SupportUploadFileWebViewActivity_ViewBinding;
import com.solsator.fitzero.ui.widget.EmptyView;

public class FeedbackWebViewActivity_ViewBinding extends SupportUploadFileWebViewActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind, which makes a repeated unbind detectable.
   */
  private FeedbackWebViewActivity target;

  /**
   * Holds the back view so unbind can remove its click listener; the two fields below do the same
   * for the more button and the error view.
   */
  private View view2131297700;

  private View view2131296292;

  private View view2131296552;

  @UiThread
  public FeedbackWebViewActivity_ViewBinding(FeedbackWebViewActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackWebViewActivity_ViewBinding(final FeedbackWebViewActivity target, View source) {
    // The parent binding receives only the context, not the source view.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", LinearLayout.class);
    // The view is looked up once and reused both for the cast field and for the listener, so both
    // refer to the same instance.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'back'");
    target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    view2131297700 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one it just handled, so
    // rapid double taps call back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    target.mActionText2 = Utils.findRequiredViewAsType(source, R.id.action_text_2, "field 'mActionText2'", TextView.class);
    target.mActionImage2 = Utils.findRequiredViewAsType(source, R.id.action_image_2, "field 'mActionImage2'", ImageView.class);
    target.mActionText1 = Utils.findRequiredViewAsType(source, R.id.action_text_1, "field 'mActionText1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_image_1, "field 'mActionImage1' and method 'showMoreActionPopWindow'");
    target.mActionImage1 = Utils.castView(view, R.id.action_image_1, "field 'mActionImage1'", ImageView.class);
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreActionPopWindow();
      }
    });
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    target.mLlContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'mLlContentContainer'", LinearLayout.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ev_content_error, "field 'mEvContentError' and method 'reloadPage'");
    target.mEvContentError = Utils.castView(view, R.id.ev_content_error, "field 'mEvContentError'", EmptyView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadPage();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackWebViewActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so a failure partway through still marks the bindings as
    // released.
    this.target = null;

    target.mLlRootView = null;
    target.mTitleView = null;
    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mActionText2 = null;
    target.mActionImage2 = null;
    target.mActionText1 = null;
    target.mActionImage1 = null;
    target.mPbProgress = null;
    target.mLlContentContainer = null;
    target.mWvContent = null;
    target.mEvContentError = null;

    // Removing the listeners drops the views' references to the activity held through the captured
    // target.
    view2131297700.setOnClickListener(null);
    view2131297700 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;

    // The parent's bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
