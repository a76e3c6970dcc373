package com.solsator.fitzero.component.thirdparty.share.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.util.BitmapUtils;

/**
 * A share card drawn into one image: the shared pictures stacked at one width, and under them a
 * white band with the user's round avatar, a line of text, and a QR code of the shared link.
 */
public abstract class BaseShareView {

    private final Context mContext;
    private Bitmap mBitmap;

    protected BaseShareView(Context context) {
        mContext = context;
    }

    /** The card, once its data is set; else null. */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    protected void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    protected int dp(float dp) {
        return DisplayUtils.dp2px(mContext, dp);
    }

    /** The view as it would show: laid out at its own size if it has none yet. */
    protected static Bitmap render(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The non-null parts one under another, each scaled to the first part's width, on white,
     * with margin pixels around and between them.
     */
    protected static Bitmap stack(int margin, Bitmap... parts) {
        int width = 0;
        for (Bitmap part : parts) {
            if (part != null) {
                width = part.getWidth();
                break;
            }
        }
        int height = margin;
        for (Bitmap part : parts) {
            if (part != null) {
                height += scaledHeight(part, width) + margin;
            }
        }
        Bitmap card = Bitmap.createBitmap(Math.max(1, width + 2 * margin), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int top = margin;
        for (Bitmap part : parts) {
            if (part != null) {
                int partHeight = scaledHeight(part, width);
                canvas.drawBitmap(part, null, new Rect(margin, top, margin + width, top + partHeight), paint);
                top += partHeight + margin;
            }
        }
        return card;
    }

    private static int scaledHeight(Bitmap part, int width) {
        return part.getWidth() == 0 ? 0 : part.getHeight() * width / part.getWidth();
    }

    /** The band under the pictures, as wide as the card; any of its three items may be missing. */
    protected Bitmap footer(int width, Bitmap avatar, String text, String url) {
        int padding = dp(12);
        int size = dp(60);
        Bitmap band = Bitmap.createBitmap(Math.max(1, width), size + 2 * padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(band);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        int left = padding;
        if (avatar != null) {
            Bitmap round = BitmapUtils.createCircleBitmapFromSource(avatar);
            canvas.drawBitmap(round, null, new Rect(left, padding, left + size, padding + size), paint);
            left += size + padding;
        }
        if (!TextUtils.isEmpty(url)) {
            Bitmap code = BitmapUtils.create2DCode(url);
            if (code != null) {
                canvas.drawBitmap(code, null, new Rect(width - padding - size, padding, width - padding, padding + size), paint);
            }
        }
        if (!TextUtils.isEmpty(text)) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(dp(14));
            canvas.drawText(text, left, padding + size / 2f + paint.getTextSize() / 3, paint);
        }
        return band;
    }
}
