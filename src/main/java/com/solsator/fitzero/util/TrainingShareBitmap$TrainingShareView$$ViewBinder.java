/*
 * Fills the nine view fields of TrainingShareBitmap.TrainingShareView from a root view, and clears
 * them again. bind looks up each id with findRequiredView, which fails if the view is absent, then
 * casts the view to the field's declared type. unbind sets every bound field back to null.
 */
package com.solsator.fitzero.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

public class TrainingShareBitmap$TrainingShareView$$ViewBinder<T extends TrainingShareBitmap.TrainingShareView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every id must exist in the inflated layout, so removing a view from the layout also
        // means removing its field and its lookup here.
        view = finder.findRequiredView(source, R.id.training_minute, "field 'mTrainingMinute'");
        target.mTrainingMinute = finder.castView(view, R.id.training_minute, "field 'mTrainingMinute'");
        view = finder.findRequiredView(source, R.id.training_punch_days, "field 'mTrainingPunchDays'");
        target.mTrainingPunchDays = finder.castView(view, R.id.training_punch_days, "field 'mTrainingPunchDays'");
        view = finder.findRequiredView(source, R.id.training_calorie, "field 'mTrainingCalorie'");
        target.mTrainingCalorie = finder.castView(view, R.id.training_calorie, "field 'mTrainingCalorie'");
        view = finder.findRequiredView(source, R.id.training_days, "field 'mTrainingDays'");
        target.mTrainingDays = finder.castView(view, R.id.training_days, "field 'mTrainingDays'");
        view = finder.findRequiredView(source, R.id.training_medal, "field 'mTrainingMedal'");
        target.mTrainingMedal = finder.castView(view, R.id.training_medal, "field 'mTrainingMedal'");
        view = finder.findRequiredView(source, R.id.share_user_avatar, "field 'mUserAvatar'");
        target.mUserAvatar = finder.castView(view, R.id.share_user_avatar, "field 'mUserAvatar'");
        view = finder.findRequiredView(source, R.id.share_username, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.share_username, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.share_barcode, "field 'mHomeBarcode'");
        target.mHomeBarcode = finder.castView(view, R.id.share_barcode, "field 'mHomeBarcode'");
        // The cast target must match the field's LinearLayout type, so the layout element must
        // remain a LinearLayout or a subclass of it.
        view = finder.findRequiredView(source, R.id.layout_barcode, "field 'mBarcodeLayout'");
        target.mBarcodeLayout = finder.castView(view, R.id.layout_barcode, "field 'mBarcodeLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are cleared; the target's root field is left as it is.
        target.mTrainingMinute = null;
        target.mTrainingPunchDays = null;
        target.mTrainingCalorie = null;
        target.mTrainingDays = null;
        target.mTrainingMedal = null;
        target.mUserAvatar = null;
        target.mUserName = null;
        target.mHomeBarcode = null;
        target.mBarcodeLayout = null;
    }
}
