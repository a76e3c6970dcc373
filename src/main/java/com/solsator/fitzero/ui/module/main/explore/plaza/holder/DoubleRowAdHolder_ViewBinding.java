/*
 * Wires DoubleRowAdHolder's two views and its image click to the holder, and undoes that wiring on
 * unbind. The constructor looks up both views under the given root, with ButterKnife failing if a
 * view is missing or has the wrong type. Debounced clicks on the image are routed to onClickImage.
 * unbind clears the fields and removes the listener.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class DoubleRowAdHolder_ViewBinding implements Unbinder {
  private DoubleRowAdHolder target;

  private View adImageView;

  @UiThread
  public DoubleRowAdHolder_ViewBinding(final DoubleRowAdHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ad_image, "field 'mAdImage' and method 'onClickImage'");
    target.mAdImage = Utils.castView(view, R.id.ad_image, "field 'mAdImage'", ExImageView.class);
    // The image view is kept so that unbind can remove its click listener later.
    adImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    target.mAdLabel = Utils.findRequiredViewAsType(source, R.id.ad_label, "field 'mAdLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleRowAdHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdImage = null;
    target.mAdLabel = null;

    adImageView.setOnClickListener(null);
    adImageView = null;

  }
}
