/*
 * ButterKnife binder for MedalShareView. bind looks up seven views by resource id in the source
 * layout, casts each to its field's type and stores it on the target, and unbind clears the same
 * seven fields. ButterKnife.bind(this, root) in MedalShareView finds this class by name: the
 * target's binary class name plus "$$ViewBinder". If the target class is renamed or moved, this
 * class's name and package must change to match.
 */
package com.solsator.fitzero.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.view.BadgeView;

public class MedalShareBitmap$MedalShareView$$ViewBinder<T extends MedalShareBitmap.MedalShareView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is absent from the layout, so each of
    // these ids must exist in share_medal_view.
    view = finder.findRequiredView(source, R.id.badgeView, "field 'badgeView'");
    target.badgeView = finder.castView(view, R.id.badgeView, "field 'badgeView'");
    view = finder.findRequiredView(source, R.id.iv_badge, "field 'mMedalImage'");
    target.mMedalImage = finder.castView(view, R.id.iv_badge, "field 'mMedalImage'");
    view = finder.findRequiredView(source, R.id.tv_badge_name, "field 'mMedalInfo'");
    target.mMedalInfo = finder.castView(view, R.id.tv_badge_name, "field 'mMedalInfo'");
    view = finder.findRequiredView(source, R.id.tv_badge_condition, "field 'mMedalDes'");
    target.mMedalDes = finder.castView(view, R.id.tv_badge_condition, "field 'mMedalDes'");
    // Ids and field names differ in meaning here: tv_badge_condition feeds mMedalDes, and
    // tv_badge_des feeds mMedalGrandRank, which receives the date and rank line.
    view = finder.findRequiredView(source, R.id.tv_badge_des, "field 'mMedalGrandRank'");
    target.mMedalGrandRank = finder.castView(view, R.id.tv_badge_des, "field 'mMedalGrandRank'");
    view = finder.findRequiredView(source, R.id.share_barcode, "field 'mShareBarcode'");
    target.mShareBarcode = finder.castView(view, R.id.share_barcode, "field 'mShareBarcode'");
    view = finder.findRequiredView(source, R.id.layout_barcode, "field 'mBarcodeLayout'");
    target.mBarcodeLayout = finder.castView(view, R.id.layout_barcode, "field 'mBarcodeLayout'");
  }

  /**
   * Nulls every bound field so the target no longer references the views.
   */
  @Override public void unbind(T target) {
    target.badgeView = null;
    target.mMedalImage = null;
    target.mMedalInfo = null;
    target.mMedalDes = null;
    target.mMedalGrandRank = null;
    target.mShareBarcode = null;
    target.mBarcodeLayout = null;
  }
}
