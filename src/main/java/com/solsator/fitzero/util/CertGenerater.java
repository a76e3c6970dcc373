/*
 * Renders a certificate card to an image off screen. CertView inflates the share_cert_info layout
 * and binds its child views. generate fills those views from the CertInfoResult and the two
 * bitmaps, then measures, lays out and draws the root into a fixed 640 by 730 bitmap. The view is
 * never attached to a window, so the explicit measure and layout are what give it a size before
 * drawing.
 */
package com.solsator.fitzero.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CertInfoResult;

public class CertGenerater {
    public static Bitmap generate(Context context, CertInfoResult result, Bitmap avatar, Bitmap qrcode, boolean isOwn) {

        CertView certView = new CertView(context);

        // The same avatar appears twice: cropped to a circle in front, and as-is as the
        // background.
        certView.avatar.setImageBitmap(BitmapUtils.createCircleBitmapFromSource(avatar));
        certView.mAvatarBg.setImageBitmap(avatar);

        certView.name.setText(result.name);
        // The %d format needs numid to be an integral type, or format throws.
        certView.numId.setText(String.format("NO.%d", result.numid));
        certView.verifyinfo.setText(result.verifyinfo);
        certView.location.setText(String.format("%s  %s", result.city, result.region));
        certView.verifydate.setText(String.format("已认证%s天", result.verifydate));
        certView.verification.setText(result.verification);
        certView.qrcode.setImageBitmap(qrcode);
        // For other users, the tips view keeps whatever text the layout defines.
        if (isOwn) {
            certView.tips.setText("扫描二维码，查看教练完整资料");
        }


        // EXACTLY specs force the root to 640x730, matching the bitmap below. Without measure and
        // layout, the detached view would have zero size and draw nothing.
        certView.root.measure(
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(730, View.MeasureSpec.EXACTLY));
        certView.root.layout(0, 0, certView.root.getMeasuredWidth(), certView.root.getMeasuredHeight());

        // RGB_565 stores 2 bytes per pixel and has no alpha channel, so the image carries no
        // transparency.
        Bitmap viewBmp = Bitmap.createBitmap(640, 730, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(viewBmp);
        certView.root.draw(canvas);

        return viewBmp;
    }

    /**
     * Holder for the card layout's views. The fields are package-private so the binder can assign
     * them.
     */
    static class CertView {
        @Bind(R.id.avatar)
        ImageView avatar;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.verifyinfo)
        TextView verifyinfo;
        @Bind(R.id.location)
        TextView location;
        @Bind(R.id.verifydate)
        TextView verifydate;
        @Bind(R.id.verification)
        TextView verification;
        @Bind(R.id.qrcode)
        ImageView qrcode;
        @Bind(R.id.tips)
        TextView tips;
        @Bind(R.id.avatar_bg)
        ImageView mAvatarBg;
        @Bind(R.id.num_id)
        TextView numId;

        View root;

        public CertView(Context context) {
            // Inflated with no parent. ButterKnife.bind then fills the annotated fields from this
            // root.
            root = View.inflate(context, R.layout.share_cert_info, null);
            ButterKnife.bind(this, root);
        }
    }

}
