/*
 * Binds PlazaStarsHolder's title field and six star image views. Each star view gets a debounced
 * click that forwards to the single onClickFeed method. The same six views are then collected into
 * mFvStars in id order 1 to 6. The holder depends on that order, since a view's list position is
 * the index it uses both to fill the view and to resolve a click.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.widget.ExpandSquareFrescoView;

public class PlazaStarsHolder$$ViewBinder<T extends PlazaStarsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_plaza_stars_title, "field 'mTvStarsTitle'");
    target.mTvStarsTitle = finder.castView(view, R.id.tv_plaza_stars_title, "field 'mTvStarsTitle'");
    view = finder.findRequiredView(source, R.id.fv_plaza_stars_1, "method 'onClickFeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to ExpandSquareFrescoView before the call. A view of
        // another type fails with an error naming doClick and onClickFeed.
        target.onClickFeed(finder.<ExpandSquareFrescoView>castParam(p0, "doClick", 0, "onClickFeed", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.fv_plaza_stars_2, "method 'onClickFeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeed(finder.<ExpandSquareFrescoView>castParam(p0, "doClick", 0, "onClickFeed", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.fv_plaza_stars_3, "method 'onClickFeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeed(finder.<ExpandSquareFrescoView>castParam(p0, "doClick", 0, "onClickFeed", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.fv_plaza_stars_4, "method 'onClickFeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeed(finder.<ExpandSquareFrescoView>castParam(p0, "doClick", 0, "onClickFeed", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.fv_plaza_stars_5, "method 'onClickFeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeed(finder.<ExpandSquareFrescoView>castParam(p0, "doClick", 0, "onClickFeed", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.fv_plaza_stars_6, "method 'onClickFeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeed(finder.<ExpandSquareFrescoView>castParam(p0, "doClick", 0, "onClickFeed", 0));
      }
    });
    // listOf fixes the indices: stars_1 is 0 and stars_6 is 5. Each view is looked up again here,
    // separately from the click lookups above.
    target.mFvStars = ButterKnife.Finder.listOf(
        finder.<ExpandSquareFrescoView>findRequiredView(source, R.id.fv_plaza_stars_1, "field 'mFvStars'"),
        finder.<ExpandSquareFrescoView>findRequiredView(source, R.id.fv_plaza_stars_2, "field 'mFvStars'"),
        finder.<ExpandSquareFrescoView>findRequiredView(source, R.id.fv_plaza_stars_3, "field 'mFvStars'"),
        finder.<ExpandSquareFrescoView>findRequiredView(source, R.id.fv_plaza_stars_4, "field 'mFvStars'"),
        finder.<ExpandSquareFrescoView>findRequiredView(source, R.id.fv_plaza_stars_5, "field 'mFvStars'"),
        finder.<ExpandSquareFrescoView>findRequiredView(source, R.id.fv_plaza_stars_6, "field 'mFvStars'")
        );
  }

  /**
   * Only the fields are cleared; the six click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTvStarsTitle = null;
    target.mFvStars = null;
  }
}
