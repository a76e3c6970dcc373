/*
 * Renders a medal-share image without putting a view on screen. medalView inflates
 * share_medal_view through MedalShareView and fills its bound views with the badge picture, name,
 * description and an unlock line built from the grant time and rank. It shows the QR-code block
 * only for non-private shares, then measures, lays out and draws the root into a new Bitmap that
 * it returns.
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
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.rebirth.ui.view.BadgeView;

import java.text.SimpleDateFormat;

public class MedalShareBitmap {
    public interface Callback {
        void onSuccess(Bitmap medalBitmap);
    }

    /**
     * mQrBitmap is read only when isPrivate is false.
     */
    public static Bitmap medalView(Context context, BadgeResult badgeResult, Bitmap badgeBitmap,  Bitmap mQrBitmap, boolean isPrivate) {
        MedalShareView mMedalShareView = new MedalShareView(context);
        mMedalShareView.badgeView.setPlayAnimation(false);
        mMedalShareView.mMedalImage.setImageBitmap(badgeBitmap);
        mMedalShareView.mMedalInfo.setText(badgeResult.name);
        mMedalShareView.mMedalDes.setText(badgeResult.description);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String grandRank;
        // Ranks below 1000 show the unlock position, so rank 999 is shown and rank 1000 gets the
        // line without one. granted_at is multiplied by 1000 because SimpleDateFormat formats a
        // number as milliseconds, so the field is treated as seconds.
        if (badgeResult.rank < 1000) {
            grandRank = String.format("%s，第%d位解锁该勋章", simpleDateFormat.format(badgeResult.granted_at * 1000L), (badgeResult.rank));
        } else {
            grandRank = String.format("于 %s，解锁该勋章", simpleDateFormat.format(badgeResult.granted_at * 1000L));
        }
        // GONE removes the barcode block from layout, so a private image is shorter rather than
        // left with an empty gap.
        if (isPrivate) {
            mMedalShareView.mBarcodeLayout.setVisibility(View.GONE);
        } else {
            mMedalShareView.mBarcodeLayout.setVisibility(View.VISIBLE);
            mMedalShareView.mShareBarcode.setImageBitmap(mQrBitmap);
        }
        mMedalShareView.mMedalGrandRank.setText(grandRank);
        // UNSPECIFIED lets the view size itself to its content. Measuring and layout must come
        // before createBitmap, since an unmeasured view reports zero size and Bitmap.createBitmap
        // rejects zero width or height.
        mMedalShareView.root.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        mMedalShareView.root.layout(0, 0,
                mMedalShareView.root.getMeasuredWidth(),
                mMedalShareView.root.getMeasuredHeight());
        // RGB_565 has no alpha channel, so any transparent area of the layout comes out opaque.
        final Bitmap bitmap = Bitmap.createBitmap(mMedalShareView.root.getMeasuredWidth(),
                mMedalShareView.root.getMeasuredHeight(),
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        mMedalShareView.root.draw(canvas);
        return bitmap;
    }

    /**
     * Fields are package-visible so the generated binder can assign them.
     */
    static class MedalShareView {

        View root;
        @Bind(R.id.badgeView)
        BadgeView badgeView;
        @Bind(R.id.iv_badge) ImageView mMedalImage;
        @Bind(R.id.tv_badge_name) TextView mMedalInfo;
        @Bind(R.id.tv_badge_condition) TextView mMedalDes;
        @Bind(R.id.tv_badge_des) TextView mMedalGrandRank;
        @Bind(R.id.share_barcode) ImageView mShareBarcode;
        @Bind(R.id.layout_barcode) LinearLayout mBarcodeLayout;

        public MedalShareView(Context context) {
            root = View.inflate(context, R.layout.share_medal_view, null);
            // Must follow inflation, since the annotated ids are looked up inside root.
            ButterKnife.bind(this, root);
        }
    }

}
