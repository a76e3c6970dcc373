/*
 * Lets the user crop an image, given as the intent data uri, to a fixed aspect ratio and writes
 * the crop as JPEG to the uri in MediaStore.EXTRA_OUTPUT. onCreate loads the bitmap into the crop
 * view; the save button crops it, and the write runs on a new thread behind a progress dialog
 * before the result is set and the activity finishes. The static helpers resolve a file or content
 * uri to a File, copy the stream into the cache directory when the provider query rejects the
 * columns, copy EXIF orientation between files, and close handles while ignoring errors.
 */
package com.solsator.fitzero.ui.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.util.CameraUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import com.solsator.fitzero.ui.base.BaseActivity;

public class CropImageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys for the crop ratio; missing values default to 1 in onCreate.
     */
    public final static String RATIO_X = "RatioX";
    public final static String RATIO_Y = "RatioY";
    @InjectView(R.id.cropimageview)
    CropImageView mCropImageView;
    @InjectView(R.id.title_iv_back)
    ImageView mBack;
    @InjectView(R.id.title_tv_text)
    TextView mTitle;

    private static final String TITLE_KEY = "title";
    private static final String FILE_KEY = "file";

    private static final String CONTENT_KEY = "content";
    /**
     * Destination for the JPEG; when null, saving writes nothing and sets no result.
     */
    private Uri outputUri;
    private Uri inputUri;
    ProgressDialog progressDialog = null;

    /**
     * Square 1:1 crop titled for an avatar; the result goes back to the fragment under
     * requestCode.
     */
    public static void startAvatarCrop(Fragment ctx, Uri inputUri, Uri outputUri, int requestCode){
        Intent intent = new Intent(ctx.getActivity(), CropImageActivity.class);
        intent.setData(inputUri);
        Bundle bundle = new Bundle();
        bundle.putParcelable(MediaStore.EXTRA_OUTPUT, outputUri);
        bundle.putInt(RATIO_X, 1);
        bundle.putInt(RATIO_Y, 1);
        intent.putExtras(bundle);
        intent.putExtra(TITLE_KEY, "选取头像");
        ctx.startActivityForResult(intent, requestCode);
    }
    /**
     * Same as startAvatarCrop but with a 3:2 ratio and a cover title.
     */
    public static void startCoverCrop(Fragment ctx, Uri inputUri, Uri outputUri, int requestCode){
        Intent intent = new Intent(ctx.getActivity(), CropImageActivity.class);
        intent.setData(inputUri);
        Bundle bundle = new Bundle();
        bundle.putParcelable(MediaStore.EXTRA_OUTPUT, outputUri);
        bundle.putInt(RATIO_X, 3);
        bundle.putInt(RATIO_Y, 2);
        intent.putExtras(bundle);
        intent.putExtra(TITLE_KEY, "选取封面");
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies only the orientation tag; returns false when either file is null or reading either
     * EXIF block or saving throws IOException.
     */
    public static boolean copyExifOrientation(File inputFile, File outputFile) {
        boolean result = false;
        if (inputFile != null && outputFile != null) {
            try {
                ExifInterface inputExif = new ExifInterface(inputFile.getAbsolutePath());
                ExifInterface outputExif = new ExifInterface(outputFile.getAbsolutePath());
                outputExif.setAttribute(ExifInterface.TAG_ORIENTATION, inputExif.getAttribute(ExifInterface.TAG_ORIENTATION));
                outputExif.saveAttributes();
                result = true;
            } catch (IOException ignore) {
            }
        }
        return result;
    }

    @Nullable
    public static File getFileFromUri(Context context, ContentResolver contentResolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        } else if ("content".equals(uri.getScheme())) {
            String[] filePathColumn = { MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME };
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(uri, filePathColumn, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex;
                    // For this gallery provider the display name column is read instead of the
                    // data column.
                    if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                        columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    } else {
                        columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    }
                    if (columnIndex != -1) {
                        String filePath = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(filePath)) {
                            File file = new File(filePath);
                            return file;
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                // The finally block still closes the cursor after this copy returns.
                return copyUriToTempFile(context, contentResolver, uri);
            } catch (SecurityException e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    @Nullable
    private static File copyUriToTempFile(Context context, ContentResolver contentResolver, Uri uri) {
        File result = null;
        if (uri != null) {
            ParcelFileDescriptor parcelFileDescriptor = null;
            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                inputStream = new FileInputStream(fileDescriptor);
                String tempFilePath = createTempImageFile(context);
                outputStream = new FileOutputStream(tempFilePath);
                byte[] buffer = new byte[4096];
                int len;
                while ((len=inputStream.read(buffer)) != -1){
                    outputStream.write(buffer, 0, len);
                }
                result = new File(tempFilePath);
            } catch (IOException ignore) {
            } finally {
                closeQuietly(inputStream);
                closeQuietly(outputStream);
                closeQuietly(parcelFileDescriptor);
            }
        }
        return result;
    }

    private static String createTempImageFile(Context context) throws IOException {
        File tempFile = File.createTempFile("image", "tmp", context.getCacheDir());
        String tempFilePath = tempFile.getAbsolutePath();
        return tempFilePath;
    }

    /**
     * Swallows every Throwable so one failing close cannot stop the ones after it.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropimage);
        // Must run before mTitle, mBack or mCropImageView are used.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE_KEY);
        Bundle bundle = intent.getExtras();
        outputUri = bundle.getParcelable(MediaStore.EXTRA_OUTPUT);
        mTitle.setText(title);
        mBack.setOnClickListener(this);
        inputUri = intent.getData();
        Bitmap bm = CameraUtils.getAutoRotateBitmap(this, inputUri);
        if(bm == null) {
            ToastUtils.showToast(getString(R.string.load_image_error));
            finish();
        }

        int ratioX = bundle.getInt(RATIO_X, 1);
        int ratioY = bundle.getInt(RATIO_Y, 1);
        mCropImageView.setImageBitmap(bm);
        mCropImageView.setAspectRatio(ratioX, ratioY);
        // A fixed ratio keeps the crop box at ratioX:ratioY, e.g. 3:2 for covers.
        mCropImageView.setFixedAspectRatio(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the back button uses this listener; finishing here leaves the result at
     * RESULT_CANCELED.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @OnClick(R.id.right_action)
    public void onSave(View view) {
        Bitmap bitmap = mCropImageView.getCroppedImage();
        saveBitmap(bitmap);
    }

    private void saveBitmap(final Bitmap bitmap){
        if (bitmap != null) {
            // Indeterminate and not cancelable, so the user waits for the write to finish.
            progressDialog = ProgressDialog.show(this, "请稍等", "正在保存图片", true,  false);
            Thread mThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    saveCroppedBitmap(bitmap);
                }
            };
            mThread.start();
        } else {
            finish();
        }
    }

    /**
     * Runs on the worker thread. The result is set before finish so the caller receives it;
     * recycling the bitmap and dismissing the dialog are posted to the UI thread, after
     * compression is done with the bitmap.
     */
    private void saveCroppedBitmap(final Bitmap bitmap) {
        if (outputUri != null) {
            // a failure to open the output stream or to compress counts as an error
            boolean result = true;
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(outputUri);
                if (outputStream != null) {
                    // JPEG at quality 90; compress returns false when writing fails.
                    result = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                } else {
                    result = false;
                }
            } catch (IOException e) {
                ExceptionUtils.handleException(e);
                result = false;
            } finally {
                closeQuietly(outputStream);
            }
            setResultUri(result, outputUri);
        }
        mCropImageView.post(new Runnable() {
            @Override
            public void run() {
                bitmap.recycle();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        finish();
    }

    /**
     * On success the output uri is returned under EXTRA_OUTPUT for the caller to read.
     */
    private void setResultUri(boolean result, Uri outputUri) {
        if (result) {
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, outputUri));
        } else {
            // The caller sees 100 when the output stream couldn't be opened or compression failed.
            setResult(100);
        }
    }

}
