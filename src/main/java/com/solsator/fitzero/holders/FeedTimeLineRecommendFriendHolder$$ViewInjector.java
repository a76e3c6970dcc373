/*
 * Wires a FeedTimeLineRecommendFriendHolder to its card's views. inject looks up each required
 * view by id in the source, casts it into the matching field, and gives the look-more text and the
 * bind-account layout click listeners that call jumpLookMore and jumpBindAccount. reset nulls the
 * same five fields so the holder lets go of its view references.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class FeedTimeLineRecommendFriendHolder$$ViewInjector<T extends FeedTimeLineRecommendFriendHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so an error about a missing view
    // points at both uses of this id.
    view = finder.findRequiredView(source, R.id.lookMoreTextView, "field 'mLookMoreTextView' and method 'jumpLookMore'");
    target.mLookMoreTextView = (TextView) finder.castView(view, R.id.lookMoreTextView, "field 'mLookMoreTextView'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap triggers the jump once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.jumpLookMore();
        }
      });
    target.mMayBeInterestedPeopleLinearLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.mayBeInterestedPeopleLinearLayout, "field 'mMayBeInterestedPeopleLinearLayout'"), R.id.mayBeInterestedPeopleLinearLayout, "field 'mMayBeInterestedPeopleLinearLayout'");
    target.mDescTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.descTextView, "field 'mDescTextView'"), R.id.descTextView, "field 'mDescTextView'");
    view = finder.findRequiredView(source, R.id.bindAccountLinearLayout, "field 'mBindAccountLinearLayout' and method 'jumpBindAccount'");
    target.mBindAccountLinearLayout = (LinearLayout) finder.castView(view, R.id.bindAccountLinearLayout, "field 'mBindAccountLinearLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.jumpBindAccount();
        }
      });
    target.mRecommendUserLinearLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.recommendUserLinearLayout, "field 'mRecommendUserLinearLayout'"), R.id.recommendUserLinearLayout, "field 'mRecommendUserLinearLayout'");
  }

  @Override
  public void reset(T target) {
    target.mLookMoreTextView = null;
    target.mMayBeInterestedPeopleLinearLayout = null;
    target.mDescTextView = null;
    target.mBindAccountLinearLayout = null;
    target.mRecommendUserLinearLayout = null;
  }
}
