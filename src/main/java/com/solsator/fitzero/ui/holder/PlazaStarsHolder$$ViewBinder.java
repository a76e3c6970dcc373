/*
 * Connects a PlazaStarsHolder to the views in its item layout: bind looks up each required view by
 * id, casts it to the field's type and stores it on the target, wires the look-more row's click to
 * the holder, and gathers the six star tiles into one list. unbind clears the same fields. bind
 * has to run before the holder touches any of these fields, which is why the holder's constructor
 * calls ButterKnife.bind first.
 */
package com.solsator.fitzero.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PlazaStarsHolder$$ViewBinder<T extends PlazaStarsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, naming the field in the message. A
    // layout missing any of these views therefore fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_plaza_stars_title, "field 'mTvStarsTitle'");
    target.mTvStarsTitle = finder.castView(view, R.id.tv_plaza_stars_title, "field 'mTvStarsTitle'");
    view = finder.findRequiredView(source, R.id.ll_plaza_stars_row_1, "field 'mLlPlazaStarsRow1'");
    target.mLlPlazaStarsRow1 = finder.castView(view, R.id.ll_plaza_stars_row_1, "field 'mLlPlazaStarsRow1'");
    view = finder.findRequiredView(source, R.id.ll_plaza_stars_row_2, "field 'mLlPlazaStarsRow2'");
    target.mLlPlazaStarsRow2 = finder.castView(view, R.id.ll_plaza_stars_row_2, "field 'mLlPlazaStarsRow2'");
    view = finder.findRequiredView(source, R.id.tv_plaza_selected_title, "field 'mTvPlazaSelectedTitle'");
    target.mTvPlazaSelectedTitle = finder.castView(view, R.id.tv_plaza_selected_title, "field 'mTvPlazaSelectedTitle'");
    view = finder.findRequiredView(source, R.id.tv_plaza_selected_sort, "field 'mTvPlazaSelectedSort'");
    target.mTvPlazaSelectedSort = finder.castView(view, R.id.tv_plaza_selected_sort, "field 'mTvPlazaSelectedSort'");
    view = finder.findRequiredView(source, R.id.hot_recommend_space, "field 'mHotRecommendSpace'");
    // The two hot-recommend views are declared as plain View, so they are stored without a cast.
    target.mHotRecommendSpace = view;
    view = finder.findRequiredView(source, R.id.fl_hot_recommend, "field 'mFlHotRecommend'");
    target.mFlHotRecommend = view;
    view = finder.findRequiredView(source, R.id.ll_plaza_stars_look_more, "method 'onClickLookMore'");
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not call
    // onClickLookMore twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickLookMore();
      }
    });
    // The list keeps argument order, so index 0 is fv_plaza_stars_1 and index 5 is
    // fv_plaza_stars_6. The holder relies on this when it maps feed index i to tile i.
    target.mFvStars = ButterKnife.Finder.listOf(
        (com.solsator.fitzero.ui.widget.ExpandSquareFrescoView) finder.findRequiredView(source, R.id.fv_plaza_stars_1, "field 'mFvStars'"), 
        (com.solsator.fitzero.ui.widget.ExpandSquareFrescoView) finder.findRequiredView(source, R.id.fv_plaza_stars_2, "field 'mFvStars'"), 
        (com.solsator.fitzero.ui.widget.ExpandSquareFrescoView) finder.findRequiredView(source, R.id.fv_plaza_stars_3, "field 'mFvStars'"), 
        (com.solsator.fitzero.ui.widget.ExpandSquareFrescoView) finder.findRequiredView(source, R.id.fv_plaza_stars_4, "field 'mFvStars'"), 
        (com.solsator.fitzero.ui.widget.ExpandSquareFrescoView) finder.findRequiredView(source, R.id.fv_plaza_stars_5, "field 'mFvStars'"), 
        (com.solsator.fitzero.ui.widget.ExpandSquareFrescoView) finder.findRequiredView(source, R.id.fv_plaza_stars_6, "field 'mFvStars'"));
  }

  /**
   * Nulls each bound field; the click listener set in bind stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.mTvStarsTitle = null;
    target.mLlPlazaStarsRow1 = null;
    target.mLlPlazaStarsRow2 = null;
    target.mTvPlazaSelectedTitle = null;
    target.mTvPlazaSelectedSort = null;
    target.mHotRecommendSpace = null;
    target.mFlHotRecommend = null;
    target.mFvStars = null;
  }
}
