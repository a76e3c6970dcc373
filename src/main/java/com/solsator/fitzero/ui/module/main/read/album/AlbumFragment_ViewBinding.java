/*
 * Connects AlbumFragment's five header view fields to views in its layout and releases them again.
 * The constructor first lets the parent binding bind the inherited list views, then finds each id
 * with findRequiredViewAsType, which fails when a view is missing or has the wrong type. unbind
 * clears these fields first and then hands over to the parent.
 */
package com.solsator.fitzero.ui.module.main.read.album;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;
import com.solsator.fitzero.ui.widget.ExImageView;

public class AlbumFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {
  private AlbumFragment target;

  @UiThread
  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mAblView = Utils.findRequiredViewAsType(source, R.id.abl_view, "field 'mAblView'", AppBarLayout.class);
    target.mCtlView = Utils.findRequiredViewAsType(source, R.id.ctl_view, "field 'mCtlView'", CollapsingToolbarLayout.class);
    target.mTbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mTbBar'", Toolbar.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mEivImage = Utils.findRequiredViewAsType(source, R.id.eiv_image, "field 'mEivImage'", ExImageView.class);
  }

  @Override
  public void unbind() {
    AlbumFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment keeps no references to views after unbinding.
    target.mAblView = null;
    target.mCtlView = null;
    target.mTbBar = null;
    target.mTvDescription = null;
    target.mEivImage = null;

    super.unbind();
  }
}
