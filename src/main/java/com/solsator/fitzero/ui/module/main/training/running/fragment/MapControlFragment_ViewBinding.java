/*
 * Looks up the fragment's optional toolbar views and the cover colour from an inflated view, and
 * clears those views again on unbind.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.StateImageView;

public class MapControlFragment_ViewBinding extends BasicMapFragment_ViewBinding {
  private MapControlFragment target;

  @UiThread
  public MapControlFragment_ViewBinding(MapControlFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Optional lookups leave a field null when the layout lacks that id, which is why the fragment
    // null-checks its buttons before attaching listeners.
    target.mIvBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'mIvBack'", StateImageView.class);
    target.mIvShowMap = Utils.findOptionalViewAsType(source, R.id.iv_show_map, "field 'mIvShowMap'", ImageView.class);
    target.mIvShowKm = Utils.findOptionalViewAsType(source, R.id.iv_show_km, "field 'mIvShowKm'", ImageView.class);
    target.mIvLocation = Utils.findOptionalViewAsType(source, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    target.mIvShare = Utils.findOptionalViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mSwitchLayerIv = Utils.findOptionalViewAsType(source, R.id.iv_switch_layer, "field 'mSwitchLayerIv'", ImageView.class);

    Context context = source.getContext();
    // Resolved with ContextCompat from the source view's context.
    target.mPolygonColor = ContextCompat.getColor(context, R.color.background_color2);
  }

  @Override public void unbind() {
    MapControlFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are nulled before the parent unbinds; mPolygonColor is a primitive and keeps its
    // value.
    target.mIvBack = null;
    target.mIvShowMap = null;
    target.mIvShowKm = null;
    target.mIvLocation = null;
    target.mIvShare = null;
    target.mSwitchLayerIv = null;

    super.unbind();
  }
}
