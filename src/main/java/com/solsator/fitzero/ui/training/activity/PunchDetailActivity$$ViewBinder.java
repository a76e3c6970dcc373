/*
 * Binds the punch-detail screen: a list, two count texts and three plain views become fields, and
 * the close image calls onClick with the tapped view. Header, share button and mask are stored as
 * plain View with no cast. bind attaches no listener to the share button.
 */
package com.solsator.fitzero.ui.training.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PunchDetailActivity$$ViewBinder<T extends PunchDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mTvPunchedTimes = finder.castView(finder.findRequiredView(source, R.id.tv_punched_times, "field 'mTvPunchedTimes'"), R.id.tv_punched_times, "field 'mTvPunchedTimes'");
    target.mPunchDayTv = finder.castView(finder.findRequiredView(source, R.id.tv_punch_days, "field 'mPunchDayTv'"), R.id.tv_punch_days, "field 'mPunchDayTv'");
    // Assigned without castView, since the field takes a plain View and needs no type check.
    target.mHeaderView = finder.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mShareBtn = finder.findRequiredView(source, R.id.btn_share, "field 'mShareBtn'");
    target.mMaskIv = finder.findRequiredView(source, R.id.iv_mask, "field 'mMaskIv'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all six fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTvPunchedTimes = null;
    target.mPunchDayTv = null;
    target.mHeaderView = null;
    target.mShareBtn = null;
    target.mMaskIv = null;
  }
}
