/*
 * A ButterKnife binding that puts the layout's recycler_view into the fragment's mRecyclerView
 * when it is constructed, and clears that field on unbind. Each instance serves exactly one
 * target.
 */
package com.solsator.fitzero.ui.module.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

/**
 * Binds the list of the base fragment; the subclasses' bindings run this first.
 */
public class SwipeRecyclerViewBaseAdapterFragment_ViewBinding implements Unbinder
{
  private SwipeRecyclerViewBaseAdapterFragment target;

  @UiThread
  public SwipeRecyclerViewBaseAdapterFragment_ViewBinding(SwipeRecyclerViewBaseAdapterFragment target, View source)
  {
    this.target = target;

    // Fails if the view is absent or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    SwipeRecyclerViewBaseAdapterFragment target = this.target;
    // A second unbind throws. target is cleared before the field, so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
