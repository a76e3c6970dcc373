/*
 * Binds the RecyclerView with id rv_promotion_detail_choice into the fragment's
 * mRvPromotionDetailChoice field. bind looks the view up as required and then casts it, passing
 * the field description for error messages. unbind sets the field back to null.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PromotionDetailChoiceFragment$$ViewBinder<T extends com.solsator.fitzero.ui.explore.fragment.PromotionDetailChoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_promotion_detail_choice, "field 'mRvPromotionDetailChoice'");
    target.mRvPromotionDetailChoice = (RecyclerView) finder.castView(view, R.id.rv_promotion_detail_choice, "field 'mRvPromotionDetailChoice'");
  }

  @Override public void unbind(T target) {
    target.mRvPromotionDetailChoice = null;
  }
}
