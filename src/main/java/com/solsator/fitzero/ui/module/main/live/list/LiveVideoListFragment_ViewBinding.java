/*
 * Connects LiveVideoListFragment's views: the constructor fills mTitleView and attaches debounced
 * click listeners to the Bluetooth and record icons, which call the fragment's handlers. unbind
 * reverses this for these views and then lets the parent binding release the list views. It must
 * be called only once per binding.
 */
package com.solsator.fitzero.ui.module.main.live.list;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;

public class LiveVideoListFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {
  private LiveVideoListFragment target;

  private View view2131296800;

  private View view2131296879;

  @UiThread
  public LiveVideoListFragment_ViewBinding(final LiveVideoListFragment target, View source) {
    // The parent binding resolves the inherited list views first, so they exist before this class
    // binds its own views.
    super(target, source);

    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    view = Utils.findRequiredView(source, R.id.iv_bluetooth, "method 'onClickBluetooth'");
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBluetooth();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onClickRecord'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord();
      }
    });
  }

  @Override
  public void unbind() {
    LiveVideoListFragment target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of touching
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;

    // Removing the listeners means the icons no longer hold the fragment through the anonymous
    // classes once it is unbound.
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;

    super.unbind();
  }
}
