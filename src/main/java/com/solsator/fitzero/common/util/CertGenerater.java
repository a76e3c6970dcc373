/*
 * Renders a certificate card to a bitmap off screen: data from either of two model types is copied
 * into views of an inflated layout, the view tree is measured and laid out at a fixed 640x730
 * pixels, and it is drawn onto a bitmap of the same size. The views are never attached to a
 * window, so they only get a size through these explicit calls.
 */
package com.solsator.fitzero.common.util;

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
import com.solsator.fitzero.data.bean.model.CertUserInfo;
import com.solsator.fitzero.util.BitmapUtils;

public class CertGenerater {

    /**
     * 生成证书分享图片
     *
     * @param info      信息
     * @param avatar    头像
     * @param qrcode    二维码
     * @param isTop     是否显示扫描二维码的提示
     */
    public static Bitmap generate(Context context, CertUserInfo info, Bitmap avatar, Bitmap qrcode, boolean isTop) {
        // Unpacks CertUserInfo into the shared private generate.
        return generate(context, info.getName(), info.getNumid(), info.getVerifyInfo(), info.getCity(), info.getRegion(),
                info.getVerifyDate(), info.getVerification(), avatar, qrcode, isTop);
    }

    /** The same certificate from the older screens' CertInfoResult. */
    public static Bitmap generate(Context context, CertInfoResult info, Bitmap avatar, Bitmap qrcode, boolean isTop) {
        return generate(context, info.name, info.numid, info.verifyinfo, info.city, info.region,
                info.verifydate, info.verification, avatar, qrcode, isTop);
    }

    /**
     * avatar feeds both the circular crop and the background image. numid 123 shows as "NO.123",
     * city and region are joined by two spaces, and verifyDate is a day count inside the "已认证…天"
     * label. tips keeps its layout text unless isTop is set.
     */
    private static Bitmap generate(Context context, String name, long numid, String verifyInfo, String city,
                                   String region, int verifyDate, String verification, Bitmap avatar,
                                   Bitmap qrcode, boolean isTop) {
        CertView certView = new CertView(context);
        certView.avatar.setImageBitmap(BitmapUtils.createCircleBitmapFromSource(avatar));
        certView.mAvatarBg.setImageBitmap(avatar);
        certView.name.setText(name);
        certView.numId.setText(String.format("NO.%s", numid));
        certView.verifyinfo.setText(verifyInfo);
        certView.location.setText(String.format("%s  %s", city, region));
        certView.verifydate.setText(String.format("已认证%s天", verifyDate));
        certView.verification.setText(verification);
        certView.qrcode.setImageBitmap(qrcode);
        if(isTop) {
            certView.tips.setText("扫描二维码，查看教练完整资料");
        }
        // Measure, then layout, then draw: without the first two the detached root has zero size
        // and nothing is drawn. EXACTLY forces 640x730 whatever the layout asks for, matching the
        // bitmap below.
        certView.root.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(730, View.MeasureSpec.EXACTLY));

        certView.root.layout(0, 0,
                certView.root.getMeasuredWidth(),
                certView.root.getMeasuredHeight());
        // RGB_565 has no alpha channel, so the bitmap cannot hold transparency.
        Bitmap b = Bitmap.createBitmap(640, 730, Bitmap.Config.RGB_565);
        certView.root.draw(new Canvas(b));
        return b;
    }

    /**
     * Holds the inflated root and its bound views; the fields are package-private so the generated
     * ViewBinder can assign them.
     */
    static class CertView {
        View root;
        @Bind(R.id.avatar) ImageView avatar;
        @Bind(R.id.name) TextView name;
        @Bind(R.id.verifyinfo) TextView verifyinfo;
        @Bind(R.id.location) TextView location;
        @Bind(R.id.verifydate) TextView verifydate;
        @Bind(R.id.verification) TextView verification;
        @Bind(R.id.qrcode) ImageView qrcode;
        @Bind(R.id.tips) TextView tips;
        @Bind(R.id.avatar_bg) ImageView mAvatarBg;
        @Bind(R.id.num_id) TextView numId;

        /**
         * Inflates with a null parent, then binds the annotated fields from that root.
         */
        public CertView(Context context) {
            root = View.inflate(context, R.layout.share_cert_info, null);
            ButterKnife.bind(this, root);
        }

    }
}
