/*
 * Binds the fragment's mRecommendingTv to the required tv_recommending view, failing if it is
 * missing, and clears the field on unbind.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class RecommendLessonsAnimFragment$$ViewBinder<T extends RecommendLessonsAnimFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRecommendingTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommending, "field 'mRecommendingTv'"), R.id.tv_recommending, "field 'mRecommendingTv'");
  }

  @Override
  public void unbind(T target) {
    target.mRecommendingTv = null;
  }
}
