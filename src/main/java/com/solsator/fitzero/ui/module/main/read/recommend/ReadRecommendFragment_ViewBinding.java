/*
 * Binds the fragment's scroll view, latest list and two section labels after the base fragment's
 * bindings are set. unbind clears these four fields and then runs the base unbind, throwing if it
 * is called a second time.
 */
package com.solsator.fitzero.ui.module.main.read.recommend;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;

public class ReadRecommendFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {
  private ReadRecommendFragment target;

  @UiThread
  public ReadRecommendFragment_ViewBinding(ReadRecommendFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRvLatest = Utils.findRequiredViewAsType(source, R.id.rv_latest, "field 'mRvLatest'", RecyclerView.class);
    // The labels are bound as plain View because the fragment only changes their visibility.
    target.mLatestLabel = Utils.findRequiredView(source, R.id.tv_latest_label, "field 'mLatestLabel'");
    target.mSelectedLabel = Utils.findRequiredView(source, R.id.tv_selected_label, "field 'mSelectedLabel'");
  }

  @Override
  public void unbind() {
    ReadRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws before touching the fields or the base class.
    this.target = null;

    target.mNestedScrollView = null;
    target.mRvLatest = null;
    target.mLatestLabel = null;
    target.mSelectedLabel = null;

    super.unbind();
  }
}
