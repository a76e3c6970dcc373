/*
 * Draws a user's training summary into an off-screen bitmap for sharing. trainingView creates a
 * TrainingShareView, which inflates the share layout and binds its child views. It fills the text
 * and image views from UserResult, then measures, lays out and draws the root view into an RGB_565
 * bitmap of the layout's own size. Weibo shares hide the barcode block; other shares show the
 * barcode image supplied by the caller.
 */
package com.solsator.fitzero.util;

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
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

public class TrainingShareBitmap {

    /**
     * user must not be null, while its training and badges fields may be null and then show zero.
     * homeBarcode is used only when isWeiboShare is false.
     */
    public static Bitmap trainingView(final Context context, UserResult user, Bitmap userAvatar,
                                      Bitmap homeBarcode, boolean isWeiboShare) {

        TrainingShareView shareView = new TrainingShareView(context);

        if (user.training != null) {
            shareView.mTrainingMinute.setText(String.valueOf(user.training.duration_count));
            // training_keep is a format string that takes the keep count; the else branch passes 0
            // when there is no training data.
            shareView.mTrainingDays.setText(String.format(ResourceUtils
                    .getString(R.string.training_keep), user.training.keep_count));
        } else {
            shareView.mTrainingMinute.setText("0");
            shareView.mTrainingDays.setText(String.format(ResourceUtils
                    .getString(R.string.training_keep), 0));
        }
        // Calorie and punch counts are shown as plain numbers with no formatting.
        shareView.mTrainingCalorie.setText(String.valueOf(user.calorie_count));
        shareView.mTrainingPunchDays.setText(String.valueOf(user.punch));

        if (user.badges != null) {
            // Shows how many badges the user has, not their contents.
            shareView.mTrainingMedal.setText(String.valueOf(user.badges.size()));
        } else {
            shareView.mTrainingMedal.setText("0");
        }

        shareView.mUserName.setText(user.username);

        if (isWeiboShare) {
            shareView.mBarcodeLayout.setVisibility(View.GONE);
        } else {
            shareView.mBarcodeLayout.setVisibility(View.VISIBLE);
            shareView.mHomeBarcode.setImageBitmap(homeBarcode);
        }

        shareView.mUserAvatar.setImageBitmap(userAvatar);
        shareView.mUserAvatar.setMedalType(user.getMedalType());

        // Layout the view, after this method, the view has a dimension and you can call getWidth and getHeight on it.
        shareView.root.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        // Uses the size that measure just produced. Without this layout pass the child views would
        // have no bounds, and draw would render nothing useful.
        shareView.root.layout(0, 0, shareView.root.getMeasuredWidth(), shareView.root.getMeasuredHeight());

        //Create the bitmap
        Bitmap shareBitmp = Bitmap.createBitmap(shareView.root.getMeasuredWidth(), shareView.root.getMeasuredHeight(),
                Bitmap.Config.RGB_565);
        //Create a canvas with the specified bitmap to draw into
        Canvas c = new Canvas(shareBitmp);
        //Render this view (and all of its children) to the given Canvas
        shareView.root.draw(c);

        // RGB_565 stores no alpha channel, so any transparent area of the layout comes out opaque
        // in the returned bitmap.
        return shareBitmp;
    }

    /**
     * Holds the inflated root and its bound child views. The constructor binds them before
     * trainingView reads any field.
     */
    static class TrainingShareView {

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

        /**
         * Kept so that trainingView can measure, lay out and draw the whole layout, not just one
         * child.
         */
        View root;

        public TrainingShareView(Context context) {
            root = View.inflate(context, R.layout.share_training_view, null);
            // Binds the annotated fields by looking up their ids under root, which fills them
            // before the constructor returns.
            ButterKnife.bind(this, root);
        }
    }
}
