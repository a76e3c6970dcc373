/*
 * Renders a medal-sharing image off screen. It inflates a layout, fills it with a badge result's
 * name, description, unlock date and rank plus an optional barcode, lays it out at its natural
 * size and draws it into a new bitmap. All of this runs synchronously in medalView, and the nested
 * view holder only inflates the layout and binds its fields.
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
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.ui.widget.BlingBadgeView;

import java.text.SimpleDateFormat;

public class MedalShareBitmap {

    public interface Callback {
        void onSuccess(Bitmap medalBitmap);

    }

    /**
     * result is dereferenced for name, description, rank and granted_at, so it must not be null;
     * barcodeImage is only used when hideBarcode is false.
     */
    public static Bitmap medalView(Context context, BadgeResult result, Bitmap medalImage, Bitmap barcodeImage, boolean hideBarcode) {
        MedalShareView medalShareView = new MedalShareView(context);
        medalShareView.badgeView.setPlayAnimation(false);
        medalShareView.mMedalImage.setImageBitmap(medalImage);
        medalShareView.mMedalInfo.setText(result.name);
        medalShareView.mMedalDes.setText(result.description);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String grandRankStr;
        // Ranks below 1000 get the wording that includes the ordinal, so rank 12 shows the date
        // followed by the 12th-place phrase; rank 1000 and above show only the date.
        if (result.rank < 1000) {
            // granted_at is in seconds and SimpleDateFormat takes milliseconds, hence the
            // multiplication; the 1000L literal makes it long arithmetic so large timestamps do
            // not overflow int.
            grandRankStr = String.format("%s，第%d位解锁该勋章", simpleDateFormat.format(result.granted_at * 1000L), result.rank);
        } else {
            grandRankStr = String.format("于 %s，解锁该勋章", simpleDateFormat.format(result.granted_at * 1000L));
        }
        if (hideBarcode) {
            medalShareView.mBarcodeLayout.setVisibility(View.GONE);
        } else {
            medalShareView.mBarcodeLayout.setVisibility(View.VISIBLE);
            medalShareView.mShareBarcode.setImageBitmap(barcodeImage);
        }
        medalShareView.mMedalGrandRank.setText(grandRankStr);
        // The root has no parent, so UNSPECIFIED specs of size 0 let it take the size its content
        // wants; layout then fixes it at that size so draw has bounds.
        medalShareView.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        medalShareView.root.layout(0, 0, medalShareView.root.getMeasuredWidth(), medalShareView.root.getMeasuredHeight());
        // RGB_565 has no alpha channel, so any transparent areas of the layout come out opaque in
        // the snapshot.
        Bitmap medalBitmap = Bitmap.createBitmap(medalShareView.root.getMeasuredWidth(),
                medalShareView.root.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(medalBitmap);
        medalShareView.root.draw(canvas);
        return medalBitmap;
    }


    static class MedalShareView {
        @Bind(R.id.badgeView)
        BlingBadgeView badgeView;
        @Bind(R.id.iv_badge)
        ImageView mMedalImage;
        @Bind(R.id.tv_badge_name)
        TextView mMedalInfo;
        @Bind(R.id.tv_badge_condition)
        TextView mMedalDes;
        @Bind(R.id.tv_badge_des)
        TextView mMedalGrandRank;
        @Bind(R.id.share_barcode)
        ImageView mShareBarcode;
        @Bind(R.id.layout_barcode)
        LinearLayout mBarcodeLayout;
        View root;

        public MedalShareView(Context context) {
            root = View.inflate(context, R.layout.share_medal_view, null);
            ButterKnife.bind(this, root);
        }
    }
}
