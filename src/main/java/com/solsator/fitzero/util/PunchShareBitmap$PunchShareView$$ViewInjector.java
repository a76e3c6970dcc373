/*
 * Binds the fields of PunchShareBitmap.PunchShareView to views in the inflated share layout using
 * ButterKnife's Injector contract. inject looks up each view id in the source, casts it to the
 * field's type and stores it on the target, and reset clears the same fields again. The id and
 * field pairs must match the @InjectView annotations on PunchShareView and the ids in its layout.
 */
package com.solsator.fitzero.util;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PunchShareBitmap$PunchShareView$$ViewInjector<T extends PunchShareBitmap.PunchShareView> implements ButterKnife.Injector<T> {
  /**
   * Called through ButterKnife.inject in PunchShareView's constructor, with the inflated root as
   * source, so every field is set before punchView reads it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so a layout missing any of these twelve views cannot be bound.
    view = finder.findRequiredView(source, R.id.av_punch_avatar, "field 'mAvatar'");
    // castView converts the found view to the field's declared type, for example AvatarView for
    // mAvatar, so a mismatched widget type in the layout fails here rather than at use.
    target.mAvatar = finder.castView(view, R.id.av_punch_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.tv_punch_username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.tv_punch_username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.tv_punch_days, "field 'mPunchDays'");
    target.mPunchDays = finder.castView(view, R.id.tv_punch_days, "field 'mPunchDays'");
    view = finder.findRequiredView(source, R.id.tv_punch_tutorial_name, "field 'mPunchTutorialName'");
    target.mPunchTutorialName = finder.castView(view, R.id.tv_punch_tutorial_name, "field 'mPunchTutorialName'");
    view = finder.findRequiredView(source, R.id.tv_punch_tutorial_description, "field 'mPunchTutorialDes'");
    target.mPunchTutorialDes = finder.castView(view, R.id.tv_punch_tutorial_description, "field 'mPunchTutorialDes'");
    view = finder.findRequiredView(source, R.id.tv_punch_minute, "field 'mPunchMinute'");
    target.mPunchMinute = finder.castView(view, R.id.tv_punch_minute, "field 'mPunchMinute'");
    view = finder.findRequiredView(source, R.id.tv_punch_kilocalorie, "field 'mPunchCalorie'");
    target.mPunchCalorie = finder.castView(view, R.id.tv_punch_kilocalorie, "field 'mPunchCalorie'");
    view = finder.findRequiredView(source, R.id.tv_punch_score, "field 'mPunchScore'");
    target.mPunchScore = finder.castView(view, R.id.tv_punch_score, "field 'mPunchScore'");
    view = finder.findRequiredView(source, R.id.tv_chicken_soup_content, "field 'mChickenSoup'");
    target.mChickenSoup = finder.castView(view, R.id.tv_chicken_soup_content, "field 'mChickenSoup'");
    view = finder.findRequiredView(source, R.id.tv_chicken_soup_author, "field 'mChickenSoupAuthor'");
    target.mChickenSoupAuthor = finder.castView(view, R.id.tv_chicken_soup_author, "field 'mChickenSoupAuthor'");
    view = finder.findRequiredView(source, R.id.share_barcode, "field 'mHomeBarcode'");
    target.mHomeBarcode = finder.castView(view, R.id.share_barcode, "field 'mHomeBarcode'");
    view = finder.findRequiredView(source, R.id.layout_barcode, "field 'mBarcodeLayout'");
    target.mBarcodeLayout = finder.castView(view, R.id.layout_barcode, "field 'mBarcodeLayout'");
  }

  /**
   * Sets every field bound in inject back to null so the target no longer holds the views.
   */
  @Override public void reset(T target) {
    target.mAvatar = null;
    target.mUsername = null;
    target.mPunchDays = null;
    target.mPunchTutorialName = null;
    target.mPunchTutorialDes = null;
    target.mPunchMinute = null;
    target.mPunchCalorie = null;
    target.mPunchScore = null;
    target.mChickenSoup = null;
    target.mChickenSoupAuthor = null;
    target.mHomeBarcode = null;
    target.mBarcodeLayout = null;
  }
}
