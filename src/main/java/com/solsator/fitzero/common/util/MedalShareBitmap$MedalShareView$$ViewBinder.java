/*
 * Binds the seven view fields of a MedalShareBitmap.MedalShareView to views looked up by id in an
 * inflated layout, and clears them again, following ButterKnife's ViewBinder contract.
 * ButterKnife.bind on the view holder drives bind, and unbind only nulls the fields.
 */
package com.solsator.fitzero.common.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.BlingBadgeView;

public class MedalShareBitmap$MedalShareView$$ViewBinder<T extends MedalShareBitmap.MedalShareView> implements ButterKnife.ViewBinder<T> {
    public MedalShareBitmap$MedalShareView$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.badgeView = (BlingBadgeView) finder.castView((View)finder.findRequiredView(source, R.id.badgeView, "field \'badgeView\'"), R.id.badgeView, "field \'badgeView\'");
        target.mMedalImage = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_badge, "field \'mMedalImage\'"), R.id.iv_badge, "field \'mMedalImage\'");
        target.mMedalInfo = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_badge_name, "field \'mMedalInfo\'"), R.id.tv_badge_name, "field \'mMedalInfo\'");
        target.mMedalDes = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_badge_condition, "field \'mMedalDes\'"), R.id.tv_badge_condition, "field \'mMedalDes\'");
        target.mMedalGrandRank = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_badge_des, "field \'mMedalGrandRank\'"), R.id.tv_badge_des, "field \'mMedalGrandRank\'");
        target.mShareBarcode = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.share_barcode, "field \'mShareBarcode\'"), R.id.share_barcode, "field \'mShareBarcode\'");
        target.mBarcodeLayout = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_barcode, "field \'mBarcodeLayout\'"), R.id.layout_barcode, "field \'mBarcodeLayout\'");
    }

    /**
     * Drops every reference set in bind so the holder no longer keeps the view tree reachable.
     */
    @Override
    public void unbind(T target) {
        target.badgeView = null;
        target.mMedalImage = null;
        target.mMedalInfo = null;
        target.mMedalDes = null;
        target.mMedalGrandRank = null;
        target.mShareBarcode = null;
        target.mBarcodeLayout = null;
    }
}
