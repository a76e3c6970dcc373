/*
 * Binds the real-time route fragment's layout views onto its fields and attaches debounced click
 * handlers for the back and location buttons, then undoes both on unbind. The constructor runs the
 * parent binding first, then looks up required views; a missing id throws, with the quoted
 * description in the message. The two clickable views are kept in fields so unbind can detach
 * their listeners. unbind may run only once.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class RealTimeRouteFragment_ViewBinding extends BasicMapFragment_ViewBinding {
  private RealTimeRouteFragment target;

  /**
   * Kept only for unbind; the location view is not stored on the target, so this is its one
   * reference here.
   */
  private View ivBackView;
  private View ivLocationView;

  @UiThread
  public RealTimeRouteFragment_ViewBinding(final RealTimeRouteFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mGpsDescView = Utils.findRequiredView(source, R.id.layout_gps_desc, "field 'mGpsDescView'");
    target.mGpsSignalIv = Utils.findRequiredViewAsType(source, R.id.iv_gps_signal, "field 'mGpsSignalIv'", ImageView.class);
    target.mGpsDescTv = Utils.findRequiredViewAsType(source, R.id.tv_gps_desc, "field 'mGpsDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClickLocation'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation();
      }
    });
  }

  @Override
  public void unbind() {
    RealTimeRouteFragment target = this.target;
    // A second unbind reaches this check because target was cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mGpsDescView = null;
    target.mGpsSignalIv = null;
    target.mGpsDescTv = null;

    // Listeners are detached before the parent unbind so the clicks can no longer call into the
    // released fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;

    super.unbind();
  }
}
