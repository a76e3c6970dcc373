/*
 * Renders a user's training summary into a Bitmap without showing it on screen. trainingView
 * inflates the share layout through TrainingShareView, fills its views from a UserResult, then
 * measures, lays out and draws the root onto a new bitmap. The views must be filled before
 * measuring, because the measured size follows their content and whether the barcode row is shown.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.helper.ResourceHelper;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

public class TrainingShareBitmap {

    public static Bitmap trainingView(Context context, UserResult userResult, Bitmap avatarBitmap, Bitmap barcodeBitmap, boolean isHomePage) {

        TrainingShareView trainingShareView = new TrainingShareView(context);
        // When training is null, minutes show "0" and the keep text is formatted with 0, so these
        // two fields are still filled.
        if (userResult.training != null) {
            trainingShareView.mTrainingMinute.setText(String.valueOf(userResult.training.getTotalDurationCount()));
            trainingShareView.mTrainingDays.setText(String.format(ResourceHelper.getString(R.string.training_keep), userResult.training.keep_count));
        } else {
            trainingShareView.mTrainingMinute.setText("0");
            trainingShareView.mTrainingDays.setText(String.format(ResourceHelper.getString(R.string.training_keep), 0));
        }
        trainingShareView.mTrainingCalorie.setText(String.valueOf(userResult.calorie_count));
        trainingShareView.mTrainingPunchDays.setText(String.valueOf(userResult.punch));
        // The medal count is the size of the badges list; a null list shows "0".
        if (userResult.badges != null) {
            trainingShareView.mTrainingMedal.setText(String.valueOf(userResult.badges.size()));
        } else {
            trainingShareView.mTrainingMedal.setText("0");
        }
        trainingShareView.mUserName.setText(userResult.username);
        // GONE, unlike INVISIBLE, takes the barcode row out of measurement, so the home-page
        // bitmap is shorter. barcodeBitmap is only used when isHomePage is false.
        if (isHomePage) {
            trainingShareView.mBarcodeLayout.setVisibility(View.GONE);
        } else {
            trainingShareView.mBarcodeLayout.setVisibility(View.VISIBLE);
            trainingShareView.mHomeBarcode.setImageBitmap(barcodeBitmap);
        }
        trainingShareView.mUserAvatar.setImageBitmap(avatarBitmap);
        trainingShareView.mUserAvatar.setMedalType(userResult.getMedalType());

        // UNSPECIFIED in both directions lets the layout take its natural size. layout then places
        // it at the origin at that size, which draw needs. A measured width or height of zero
        // makes createBitmap throw.
        trainingShareView.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        trainingShareView.root.layout(0, 0, trainingShareView.root.getMeasuredWidth(), trainingShareView.root.getMeasuredHeight());
        // RGB_565 has no alpha channel, so transparent areas of the layout are not kept.
        Bitmap bitmap = Bitmap.createBitmap(trainingShareView.root.getMeasuredWidth(),
                trainingShareView.root.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        trainingShareView.root.draw(canvas);
        return bitmap;
    }

    static class TrainingShareView {
        View root;

        @Bind(R.id.training_minute)
        TextView mTrainingMinute;
        @Bind(R.id.training_punch_days)
        TextView mTrainingPunchDays;
        @Bind(R.id.training_calorie)
        TextView mTrainingCalorie;
        @Bind(R.id.training_days)
        TextView mTrainingDays;
        @Bind(R.id.training_medal)
        TextView mTrainingMedal;
        @Bind(R.id.share_user_avatar)
        AvatarView mUserAvatar;
        @Bind(R.id.share_username)
        TextView mUserName;
        @Bind(R.id.share_barcode)
        ImageView mHomeBarcode;
        @Bind(R.id.layout_barcode)
        LinearLayout mBarcodeLayout;

        public TrainingShareView(Context context) {
            // Inflating with a null parent ignores the root's layout_ attributes. Binding fills
            // the @Bind fields, which are package-private so that the binder can assign them.
            root = View.inflate(context, R.layout.share_training_view, null);
            ButterKnife.bind(this, root);
        }
    }
}
