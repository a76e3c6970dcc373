/*
 * Places a bitmap in the share_wx_view layout off screen and returns a snapshot of that layout as
 * a new bitmap. WXShareView inflates the layout and binds its image view. shareWXView then sets
 * the image, measures the layout with UNSPECIFIED specs so it takes its natural size, lays it out
 * at the origin, and draws it onto a canvas backed by the new bitmap.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.Callback;

public class WXShareBitmap {

    public interface Callback {
        void onSuccess(Bitmap wxBitmap);
    }

    public static Bitmap shareWXView(Context context, Bitmap bitmap) {

        WXShareView wxShareView = new WXShareView(context);

        wxShareView.mShareWxImage.setImageBitmap(bitmap);

        // Measuring and laying out must come before the bitmap is created. Without them the
        // measured size stays 0, and Bitmap.createBitmap rejects a zero width or height.
        wxShareView.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wxShareView.root.layout(0, 0, wxShareView.root.getMeasuredWidth(), wxShareView.root.getMeasuredHeight());

        // RGB_565 has no alpha channel, so any transparency in the layout is lost in the snapshot.
        Bitmap bitmapThumb = Bitmap.createBitmap(wxShareView.root.getMeasuredWidth(), wxShareView.root.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapThumb);
        wxShareView.root.draw(canvas);

        return bitmapThumb;
    }

    static class WXShareView {

        @Bind(R.id.share_wx_image)
        ImageView mShareWxImage;

        View root;

        public WXShareView(Context context) {
            root = View.inflate(context, R.layout.share_wx_view, null);
            ButterKnife.bind(this, root);
        }

    }

}
