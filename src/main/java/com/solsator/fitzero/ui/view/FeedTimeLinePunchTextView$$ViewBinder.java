/*
 * Connects FeedTimeLinePunchTextView to its seven child views. bind looks up each id in the source
 * view, casts it to the field's type and assigns it. It fails with the quoted field name when an
 * id is absent. unbind nulls the same seven fields.
 */
package com.solsator.fitzero.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class FeedTimeLinePunchTextView$$ViewBinder<T extends FeedTimeLinePunchTextView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView is where a view whose type does not fit its field fails, reported with the same
    // field description.
    target.mPunchRichTextView = finder.castView((View) finder.findRequiredView(source, R.id.punchRichTextView, "field 'mPunchRichTextView'"), R.id.punchRichTextView, "field 'mPunchRichTextView'");
    target.mCommonPunchIconImageView = finder.castView((View) finder.findRequiredView(source, R.id.commonPunchIconImageView, "field 'mCommonPunchIconImageView'"), R.id.commonPunchIconImageView, "field 'mCommonPunchIconImageView'");
    target.mBananaPunchIconImageView = finder.castView((View) finder.findRequiredView(source, R.id.bananaPunchIconImageView, "field 'mBananaPunchIconImageView'"), R.id.bananaPunchIconImageView, "field 'mBananaPunchIconImageView'");
    // mLlPunchTrainingRoot is the row that setModel shows or hides. The next three fields are the
    // numbers setModel fills when that row is shown.
    target.mLlPunchTrainingRoot = finder.castView((View) finder.findRequiredView(source, R.id.ll_punch_training_root, "field 'mLlPunchTrainingRoot'"), R.id.ll_punch_training_root, "field 'mLlPunchTrainingRoot'");
    target.mTvPunchTrainingMinutes = finder.castView((View) finder.findRequiredView(source, R.id.tv_punch_training_minutes, "field 'mTvPunchTrainingMinutes'"), R.id.tv_punch_training_minutes, "field 'mTvPunchTrainingMinutes'");
    target.mTvPunchTrainingCalories = finder.castView((View) finder.findRequiredView(source, R.id.tv_punch_training_calories, "field 'mTvPunchTrainingCalories'"), R.id.tv_punch_training_calories, "field 'mTvPunchTrainingCalories'");
    target.mTvPunchTrainingDays = finder.castView((View) finder.findRequiredView(source, R.id.tv_punch_training_days, "field 'mTvPunchTrainingDays'"), R.id.tv_punch_training_days, "field 'mTvPunchTrainingDays'");
  }

  /**
   * After unbind the target no longer references any of its child views, so a later setModel call
   * would hit null fields.
   */
  @Override public void unbind(T target) {
    target.mPunchRichTextView = null;
    target.mCommonPunchIconImageView = null;
    target.mBananaPunchIconImageView = null;
    target.mLlPunchTrainingRoot = null;
    target.mTvPunchTrainingMinutes = null;
    target.mTvPunchTrainingCalories = null;
    target.mTvPunchTrainingDays = null;
  }
}
