/*
 * Camera and photo helpers: they check which cameras the device has, pick and cache picture and
 * preview sizes, and load photos upright. setBestPictureSize and setBestPreviewSize share the
 * preferences store through the four key constants. Each reuses a cached "WxH" string for the
 * given facing, or else computes a size and stores it, so the first result for each facing sticks.
 * setBestPreviewSize reads the parameters' current picture size, so it belongs after
 * setBestPictureSize. Image loading goes from URI to file path (getRealPathFromURI), then a
 * downsampled decode, then an EXIF rotation from readPhotoOrientationRotate.
 */
package com.solsator.fitzero.util;

import android.content.Context;
import android.content.pm.PackageManager;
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

import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.global.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class CameraUtils {

    /**
     * caches for preview and picture size based on the camera facing
     */
    public static final String BEST_PREVIEW_SIZE_BACK = "best_preview_size_back";
    /**
     * Like the back key above, each of these keys holds a cached size as a "WxH" string such as
     * "1440x1080", which is read back by splitting on "x".
     */
    public static final String BEST_PREVIEW_SIZE_FRONT = "best_preview_size_front";
    public static final String BEST_PICTURE_SIZE_BACK = "best_picture_size_back";
    public static final String BEST_PICTURE_SIZE_FRONT = "best_picture_size_front";
    /**
     * Height bound in pixels that setBestPictureSize uses when it chooses among the supported
     * picture sizes.
     */
    private static final int MAX_SUPPORTED_HEIGHT = 1080;
    /**
     * Threshold of MemoryClass, 64M
     */
    private static int MIN_MEMORY_CLASS_FOR_CUSTOM_CAMERA = 64;

    /**
     * Scans camera ids in order and stops at the first one whose facing matches. With no cameras
     * the loop never runs and the result is false. The single CameraInfo is reused, and each
     * getCameraInfo call overwrites it.
     */
    private static boolean checkCameraFacing(final int facing) {
        int i = 0;
        boolean isCameraExist = false;
        final int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (facing == info.facing) {
                isCameraExist = true;
                break;
            }
        }
        return isCameraExist;
    }

    /**
     * Asks the package manager for the FEATURE_CAMERA system feature instead of enumerating Camera
     * devices the way the other checks do.
     */
    public static boolean hasFacingCamera() {
        return ResourceUtils.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Visits every camera, because both facings must be seen. The result is true only when at
     * least one front and at least one back camera were found.
     */
    public static boolean hasFrontAndBackFacingCamera() {
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        boolean hasFrontCamera = false;
        boolean hasBackCamera = false;
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (Camera.CameraInfo.CAMERA_FACING_FRONT == info.facing) {
                hasFrontCamera = true;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                hasBackCamera = true;
            }
        }
        if (!hasFrontCamera || !hasBackCamera) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean hasBackFacingCamera() {
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static boolean hasFrontFacingCamera() {
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Picks a step from how far the zoom factor is from 1.0 in either direction: under 0.2 gives
     * bigGranularity, then 2x, 5x and 9x for the further bands. Example: zoom 1.3 is 0.3 away,
     * which falls in the 0.2 to 0.4 band, so bigGranularity 10 yields 20; zoom 0.5 is 0.5 away and
     * yields 50.
     */
    public static int getZoomGranularity(float cameraZoomDegree, int bigGranularity) {
        int granularity;
        float zoomDegree = cameraZoomDegree;
        zoomDegree = Math.abs(zoomDegree - 1.0f);
        if (zoomDegree < 0.2f) {
            granularity = bigGranularity;  // normal
        } else if (zoomDegree >= 0.2f && zoomDegree < 0.4f) {                // small
            granularity = bigGranularity * 2;
        } else if (zoomDegree >= 0.4f && zoomDegree < 0.6f) {                // medium
            granularity = bigGranularity * 5;
        } else {
            granularity = bigGranularity * 9;                            // big
        }
        return granularity;
    }


    /**
     * A cached size for this facing wins and is applied without checking it against the supported
     * list. Any facing other than back uses the front key.
     */
    public static void setBestPictureSize(final Camera.Parameters parameters, int cameraFacing) {
        String key = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? CameraUtils.BEST_PICTURE_SIZE_BACK
                : CameraUtils.BEST_PICTURE_SIZE_FRONT;
        String saveSize = PreferencesUtils.getString(key, null);
        if (saveSize != null) {
            String[] size = saveSize.split("x");
            parameters.setPictureSize(Integer.valueOf(size[0]), Integer.valueOf(size[1]));
        } else {

            Camera.Size bestSize = null;
            List<Camera.Size> sizeList = parameters.getSupportedPictureSizes();
            // The first size seeds bestSize. A later size replaces it when the current best is
            // taller than MAX_SUPPORTED_HEIGHT and the new one is shorter, or when the new one is
            // taller than the best but strictly under that bound. Example heights 1536, 720, 960,
            // 1080: 720 replaces 1536, 960 replaces 720, and 1080 is not under 1080, so 960 wins.
            for (Camera.Size currentSize : sizeList) {
                if (bestSize == null) {
                    bestSize = currentSize;
                }
                boolean isDesiredRatio = (bestSize.height > MAX_SUPPORTED_HEIGHT && currentSize.height < bestSize.height)
                        || (bestSize.height < currentSize.height && currentSize.height < MAX_SUPPORTED_HEIGHT);

                if (isDesiredRatio) {
                    bestSize = currentSize;
                }
            }

            parameters.setPictureSize(bestSize.width, bestSize.height);
            // Stores the choice so that later calls for this facing skip the search.
            PreferencesUtils.putString(key, String.format("%dx%d", bestSize.width, bestSize.height));
        }
    }

    /**
     * Uses the same caching as setBestPictureSize, under the preview keys.
     */
    public static void setBestPreviewSize(Camera.Parameters parameters, int cameraFacing) {
        String key = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? BEST_PREVIEW_SIZE_BACK : BEST_PREVIEW_SIZE_FRONT;
        String saveSize = PreferencesUtils.getString(key, null);
        if (saveSize != null) {
            String[] size = saveSize.split("x");
            parameters.setPreviewSize(Integer.valueOf(size[0]), Integer.valueOf(size[1]));

        } else {
            // The target is the preview size whose aspect ratio is within 0.05 of the picture
            // size's and whose height is closest to the shorter screen side. Example: picture
            // 1600x1200 (ratio 1.333) on a 1080x1920 screen gives a target of 1080; 1920x1080 is
            // skipped for its 1.778 ratio, 1280x960 is off by 120, and 1440x1080 is off by 0 and
            // is chosen.
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            Camera.Size pictureSize = parameters.getPictureSize();

            Camera.Size bestSize = null;
            double ratio = pictureSize.width / (double) pictureSize.height;

            // Smallest height difference seen so far. The strict comparison keeps the earlier size
            // on ties.
            int currentSize = Integer.MAX_VALUE;
            int defaultSize = Math.min(ResourceUtils.getScreenWidth(), ResourceUtils.getScreenHeight());

            for (Camera.Size size : sizes) {
                double sizeRatio = size.width / (double) size.height;

                if (Math.abs(sizeRatio - ratio) > 0.05) {
                    continue;
                }

                if (Math.abs(size.height - defaultSize) < currentSize) {
                    bestSize = size;
                    currentSize = Math.abs(size.height - defaultSize);
                }
            }

            // No size matched the ratio, so the search runs again on height alone.
            if (bestSize == null) {
                currentSize = Integer.MAX_VALUE;

                for (Camera.Size size : sizes) {
                    if (Math.abs(size.height - defaultSize) < currentSize) {
                        bestSize = size;
                        currentSize = Math.abs(size.height - defaultSize);
                    }
                }
            }

            parameters.setPreviewSize(bestSize.width, bestSize.height);

            PreferencesUtils.putString(key, String.format("%dx%d", bestSize.width, bestSize.height));
        }
    }


    /**
     * Maps the EXIF orientation tag to degrees: 90, 180 or 270 for the three rotate values.
     * Normal, missing and mirrored orientations leave -1, and so does any exception, so -1 means
     * there is no rotation to apply; callers test for a positive value.
     */
    public static int readPhotoOrientationRotate(String path) {
        int rotate = -1;
        File imageFile = new File(path);
        try {
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (Exception e) {
            ExceptionUtils.handleException(e);
        }
        return rotate;
    }


    /**
     * 使用byte缓存计算图片的旋转角度。
     *
     * @param data Bytes of jpeg image.
     * @return -1 if failed to get orientation
     */
    public static int readPhotoOrientationRotate(byte[] data) {
        // ExifInterface is read from a path here, so the bytes are first written to the file from
        // FileUtils.getTempImageFile, replacing its contents. The stream is closed in finally even
        // if the write throws.
        int rotate = -1;
        if (data == null || data.length <= 0) {
            return -1;
        }
        try {
            File imageFile = FileUtils.getTempImageFile();
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            try {
                fileOutputStream.write(data);
            } finally {
                fileOutputStream.close();
            }

            rotate = readPhotoOrientationRotate(imageFile.getAbsolutePath());
        } catch (Exception e) {
            ExceptionUtils.handleException(e);
        }
        return rotate;
    }

    /**
     * Returns null when the URI can't be turned into a path. getRealPathFromURI can answer either
     * null or an empty string, and isEmpty catches both.
     */
    public static Bitmap getAutoRotateBitmap(Context context, Uri uri) {
        String imagePath = getRealPathFromURI(context, uri);
        if (!TextUtils.isEmpty(imagePath)) {
            return getAutoRotateBitmap(imagePath);
        } else {
            return null;
        }
    }

    /**
     * Takes one of three routes. A file URI returns its own path. A media documents provider URI
     * on KitKat and above is looked up in the external images table. Any other URI is queried
     * directly for its data column.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        if ("file".equals(contentUri.getScheme())) {
            return contentUri.getPath(); // scheme=file
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && "com.android.providers.media.documents".equals(contentUri.getAuthority())) {
            String docId = DocumentsContract.getDocumentId(contentUri);
            // The document id is split as type:id, and the part after the colon is matched against
            // _ID.
            String image = docId.split(":")[1];
            String[] pojo = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pojo,
                    MediaStore.Images.Media._ID + "=?", new String[]{image}, null);
            String imageFile = "";
            // This branch returns an empty string, not null, when there is no cursor or no
            // matching row.
            if (cursor == null) {
                return imageFile;
            }
            int columnIndex = cursor.getColumnIndex(pojo[0]);
            if (cursor.moveToFirst()) {
                imageFile = cursor.getString(columnIndex); //获取图片路径
            }
            cursor.close();
            return imageFile;
        } else {
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME};
                cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {

                    int column_index = 0;
                    // URIs from the gallery3d provider read the display name column, and all
                    // others read the data column. A missing column gives -1, which falls through
                    // to return null.
                    if (contentUri.toString().startsWith("content://com.google.android.gallery3d")) {
                        column_index = cursor.getColumnIndex(proj[1]);
                    } else {
                        column_index = cursor.getColumnIndex(proj[0]);
                    }

                    if (column_index != -1) {
                        return cursor.getString(column_index);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null; //不处理其他文件
        }
    }

    public static Bitmap getAutoRotateBitmap(String path) {
        Bitmap result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 首先只读取图片的宽高，注意此时bitmap为null
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and returns
        // no pixels.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        // When either side exceeds 2048, the sample size is the longer side divided by 2048 and
        // rounded. Example: a 4000x3000 image gives 4000/2048 = 1.95, which rounds to 2, so
        // roughly 2000x1500 is decoded.
        if (imageWidth > 2048 || imageHeight > 2048) {
            options.inSampleSize = Math.round(Math.max(imageWidth, imageHeight) / 2048f);
        }

        options.inJustDecodeBounds = false;
        bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        // A failed decode, such as a missing or unreadable file, returns null.
        if (bitmap == null) {
            return result;
        } else {
            result = bitmap;
            int rotate = readPhotoOrientationRotate(path);
            // Only a positive angle rotates, so the -1 from the EXIF read keeps the decoded
            // bitmap. createBitmap with the matrix returns a new bitmap sized for the turned
            // image, with filtering on.
            if (rotate > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);

                result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return result;
        }
    }

    /**
     * Writes a crop origin into offset[0] (left) and offset[1] (top) for a bitmap turned by
     * degree, with size as the crop side. A multiple of 360 returns without writing to offset.
     * Java's remainder keeps the sign, so 360 is added to negatives: -90 becomes 270, which is
     * case 3, giving left = width - size and top 0. Angles below 180 give 0,0, and 180 to 269 give
     * top = height - size.
     */
    public static void rotateBitmapOffsetByMinSize(@NonNull int[] offset, @NonNull Bitmap bitmap, int degree, int size) {

        degree %= 360;
        if (degree == 0) {
            return;
        }

        int left = 0;
        int top = 0;

        // get real degree
        if (degree < 0) {
            degree += 360;
        }

        switch (degree / 90) {
            case 0: // 0 - 90

                break;

            case 1: // 90 - 180
                top = 0;
                break;

            case 2: // 180 - 270
                top = bitmap.getHeight() - size;
                break;

            case 3: // 270 - 360
                left = bitmap.getWidth() - size;
                break;

            default:

                break;
        }

        offset[0] = left;
        offset[1] = top;
    }

    /** The ask-question screen's source code: it takes the picked photo as it is. */
    private static final int FROM_ASK_QUESTION = 4;

    /**
     * Whether the source only picks a photo: the camera and gallery then hand it back at once
     * (in the temp image file) instead of opening the edit screen.
     */
    public static boolean isOnlySelectPhoto(int fromWhere) {
        return fromWhere == FROM_ASK_QUESTION;
    }

    /**
     * Maps source codes 1, 2, 3 and 5 to analytics event names. Any other code, including 4, gives
     * an empty string.
     */
    public static String getAnalyzeExtraFromWhere(int fromWhere) {
        String extra = "";
        switch (fromWhere) {
            case 1:
                extra = "square_camera_click";
                break;
            case 2:
                extra = "profile_camera_click";
                break;
            case 3:
                extra = "training_result_btn_take_photo_click";
                break;
            case 5:
                extra = "polypage_activity_photo";
                break;
        }

        return extra;
    }

    /**
     * Maps source codes to Chinese screen labels. Codes 2 and 6 share one label, and unknown codes
     * give an empty string.
     */
    public static String getFromWhereString(int fromWhere) {
        String fromString = "";
        switch (fromWhere) {
            case 1:
                fromString = "发现 - 右上角相机";
                break;
            case 2:
                fromString = "我的动态  - 右上角相机";
                break;
            case 6:
                fromString = "我的动态  - 右上角相机";
                break;
            case 3:
                fromString = "打卡记录";
                break;
            case 5:
                fromString = "话题详情页 - 参与话题";
                break;
        }

        return fromString;
    }
}
