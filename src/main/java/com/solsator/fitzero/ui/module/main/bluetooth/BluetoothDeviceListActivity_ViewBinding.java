/*
 * Binds the Bluetooth device list screen's title text, its action image and its device
 * RecyclerView into fields of the activity. It also wires the action image and the back button to
 * the activity's single onClick method. Each required view is looked up from one source view, and
 * a missing view or a view of the wrong type fails the binding. Unbind clears the fields and
 * detaches both listeners, and it may run only once.
 */
package com.solsator.fitzero.ui.module.main.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class BluetoothDeviceListActivity_ViewBinding implements Unbinder {
  private BluetoothDeviceListActivity target;

  /**
   * Held only so unbind can detach the action image's listener; the next field does the same for
   * the back button.
   */
  private View view2131296292;
  private View view2131297700;

  @UiThread
  public BluetoothDeviceListActivity_ViewBinding(BluetoothDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothDeviceListActivity_ViewBinding(final BluetoothDeviceListActivity target,
                                                 View source) {
    this.target = target;

    View view;
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_image_1, "field 'mActionImage1' and method 'onClick'");
    target.mActionImage1 = Utils.castView(view, R.id.action_image_1, "field 'mActionImage1'", ImageView.class);
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so onClick must tell the action image from the back
        // button by that view, for example by its id.
        target.onClick(p0);
      }
    });
    target.mRvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'mRvDevices'", RecyclerView.class);
    // The back button is bound only for its click and has no field on the activity, which is why
    // unbind clears three fields but two listeners.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    view2131297700 = view;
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
    BluetoothDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTvText = null;
    target.mActionImage1 = null;
    target.mRvDevices = null;

    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131297700.setOnClickListener(null);
    view2131297700 = null;
  }
}
