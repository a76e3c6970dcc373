/*
 * Decodes, crops, scales, rounds and writes Android bitmaps for photo upload and for two generated
 * share images. Photo paths first read only the image bounds, then choose an inSampleSize and
 * decode again, so a large picture is never held at full size before it is written as a JPEG. The
 * certificate poster is built by a fixed chain: createSharedCard draws a 570 by 780 card,
 * addWatermark stamps it, createRoundRectBitmap clips its corners and createSharedPhoto centres it
 * on a 640 by 1137 backdrop. createPunchBitmap composes a 640-pixel square check-in image and also
 * saves it. The only mutable shared state is the static margin that places the poster's card.
 */
package com.solsator.fitzero.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

import rx.Observable;
import rx.Subscriber;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.FontUtils;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EnumMap;
import java.util.Map;

/**
 * Holds only static helpers plus the shared poster margin below.
 */
public class BitmapUtils extends IOException {

    /**
     * Side in pixels of the square image built by createPunchBitmap; its banner is scaled to a
     * literal 640 wide, so changing this alone leaves the banner a different width.
     */
    public static final int BITMAP_DEFAULT_SIZE = 640;
    /**
     * Toast text shown when createBitmapFileFromSource fails.
     */
    public static final String ERROR_MSG = "图片获取失败";

     //分享海报图边距
    public static int sSharedPhotoMargin = 35;

    /**
     * True for null or for a bitmap already recycled, which can no longer be drawn.
     */
    public static boolean isInvalid(Bitmap bitmap) {
        return null == bitmap || bitmap.isRecycled();
    }

    /**
     * Defaults to centre-cropping the result to a square.
     */
    public static File createBitmapFileFromSource(Activity activity, Intent data, File file) {
        return createBitmapFileFromSource(activity, data, file, true);
    }

