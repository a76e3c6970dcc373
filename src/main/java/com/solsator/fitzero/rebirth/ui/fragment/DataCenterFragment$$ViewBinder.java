/*
 * Binds a DataCenterFragment to its view tree: the RecyclerView field, a debounced click listener
 * on the back button that calls back(), and two dimension fields read in pixels from the source's
 * resources. unbind clears only the RecyclerView field; the click listener stays on its view and
 * the pixel sizes stay set.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class DataCenterFragment$$ViewBinder<T extends DataCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRvDataCenter = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data_center, "field 'mRvDataCenter'"), R.id.rv_data_center, "field 'mRvDataCenter'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_iv_back, "method 'back'");
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so a
    // double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mDataCenterHolderBottomSpace = res.getDimensionPixelSize(R.dimen.data_center_holder_bottom_space);
    target.mDataCenterHolderSidesSpace = res.getDimensionPixelSize(R.dimen.data_center_holder_sides_space);
  }

  @Override
  public void unbind(T target) {
    target.mRvDataCenter = null;
  }
}
