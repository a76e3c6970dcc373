/*
 * Answers camera-hardware questions through the legacy android.hardware.Camera API, chooses
 * picture and preview sizes for Camera.Parameters, and loads image files as bitmaps turned upright
 * by their EXIF orientation. Each size chooser caches its answer as a "WxH" string in preferences
 * per facing, so after the first computation the stored value is applied without looking at the
 * supported-size list again. setBestPictureSize should run before setBestPreviewSize, because the
 * preview choice matches the aspect ratio of whatever picture size the parameters hold. Bitmap
 * loading resolves a content or file Uri to a path, decodes with a size bound, then rotates by the
 * EXIF angle.
 */
package com.solsator.fitzero.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solsator.fitzero.common.resources.ResourceUtils;
import com.solsator.fitzero.common.util.preferences.PreferencesUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraUtils {

    public static final String BEST_PICTURE_SIZE_BACK = "best_picture_size_back_V48";
    public static final String BEST_PICTURE_SIZE_FRONT = "best_picture_size_front_V48";

    public static final String BEST_PREVIEW_SIZE_BACK = "best_preview_size_back_V48";
    public static final String BEST_PREVIEW_SIZE_FRONT = "best_preview_size_front_V48";

    private static final int MAX_SUPPORTED_WIDTH = 1920;
    private static final int MAX_SUPPORTED_HEIGHT = 1080;


    // 返回相机设备时候支持当前facing
    private static boolean checkCameraFacing(final int facing) {
        // Scans camera indexes and stops at the first whose facing matches; one CameraInfo is
        // reused, each getCameraInfo call overwriting it. With no cameras the loop is skipped and
        // false is returned.
        final int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (facing == info.facing) {
                return true;
            }
        }

        return false;
    }


    /**
     * 是否有前后两个相机
     */
    public static boolean hasFrontAndBackFacingCamera() {
        // Unlike checkCameraFacing this walks all cameras once and sets a flag per facing, so both
        // checks cost a single pass.
        final int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        boolean hasBack = false;
        boolean hasFront = false;
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (Camera.CameraInfo.CAMERA_FACING_FRONT == info.facing) {
                hasFront = true;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                hasBack = true;
            }
        }
        return hasBack && hasFront;
    }

    /**
     * 是否有后置相机
     */
    public static boolean hasBackFacingCamera() {
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * 是否有前置相机
     */
    public static boolean hasFrontFacingCamera() {
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Scales the step by how far zoomRatio is from 1: a distance below 0.2 keeps it, [0.2, 0.4)
     * doubles it, [0.4, 0.6) multiplies by 5, and 0.6 or more by 9. For example zoomRatio 1.45
     * with granularity 3 gives distance 0.45 and returns 15; zoomRatio 0.7 gives distance 0.3 and
     * returns 6.
     */
    public static int getZoomGranularity(float zoomRatio, int zoomGranularity) {
        if (Math.abs(zoomRatio - 1) < 0.2) {
            //zoomRatio 接近 1 的时候 保持原来的 zoomGranularity
        } else if (Math.abs(zoomRatio - 1) >= 0.2 && Math.abs(zoomRatio - 1) < 0.4) {
            zoomGranularity = zoomGranularity * 2;
        } else if (Math.abs(zoomRatio - 1) >= 0.4 && Math.abs(zoomRatio - 1) < 0.6) {
            zoomGranularity = zoomGranularity * 5;
        } else {
            zoomGranularity = zoomGranularity * 9;
        }
        return zoomGranularity;
    }


    /**
     * 设置最佳的拍照分辨率
     */
    public static void setBestPictureSize(Camera.Parameters parameters, int cameraId) {
        // When a cached value exists it is applied as is, so this list only matters on the first
        // run per facing.
        List<Camera.Size> supportedSizes = parameters.getSupportedPictureSizes();

        String size = null;
        // A cameraId equal to CAMERA_FACING_BACK selects the back keys; any other value selects
        // the front keys.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            size = PreferencesUtils.getExitRemovePreferences().getString(BEST_PICTURE_SIZE_BACK, null);
        } else {
            size = PreferencesUtils.getExitRemovePreferences().getString(BEST_PICTURE_SIZE_FRONT, null);
        }
        if (size != null) {
            // The stored string is "WxH" as written at the end of this method, so index 0 is the
            // width and index 1 the height.
            String[] split = size.split("x");
            parameters.setPictureSize(Integer.valueOf(split[0]), Integer.valueOf(split[1]));
            return;
        }
        // Starts from the first listed size, which stays if no candidate replaces it, even when it
        // exceeds 1920x1080. Candidates wider than 1920 or taller than 1080 are skipped; while the
        // current best is taller than 1080 any shorter candidate replaces it, otherwise only a
        // taller one still strictly under 1080 does. Example: list 4000x3000, 1920x1080, 1280x720
        // gives 4000x3000 as start, 1920x1080 replaces it, and 1280x720 is not taller, so
        // 1920x1080 is set.
        Camera.Size bestSize = supportedSizes.get(0);
        for (Camera.Size supportedSize : parameters.getSupportedPictureSizes()) {
            if (supportedSize.width > MAX_SUPPORTED_WIDTH || supportedSize.height > MAX_SUPPORTED_HEIGHT) {
                continue;
            }
            if (bestSize.height > MAX_SUPPORTED_HEIGHT) {
                if (supportedSize.height < bestSize.height) {
                    bestSize = supportedSize;
                }
            } else {
                if (bestSize.height < supportedSize.height && supportedSize.height < MAX_SUPPORTED_HEIGHT) {
                    bestSize = supportedSize;
                }
            }
        }

        parameters.setPictureSize(bestSize.width, bestSize.height);
        // Persists the choice so later calls for the same facing skip the search.
        size = String.format("%sx%s", bestSize.width, bestSize.height);
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            PreferencesUtils.getExitRemovePreferences().putString(BEST_PICTURE_SIZE_BACK, size);
        } else {
            PreferencesUtils.getExitRemovePreferences().putString(BEST_PICTURE_SIZE_FRONT, size);
        }
    }

    /**
     * 设置最佳的预览分辨率
     */
    public static void setBestPreviewSize(Camera.Parameters parameters, int cameraId) {
        // Same cache scheme as the picture size, under separate preview keys.
        String size = null;
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            size = PreferencesUtils.getExitRemovePreferences().getString(BEST_PREVIEW_SIZE_BACK, null);
        } else {
            size = PreferencesUtils.getExitRemovePreferences().getString(BEST_PREVIEW_SIZE_FRONT, null);
        }
        if (size != null) {
            String[] split = size.split("x");
            parameters.setPreviewSize(Integer.valueOf(split[0]), Integer.valueOf(split[1]));
            return;
        }
        List<Camera.Size> supportList = parameters.getSupportedPreviewSizes();
        // Reads the picture size already on the parameters, so the preview follows
        // setBestPictureSize when that ran first.
        Camera.Size pictureSize = parameters.getPictureSize();
        Camera.Size selectedSize = null;
        double originRatio = (double)pictureSize.width / (double)pictureSize.height;
        // The target height is the shorter screen side.
        int fullScreenHeight = Math.min(ResourceUtils.getScreenWidth(), ResourceUtils.getScreenHeight());

        // First pass: among sizes whose width/height ratio is within 0.05 of the picture ratio,
        // keep the one whose height is nearest the target; on a tie the earlier size stays because
        // the comparison is strict. Example: picture 1920x1080 (ratio 1.778) and a 1080-pixel
        // short side make 1280x720 360 away and 1920x1080 0 away, so 1920x1080 wins, while
        // 1440x1080 (ratio 1.333) is skipped.
        int minHeightDelta = Integer.MAX_VALUE;
        for (Camera.Size s : supportList) {
            if (Math.abs((double)s.width / (double)s.height - originRatio) > 0.05) {
                continue;
            }
            if (Math.abs(s.height - fullScreenHeight) < minHeightDelta) {
                selectedSize = s;
                minHeightDelta = Math.abs(s.height - fullScreenHeight);
            }
        }

        // When no size matches the ratio, the second pass ignores ratio and picks only by nearest
        // height.
        if (selectedSize == null) {
            minHeightDelta = Integer.MAX_VALUE;
            for (Camera.Size s : supportList) {
                if (Math.abs(s.height - fullScreenHeight) < minHeightDelta) {
                    minHeightDelta = Math.abs(s.height - fullScreenHeight);
                    selectedSize = s;
                }
            }
        }

        parameters.setPreviewSize(selectedSize.width, selectedSize.height);
        size = String.format("%sx%s", selectedSize.width, selectedSize.height);
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            PreferencesUtils.getExitRemovePreferences().putString(BEST_PREVIEW_SIZE_BACK, size);
        } else {
            PreferencesUtils.getExitRemovePreferences().putString(BEST_PREVIEW_SIZE_FRONT, size);
        }

    }

    /**
     * 读取图片的旋转角度
     * @param path 图片路径
     * @return -1: 未能获取或没有旋转, 90: 旋转90度, 180, 270
     */
    public static int readPictureRotate(String path) {
        // Returns 90, 180 or 270 from the EXIF orientation, or -1 when there is no rotation or the
        // file cannot be read.
        return readPictureRotate(new File(path));
    }

    /**
     * ExifInterface is opened by path here, so the bytes are first written to the temp image file;
     * the finally closes the stream even when the write fails. Null or empty data and any
     * IOException give -1.
     */
    public static int readPictureRotate(byte[] data) {
        if (data == null || data.length <= 0) {
            return -1;
        }
        try {
            File cropFile = FileUtils.getTempImageFile();
            FileOutputStream out = new FileOutputStream(cropFile);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return readPictureRotate(cropFile);
        } catch (IOException e) {
        }

        return -1;
    }

    /**
     * Only the three pure rotation orientations map to degrees; normal, a missing tag (read as
     * ORIENTATION_NORMAL) and the flipped or transposed values all return -1, as does an
     * IOException.
     */
    public static int readPictureRotate(File file) {
        try {
            ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return -1;
            }
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Both null and "" from getRealPathFromURI make this return a null bitmap.
     */
    public static Bitmap getAutoRotateBitmap(Context context, Uri uri) {
        String path = getRealPathFromURI(context, uri);
        if (!TextUtils.isEmpty(path)) {
            return getAutoRotateBitmap(path);
        }
        return null;
    }

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String realPath = null;
        if (ContentResolver.SCHEME_FILE.equals(contentUri.getScheme())) {
            return contentUri.getPath();
        }
        Cursor cursor = null;
        // Document ids from the media documents provider have the form type:id; the part after the
        // colon is the row _ID in the external images table, whose DATA column holds the path. A
        // null cursor or no matching row returns "" rather than null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && "com.android.providers.media.documents".equals(contentUri.getAuthority())) {
            String wholeID = DocumentsContract.getDocumentId(contentUri);
            // Split at colon, use second item in the array
            String id = wholeID.split(":")[1];
            String[] column = { MediaStore.Images.Media.DATA };
            // where id is equal to
            String sel = MediaStore.Images.Media._ID + "=?";
            Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    column, sel, new String[]{ id }, null);
            String filePath = "";
            if (c == null) {
                return filePath;
            }
            int columnIndex = c.getColumnIndex(column[0]);
            if (c.moveToFirst()) {
                filePath = c.getString(columnIndex);
            }
            c.close();
            return filePath;
        } else {
            // Any other Uri is queried directly, and gallery3d Uris read DISPLAY_NAME instead of
            // DATA. A null cursor, an empty result or an absent column leaves realPath null, and
            // the finally closes the cursor on every path.
            try {
                String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
                cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
                // 解决得到的cursor为null的情况
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index;
                    if (contentUri.toString().startsWith("content://com.google.android.gallery3d")) {
                        column_index = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    } else {
                        column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    }
                    if (column_index != -1) {
                        realPath = cursor.getString(column_index);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return realPath;
        }
    }

    /**
     * Decodes twice: first with inJustDecodeBounds to read only the dimensions, then the pixels
     * with a sample size that shrinks images longer than 2048 on either side. Example: 4000x3000
     * gives round(4000/2048) = round(1.95) = 2, so about 2000x1500 is decoded; 3000x2000 gives
     * round(1.46) = 1, no reduction.
     */
    public static Bitmap getAutoRotateBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        //decode bitmap
        if (outWidth > 2048 || outHeight > 2048) {
            int max = Math.max(outWidth, outHeight);
            options.inSampleSize = Math.round((float) max / (float) 2048);
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        // A null result means the file could not be decoded, and rotation is skipped.
        if (bitmap == null) {
            return null;
        } else {
            int rotate = CameraUtils.readPictureRotate(path);
            // readPictureRotate gives -1 for unrotated images, so only 90, 180 and 270 make a
            // rotated copy; filter true smooths the resampled pixels.
            if (rotate > 0) {
                // 旋转图片
                Matrix m = new Matrix();
                m.postRotate(rotate);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
            }
        }

        return bitmap;
    }

    /**
     * 图片旋转90 180 270度后的偏移量
     * @param offset offset[0] x偏移量  offset[1] y偏移量
     * @param bitmap 源bitmap
     * @param rotate 旋转角度
     * @param minSize 最小size 一般是截图的宽高
     */
    public static void rotateBitmapOffsetByMinSize(@NonNull int[] offset, @NonNull Bitmap bitmap, int rotate, int minSize) {
        // Normalises the angle to a quarter-turn index: negatives get 360 added, then it is
        // divided by 90. Example: -90 becomes 270 and index 3, so offsetX = width - minSize. At 0
        // the method returns without touching offset; an angle not a multiple of 90 truncates, so
        // 45 gives index 0 and writes 0, 0.
        rotate %= 360;
        if (rotate == 0) {
            return;
        }
        rotate = (rotate < 0 ? rotate + 360 : rotate) / 90;
        int offsetX = 0, offsetY = 0;
        switch (rotate) {
            case 1: {
                offsetX = 0; offsetY = 0;
                break;
            }
            case 2: {
                offsetX = 0; offsetY = bitmap.getHeight() - minSize;
                break;
            }
            case 3: {
                offsetX = bitmap.getWidth() - minSize; offsetY = 0;
                break;
            }
        }

        offset[0] = offsetX;
        offset[1] = offsetY;
    }

    /**
     * 根据来源返回相机统计时的extra key
     */
    public static String getAnalyzeExtraFromWhere(int from) {
        // Unknown source codes, including 4, return "".
        switch (from) {
            case 1: {
                return "square_camera_click";
            }
            case 2: {
                return "profile_camera_click";
            }
            case 3: {
                return "training_result_btn_take_photo_click";
            }
            case 5: {
                return "polypage_activity_photo";
            }
        }

        return "";
    }

    /**
     * Source codes 1, 2, 3, 5, 6 and 8 have labels; any other code returns "".
     */
    public static String getFromWhereString(int from) {
        switch (from) {
            case 5: {
                return "话题详情页 - 参与话题";
            }
            case 1: {
                return "发现 - 相机入口";
            }
            case 2: {
                return "个人主页 - 相机入口";
            }
            case 8: {
                return "跑步打卡记录";
            }
            case 3: {
                return "训练打卡记录";
            }
            case 6: {
                return "我的动态  - 右上角相机";
            }
        }

        return "";
    }
}