    /**
     * 从相册选择图片或拍照后，将原图缩放并写入 File
     *
     * @return 缩放后的 File，失败时为 null
     */
    public static File createBitmapFileFromSource(Activity activity, Intent data, File file, boolean isSquare) {
        Bitmap bitmap;
        // -1 means no rotation; only the camera branch reads a real angle, so gallery picks are
        // not rotated here.
        int degree = -1;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            if (data != null) {
                // A gallery pick: the content URI stream is opened once for bounds and again for
                // pixels, because the first decode consumes it.
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                try {
                    // With inJustDecodeBounds set, this fills outWidth and outHeight only and
                    // allocates no pixels.
                    NBSBitmapFactoryInstrumentation.decodeStream(in, null, options);
                } finally {
                    in.close();
                }
            } else {
                NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), options);
                //读取图片角度
                degree = CameraUtils.readPhotoOrientationRotate(file.getAbsolutePath());
            }
            // Sample factor is the shorter side over the target size. For a 3000 by 4000 photo and
            // a target of 1000 it is 3; the decoder rounds it down to a power of two, so the
            // bitmap is 1500 by 2000. A photo smaller than the target gives 0, which the decoder
            // treats as 1.
            options.inSampleSize = Math.min(options.outWidth, options.outHeight) / ResourceUtils.getTargetImageSize();
            options.inJustDecodeBounds = false;
            if (data != null) {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                try {
                    bitmap = NBSBitmapFactoryInstrumentation.decodeStream(in, null, options);
                } finally {
                    in.close();
                }
            } else {
                // The file is decoded at the sampled size and later overwritten with the processed
                // result, so its original content is replaced.
                bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), options);
                if (degree > 0) {
                    Matrix m = new Matrix();
                    m.postRotate(degree);
                    // Rotation runs after sampling, so the matrix works on the smaller bitmap; the
                    // unrotated bitmap is not recycled.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                            bitmap.getWidth(), bitmap.getHeight(),
                            m, false);
                }
            }
            if (isSquare) {
                bitmap = createSquareBitmapFromSource(bitmap);
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // Quality-50 JPEG written back into the same file the caller passed in.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                } finally {
                    out.close();
                }
            } else {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                } finally {
                    out.close();
                }
            }
        } catch (Exception e) {
            ExceptionUtils.handleException(e);
            ToastUtils.show(ERROR_MSG);
            file = null;
        }
        return file;
    }


    /**
     * 获取中心正方形的 Bitmap
     *
     * @return bitmap 对应最小边大小的正方形
     */
    public static Bitmap createSquareBitmapFromSource(Bitmap bitmap) {
        // Crops the centre square whose side is the shorter edge. For 400 by 300 the offsets are
        // 50 and 0, giving a 300 by 300 square; an odd difference rounds the offset down.
        int minimum = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap tmp = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - minimum) / 2,
                (bitmap.getHeight() - minimum) / 2, minimum, minimum);
        // The source is recycled unless createBitmap handed back the same instance, so callers
        // must not use the argument afterwards.
        recycleLatterBitmap(tmp, bitmap);
        return tmp;
    }


    /**
     * Clips the bitmap to a circle whose diameter is its shorter edge; the source is drawn at 0,0,
     * so a non-square input shows only its top-left square. The argument is not recycled.
     */
    public static Bitmap createCircleBitmapFromSource(Bitmap bitmap) {
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap circleBitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        // The opaque anti-aliased disc works as a mask: with SRC_IN the next draw keeps source
        // pixels only where the disc has alpha.
        canvas.drawCircle(min / 2, min / 2, min / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return circleBitmap;
    }

    /**
     * 从文件路径生成 Bitmap
     *
     * @param path 图文件路径
     * @return 原图
     */
    public static Bitmap createBitmapFromFile(String path) {
        Bitmap bitmap = null;
        // A null or empty path, a missing file or a zero-length file yields null without decoding;
        // an existing file that is not an image also decodes to null.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.length() > 0) {
                bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, null);
            }
        }
        return bitmap;
    }

    /**
     * 从文件生成 Bitmap
     *
     * @param file 图文件
     * @return 原图
     */
    public static Bitmap createBitmapFromFile(File file) {
        Bitmap bitmap = null;
        // Unlike the path overload, this one does not check for a null file.
        if (file.exists() && file.length() > 0) {
            bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.toString(), null);
        }
        return bitmap;
    }

    /**
     * 将 Drawable 转化为 Bitmap
     *
     * @param drawable 原 Drawable
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return null;
        }

        // A BitmapDrawable hands back its own bitmap and ignores width and height; recycling that
        // result would break the drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // drawable 转换为 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        // The config chosen above keeps alpha (ARGB_8888) only for non-opaque drawables; opaque
        // ones use RGB_565 at two bytes a pixel.
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to fill the requested size, and setBounds changes the caller's
        // drawable bounds as well.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The drawable with its corners rounded by the given radius in pixels, drawn at its own size
     * (1 x 1 for a drawable without one, such as a colour, which then stretches to its bounds).
     */
    public static Drawable createRoundedBitmapDrawable(Context context, Drawable drawable, int cornerRadius) {
        // Drawables with no size report -1, so each side is clamped to at least 1.
        Bitmap bitmap = getBitmapFromDrawable(drawable,
                Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()));
        RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        rounded.setCornerRadius(cornerRadius);
        return rounded;
    }

    /**
     * 从资源中获取图像，并将它缩放到给定的大小
     */
    public static Bitmap decodeBitmapFromResource(int resId, int size) {
        // The resource is decoded at its density-scaled size before any scaling here.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtils.getResources(), resId);

        // 获取图像的原始尺寸
        float oWidth = bitmap.getWidth();
        float oHeight = bitmap.getHeight();
        float minLength = Math.min(oWidth, oHeight);
        float maxLength = Math.max(oWidth, oHeight);
        float ratio = 1.0f;  // 收缩/放大的比例

        // When both sides exceed size, the shorter side is shrunk to it; when both fall short, the
        // longer side is grown to it; otherwise the ratio stays 1. With size 300, 800 by 600 gets
        // 0.5 and becomes 400 by 300, 200 by 100 gets 1.5 and becomes 300 by 150, and 400 by 200
        // stays as it is.
        if (minLength > size) {
            ratio = (float) size / minLength;
        } else if (maxLength < size) {
            ratio = (float) size / maxLength;
        }

        // 调整图片的宽度和高度
        float newWidth = oWidth * ratio;
        float newHeight = oHeight * ratio;

        // 按比例改变图像的大小
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(newWidth), Math.round(newHeight), true);
        // At ratio 1, createScaledBitmap may return the same instance, and this call then keeps it
        // from being recycled.
        recycleLatterBitmap(scaledBitmap, bitmap);
        return scaledBitmap;
    }

    /**
     * 将资源图片缩放到指定宽高
     *
     * @param resources 控件资源
     * @param resId     图片资源ID
     * @param newWidth  目标宽
     * @param newHeight 目标高
     * @return 缩放后图片
     */
    public static Bitmap decodeScaledBitmapFromResource(Resources resources, int resId,
                                                        int newWidth, int newHeight) {
        // Width and height are scaled independently, so the aspect ratio follows the target: 100
        // by 50 into 200 by 200 scales by 2 and 4. The decoded source is not recycled.
        Bitmap bitmap = BitmapUtils.decodeBitmapFromResource(resources, resId);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return resizeBitmap;
    }

    /**
     * 从资源图片创建 bitmap
     *
     * @param resource 控件资源
     * @param resId    图片资源ID
     */
    public static Bitmap decodeBitmapFromResource(Resources resource, int resId) {
        return NBSBitmapFactoryInstrumentation.decodeResource(resource, resId);
    }

    /**
     * 资源回收
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (null != bitmap) {
            bitmap.recycle();
        }
    }

    /**
     * 手动控制资源的回收情况，判断后者是否为前者的引用，非引用对象时回收掉后者
     *
     * @param former 拷贝或是转换格式后的结果
     * @param latter 操作的目标图
     */
    public static void recycleLatterBitmap(Bitmap former, Bitmap latter) {
        // Bitmap.createBitmap and createScaledBitmap can return the very source object when
        // nothing changes; the identity check stops the result from being recycled along with its
        // input.
        if (former != latter) {
            recycleBitmap(latter);
        }
    }

    public static Bitmap addWatermark(Bitmap src) {
        // The copy uses ARGB_4444, four bits per channel, so colours are coarser than in the
        // source.
        Bitmap bitmap = Bitmap.createBitmap(
                src.getWidth(),
                src.getHeight(),
                Bitmap.Config.ARGB_4444
        );
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(src, 0, 0, paint);
        Bitmap watermark = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtils.getResources(), R.drawable.icon_cert_watermark);
        // The watermark sits 14 pixels in from the top and right edges; neither the source nor the
        // decoded watermark is recycled.
        canvas.drawBitmap(watermark, src.getWidth() - watermark.getWidth() - 14, 14, paint);
        return bitmap;
    }

    /**
     * Builds the check-in image in this order: the photo squared to 640, a banner across the
     * bottom, a badge at the lower left, the text and time beside it and the day count at the
     * right. It then saves the image to temp as a quality-100 JPEG and returns it even if the save
     * fails.
     */
    public static Bitmap createPunchBitmap(File photoFile,
                                           File temp,
                                           int bg,
                                           int badge,
                                           String text,
                                           String time,
                                           int dayNum) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Bitmap source = NBSBitmapFactoryInstrumentation.decodeFile(photoFile.getAbsolutePath());
        Bitmap square;
        // A near-square photo within 10 pixels skips cropping and is stretched slightly by the
        // scale below; 645 by 640 goes straight to 640 by 640.
        if (Math.abs(source.getWidth() - source.getHeight()) > 10) {
            // 原图宽高差异大于 10 像素，裁剪成正方形
            square = BitmapUtils.createSquareBitmapFromSource(source);
        } else {
            square = source;
        }
        // After this the source may be recycled, so only square is used from here on.
        BitmapUtils.recycleLatterBitmap(square, source);

        Bitmap right = Bitmap.createScaledBitmap(square, BitmapUtils.BITMAP_DEFAULT_SIZE, BitmapUtils.BITMAP_DEFAULT_SIZE, true);
        BitmapUtils.recycleLatterBitmap(right, square);

        Bitmap dst = Bitmap.createBitmap(BitmapUtils.BITMAP_DEFAULT_SIZE, BitmapUtils.BITMAP_DEFAULT_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        canvas.drawColor(Color.WHITE);

        // 照片
        canvas.drawBitmap(right, 0, 0, paint);

        // 底部横幅
        Bitmap bannerSource = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtils.getResources(), bg);
        // The banner is 125 tall and is drawn at y 515, flush with the bottom of the 640 square.
        Bitmap banner = Bitmap.createScaledBitmap(bannerSource, 640, 125, true);
        BitmapUtils.recycleLatterBitmap(banner, bannerSource);

        // 徽章
        Bitmap avatarSource = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtils.getResources(), badge);
        Bitmap avatar = Bitmap.createScaledBitmap(avatarSource, 208, 203, true);
        BitmapUtils.recycleLatterBitmap(avatar, avatarSource);

        canvas.drawBitmap(right, 0, 0, paint);
        canvas.drawBitmap(banner, 0, dst.getHeight() - banner.getHeight(), paint);

        Matrix matrix = new Matrix();
        // The badge is shifted 45.3 pixels left and placed at y 640 + 40 - 203 = 477, so its left
        // and bottom parts fall outside the canvas and are clipped.
        matrix.postTranslate(-45.3f, dst.getHeight() + 40 - avatar.getHeight());
        canvas.drawBitmap(avatar, matrix, paint);

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setFilterBitmap(true);
        textPaint.setColor(Color.WHITE);
        Typeface regular = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        Typeface italic = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);


        // 描述文字
        textPaint.setTextSize(24);
        // Baselines are set upward from the bottom by the real font height at the current size, so
        // that height must be measured after setTextSize.
        canvas.drawText(text, 121, dst.getHeight() - 42 - 20 - FontUtils.getFontRealHeight(textPaint), textPaint);

        // 时间
        textPaint.setTextSize(18);
        canvas.drawText(time, 121, dst.getHeight() - 10 - 20 - FontUtils.getFontRealHeight(textPaint), textPaint);

        // All three widths are measured first, with the same sizes and typefaces used to draw
        // them, because each x position depends on every width to its right.
        textPaint.setTextSize(18);
        textPaint.setTypeface(regular);
        float labelWidth1 = FontUtils.getFontWidth(textPaint, "打卡第");
        textPaint.setTextSize(80);
        textPaint.setTypeface(italic);
        float dayPunchWidth = FontUtils.getFontWidth(textPaint, String.valueOf(dayNum));
        textPaint.setTextSize(18);
        textPaint.setTypeface(regular);
        float labelWidth2 = FontUtils.getFontWidth(textPaint, "天");

        // 打卡第
        textPaint.setTextSize(18);
        textPaint.setTypeface(regular);
        // Right-aligned chain: this label ends 20 pixels before the number, the number ends 10
        // pixels before the last label, and that label ends 26 pixels from the right edge.
        // Changing the 56, 36 or 26 offsets shifts these gaps.
        canvas.drawText("打卡第", dst.getWidth() - 56 - labelWidth1 - dayPunchWidth - labelWidth2, dst.getHeight() - 32 - FontUtils.getFontRealHeight(textPaint), textPaint);

        // 打卡天数
        textPaint.setTextSize(80);
        textPaint.setTypeface(italic);
        canvas.drawText(String.valueOf(dayNum), dst.getWidth() - 36 - dayPunchWidth - labelWidth2, dst.getHeight() - 12 - FontUtils.getFontRealHeight(textPaint), textPaint);

        // 天
        textPaint.setTextSize(18);
        textPaint.setTypeface(regular);
        canvas.drawText("天", dst.getWidth() - 26 - labelWidth2, dst.getHeight() - 32 - FontUtils.getFontRealHeight(textPaint), textPaint);

        // A write failure is only reported; the composed bitmap is still returned.
        try {
            FileOutputStream out = new FileOutputStream(temp);
            try {
                dst.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            ExceptionUtils.handleException(e);
        }
        return dst;
    }


    public static Bitmap createShareBitmap(Bitmap avatar,
                                           Bitmap cert,
                                           String userName,
                                           String description,
                                           int vipLevel,
                                           boolean isShare,
                                           boolean isClockIn) {
        // With no key, the card shows the bundled QR image.
        return createShareBitmap(avatar, cert, userName, description, vipLevel, isShare, isClockIn, null);
    }

    public static Bitmap createShareBitmap(Bitmap avatar,
                                           Bitmap cert,
                                           String userName,
                                           String description,
                                           int vipLevel,
                                           boolean isShare,
                                           boolean isClockIn,
                                           String key) {
        // Each step returns a new bitmap; neither the intermediates nor the inputs are recycled
        // here.
        Bitmap card = createSharedCard(cert, avatar, userName, description, vipLevel, key);
        card = addWatermark(card);
        card = createRoundRectBitmap(card, 10);
        card = createSharedPhoto(card, isShare, isClockIn);
        return card;
    }

    /**
     * Copies the view's drawing cache before disabling it, because disabling releases the cache.
     * The copy is also saved as temp.jpg on external storage, and the result of that save is
     * ignored.
     */
    public static Bitmap buildDrawingCache(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        buildDrawingCache(view, new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
        return bitmap;
    }

    /**
     * Returns the compress result, or false when the file cannot be opened or closed.
     */
    public static boolean buildDrawingCache(View view, File file) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            ExceptionUtils.handleException(e);
        }
        return false;
    }

    /**
     * The photo scaled down to fit 1080 x 1920 and saved again as a JPEG in the cache folder,
     * for upload; null when it can't be read or written.
     */
    public static File decodeFile(File file) {
        // A null decode, meaning the file was unreadable, returns null before anything is written.
        Bitmap bitmap = decodeFileStream(file, 1080, 1920);
        if (bitmap == null) {
            return null;
        }
        // The name reuses the source file name, so two uploads with the same name share and
        // overwrite one cache copy.
        File out = new File(ResourceUtils.getCacheDir(), "upload_" + file.getName());
        try {
            bitmapToFile(bitmap, out);
            return out;
        } catch (IOException e) {
            ExceptionUtils.handleException(e);
            return null;
        }
    }

    /**
     * Two-pass decode: bounds first, then pixels at a sample size. Returns null on an IOException
     * or when the data is not an image.
     */
    public static Bitmap decodeFileStream(File file, int maxWidth, int maxHeight) {
        Bitmap job = null;
        try {
            BitmapFactory.Options options = BitmapUtils.getJustDecodeBoundsOptions();
            FileInputStream stream = new FileInputStream(file);
            try {
                NBSBitmapFactoryInstrumentation.decodeStream(stream, null, options);
            } finally {
                stream.close();
            }
            // Samples only when a side exceeds its bound. For 4000 by 3000 in 1080 by 1920 the
            // ratios are 3.70 and 1.56, so the factor rounds to 4 and gives 1000 by 750. For 2500
            // by 1000 the ratio 2.31 rounds to 2 and gives 1250 by 500, still wider than 1080,
            // because the factor is rounded rather than raised.
            if (options.outWidth > maxWidth || options.outHeight > maxHeight) {
                options.inSampleSize = Math.round(
                        Math.max(
                                (float) options.outWidth / (float) maxWidth,
                                (float) options.outHeight / (float) maxHeight
                        )
                );
            }
            options.inJustDecodeBounds = false;
            // 第一次解码已读完流，重新打开文件进行实际解码
            stream = new FileInputStream(file);
            try {
                job = NBSBitmapFactoryInstrumentation.decodeStream(stream, null, options);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            ExceptionUtils.handleException(e);
        }
        return job;
    }


    /**
     * 获取仅仅用于图片边角测量的图片配置
     */
    public static BitmapFactory.Options getJustDecodeBoundsOptions() {
        // A decode with these options allocates no pixels and only sets outWidth and outHeight;
        // inJustDecodeBounds must be set back to false before decoding pixels.
        BitmapFactory.Options options = getBitmapOptions();
        options.inJustDecodeBounds = true;
        return options;
    }


    /**
     * 获取要读取图片的配置
     */
    public static BitmapFactory.Options getBitmapOptions() {
        // Returns fresh default options on each call, so callers may change them freely.
        BitmapFactory.Options options = new BitmapFactory.Options();
        return options;
    }


    /**
     * 创建认证卡片图
     *
     * @param cert     认证图片
     * @param avatar   用户头像
     * @param userName 用户名
     * @param category 描述文字
     */
    public static Bitmap createSharedCard(Bitmap cert, Bitmap avatar, String userName, String category,
                                          int vipLevel, String key) {
        // Fixed 570 by 780 card, with a 570 square certificate at the top and the user block
        // below; ARGB_4444 keeps it at two bytes a pixel.
        Bitmap bitmap = Bitmap.createBitmap(570, 780, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(Color.parseColor("#ffffff"));

        Bitmap certBitmap = Bitmap.createScaledBitmap(cert, 570, 570, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(certBitmap, 0, 0, paint);

        // The white disc is 82 across and centred at 285, 591. The 70-pixel avatar drawn at 250,
        // 556 shares that centre, which leaves a 6-pixel white ring, and the disc overlaps the
        // certificate's bottom edge by 20.
        RectF rect = new RectF(244, 550, 326, 632);
        paint.setColor(ResourceUtils.getColor(R.color.white));
        canvas.drawOval(rect, paint);

        // 头像缩放为 70x70 的圆形，绘制在白色圆形之中
        avatar = Bitmap.createScaledBitmap(avatar, 70, 70, true);
        avatar = BitmapUtils.createCircleBitmapFromSource(avatar);
        canvas.drawBitmap(avatar, 250, 556, paint);

        // The small VIP badge is drawn only for level -1, aligned to the avatar's bottom-right
        // corner at 320, 626.
        if (vipLevel == -1) {
            Bitmap vipLogo = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtils.getResources(), R.drawable.icon_cert_vip_small);
            BitmapUtils.recycleLatterBitmap(vipLogo, vipLogo);
            canvas.drawBitmap(vipLogo, 250 + 70 - vipLogo.getWidth(), 556 + 70 - vipLogo.getHeight(), paint);
        }

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setFilterBitmap(true);
        textPaint.setTextSize(20);
        textPaint.setColor(ResourceUtils.getColor(R.color.main2_333333));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The name is centred on x 285, with its baseline one font height plus 4 below the disc.
        canvas.drawText(userName, 285, rect.bottom + 4 + FontUtils.getFontHeight(textPaint), textPaint);

        Bitmap bitmap2DCode;
        if (!TextUtils.isEmpty(key)) {
            // A non-empty key is encoded as a QR code at runtime; otherwise a bundled code image
            // is used.
            bitmap2DCode = BitmapUtils.create2DCode(key);
        } else {
            bitmap2DCode = BitmapUtils.decodeBitmapFromResource(ResourceUtils.getResources(), R.drawable.icon_cert_qrcode);
        }

        // The code sits 14 pixels from the right edge and 20 from the bottom.
        canvas.drawBitmap(bitmap2DCode, bitmap.getWidth() - bitmap2DCode.getWidth() - 14, bitmap.getHeight() - bitmap2DCode.getHeight() - 20, paint);

        textPaint.setTextSize(20);
        textPaint.setColor(ResourceUtils.getColor(R.color.general2_999999));
        textPaint.setTextAlign(Paint.Align.LEFT);


        // 最多显示 50 个字
        int maxWordCount = 50;
        // category.codePointCount(0, category.length()) 获取字符串的字符数量，以便截取
        if (!TextUtils.isEmpty(category) && category.codePointCount(0, category.length()) > maxWordCount) {
            category = String.format("%s...", category.substring(0, category.offsetByCodePoints(0, maxWordCount)));
        }

        // The wrap width is the card width less the code width, 20-pixel margins on both sides and
        // a 20 gap: a 180-pixel code leaves 570 - 180 - 60 = 330. Lines use 1.2 spacing.
        StaticLayout layout = new StaticLayout(
                category,
                textPaint,
                bitmap.getWidth() - bitmap2DCode.getWidth() - 20 * 2 - 20,
                Layout.Alignment.ALIGN_NORMAL,
                1.2f,
                0.0f,
                true
        );
        // The layout draws at its own origin, so the canvas is translated to x 20 below the name
        // and restored afterwards so later draws are unaffected.
        canvas.save();
        canvas.translate(20, rect.bottom + 4 + FontUtils.getFontHeight(textPaint) + 12);
        layout.draw(canvas);
        canvas.restore();

        return bitmap;
    }


    /**
     * 创建分享图
     *
     * @param card     验证图
     * @param isShare  true 分享海报文字－扫码；false 认证海报文字－长按
     * @param isClockIn 是否是打卡后的分享
     */
    public static Bitmap createSharedPhoto(Bitmap card, boolean isShare, boolean isClockIn) {
        // Poster backdrop, 640 by 1137, in light grey.
        Bitmap bitmap = Bitmap.createBitmap(640, 1137, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#F0F0F0"));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 阴影
        Bitmap blur = card.extractAlpha();
        paint.setColor(ResourceUtils.getColor(R.color.black30));
        paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
        // For the 780-tall card, (1137 - 780) / 2 is 178 in integer math, and minus 30 gives 148,
        // so the card sits 30 pixels above centre to leave room for the line below.
        float top = (bitmap.getHeight() - card.getHeight()) / 2 - 30;
        canvas.drawBitmap(blur, sSharedPhotoMargin, top, paint);

        // 证书图
        canvas.drawBitmap(card, sSharedPhotoMargin, top, null);

        String line2Content;

        // Check-in sharing takes precedence over isShare. Each line starts with eight spaces,
        // which leave room for the logo.
        if (isClockIn) {
            line2Content = "        " + Analytics.getInstance().getShareText(ResourceUtils.getContext());
        } else if (isShare) {
            line2Content = "        身体和灵魂总有一个在火辣，扫码快速加入";
        } else {
            line2Content = "        长按识别二维码，加入火辣健身社区";
        }

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setFilterBitmap(true);
        // 文字内容
        textPaint.setTextSize(20);
        textPaint.setColor(ResourceUtils.getColor(R.color.general1_666666));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The baseline is 26 pixels plus one font height below the card's bottom, and the text is
        // centred at x 320.
        float baseline = top + card.getHeight() + FontUtils.getFontHeight(textPaint) + 26;
        canvas.drawText(line2Content, bitmap.getWidth() / 2, baseline, textPaint);

        // logo
        float textWidth = (int) textPaint.measureText(line2Content);
        Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap logo = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtils.getResources(), R.drawable.icon_cert_logo);
        // The logo's left edge is the left edge of the centred text, inside the eight leading
        // spaces. Vertically it is centred on the text's middle and nudged down 2 pixels.
        canvas.drawBitmap(logo, bitmap.getWidth() / 2 - textWidth / 2, baseline - FontUtils.getFontHeight(textPaint) / 2.0f - logo.getHeight() / 2 + 2, logoPaint);

        return bitmap;
    }

    /**
     * 获取圆角的 Bitmap
     *
     * @return bitmap 对应圆角的 Bitmap
     */
    public static Bitmap createRoundRectBitmap(Bitmap bitmap, float radius) {

        // The rounded rectangle is the alpha mask; SRC_IN then keeps the source only inside it,
        // leaving transparent corners. The output is ARGB_4444, and the input is not recycled.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        final RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = bitmap.getWidth();
        rectF.bottom = bitmap.getHeight();
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    public static Bitmap create2DCode(String content) {
        Bitmap bitmap = null;
        try {
            // The code is requested at 60 dp in pixels. The encoder may return a matrix of another
            // size, so width and height are read back from it.
            int codeSize = DisplayUtils.dp2px(60);
            Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            //二维码的空白面积
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, codeSize, codeSize, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Entries start at 0, which is transparent, so only set modules become opaque black
            // and the background shows through everywhere else.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**将Bitmap写入文件
     *
     * @param bitmap 传入bitmap
     * @param file 把图片写入到file
     * @throws IOException*/
    public static void bitmapToFile(Bitmap bitmap, File file) throws IOException {
        if (!file.exists()) {
            file.createNewFile();
        }
        FileOutputStream out = null;
        BufferedOutputStream bos = null;
        try {
            out =  new FileOutputStream(file);
            bos = new BufferedOutputStream(out);
            // Writes a quality-100 JPEG through a buffer; the compress result is ignored, so a
            // failed encode still returns normally.
            bitmap.compress( Bitmap.CompressFormat.JPEG, 100, bos);
        } finally {
            // Closing bos flushes the buffer and also closes out; the second close has no effect
            // on an already closed stream.
            if (bos != null) {
                bos.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Writes the bitmap into the file as a JPEG; false for a null bitmap or a failed write.
     */
    public static boolean compressBitmap(File file, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try {
            bitmapToFile(bitmap, file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     *获取指定 raw 资源的bitmap
     * @param context      环境
     * @param resourcesId  资源 ID
     * @return  返回bitmap
     */
    public static Bitmap getResourceBitmap(Context context, int resourcesId) {

        // RGB_565 has no alpha channel, so transparent areas of the raw image decode as opaque.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565; // 每个像素占两个字节
        options.inPurgeable = true;
        options.inInputShareable = true;
        // 通过这两个参数，保证内存足够
        InputStream stream = context.getApplicationContext().getResources().openRawResource(resourcesId);
        try {
            return NBSBitmapFactoryInstrumentation.decodeStream(stream, null, options);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                ExceptionUtils.handleException(e);
            }
        }
    }

    /**
     * Cold Observable: nothing is fetched until subscription, and each subscriber opens its own
     * connection on its subscribing thread unless a scheduler is applied. It emits one bitmap and
     * then completes, or signals an IOException through onError.
     */
    public static Observable<Bitmap> getUrlBitmap(final String src) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    URL url = new URL(src);
                    HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    Bitmap myBitmap;
                    try {
                        // A response that is not an image decodes to null, and that null is
                        // emitted as the value.
                        myBitmap = NBSBitmapFactoryInstrumentation.decodeStream(input);
                    } finally {
                        input.close();
                        connection.disconnect();
                    }
                    subscriber.onNext(myBitmap);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }

            }
        });
    }

    /**
     *根据传入值缩放bitmap
     * @param bitmap    需要缩放的bitmap
     * @param width     缩放后的宽度
     * @param heigh     缩放后的高度
     * @return  缩放后的bitmap
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int heigh) {
        // Scales width and height independently to the exact target, so the aspect ratio may
        // change: 200 by 100 into 100 by 100 uses 0.5 and 1. The input is not recycled.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) width/ w);
        float scaleHeight = ((float) heigh/h);

        matrix.postScale(scaleWidht,scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }
}
