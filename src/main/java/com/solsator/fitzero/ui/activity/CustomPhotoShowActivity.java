/*
 * Lets the user frame a picked or captured photo in a square zoomable view. On continue it saves
 * what the view shows to a temp file and then either returns RESULT_OK or forwards to
 * CustomPhotoEditActivity. The bitmap is loaded once in onCreate with auto-rotation and kept in a
 * field until onDestroy recycles it. Two radio buttons switch modes: the first zooms to the medium
 * scale and re-enables zooming. The second animates to the minimum scale, and onScaleChange locks
 * zooming once that scale is reached while the second button is still checked.
 */
package com.solsator.fitzero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.ui.widget.photoview.ScaleListeners;
import com.solsator.fitzero.ui.widget.photoview.SquarePhotoView;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.CameraUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;

import java.io.File;
import com.solsator.fitzero.ui.base.BaseActivity;

public class CustomPhotoShowActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ScaleListeners.OnScaleChangeListener {

    public static final String EXTRA_IMAGE_PATH = "extra_image_path";

    /**
     * Copies the given extras onto the intent unchanged, and the caller gets the result back under
     * request code 124.
     */
    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, CustomPhotoShowActivity.class);
        intent.putExtras(extras);

        activity.startActivityForResult(intent, 124);
    }

    private SquarePhotoView photoView;
    private RadioButton styleTwoRadio;

    /**
     * Source code read from "extra_camera_from_where", default 0; on continue it decides whether
     * to return directly or open the edit screen.
     */
    private int cameraFrom;

    private String imagePath;
    private Bitmap bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_photo_show);

        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        cameraFrom = getIntent().getIntExtra("extra_camera_from_where", 0);
        initViews();
        loadBitmap();

        EventTracker.getInstance().onEvent(this, "picupload_picadjust");
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_continue).setOnClickListener(this);

        photoView = (SquarePhotoView) findViewById(R.id.photo_view);
        photoView.setOnScaleChangeListener(this);
        RadioButton styleOneRadio = (RadioButton) findViewById(R.id.photo_show_style_1);
        styleOneRadio.setOnCheckedChangeListener(this);

        styleTwoRadio = (RadioButton) findViewById(R.id.photo_show_style_2);
        styleTwoRadio.setOnCheckedChangeListener(this);
    }

    private void loadBitmap() {
        // If the image at imagePath cannot be decoded, a retry toast is shown and the screen
        // closes at once instead of showing an empty view.
        bitmap = CameraUtils.getAutoRotateBitmap(imagePath);
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        } else {
            ToastUtils.showToast(R.string.bitmap_load_error_need_retry);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // When the screen started with request code 125 finishes with RESULT_OK, this
                // screen also reports RESULT_OK and closes, so the success travels back to its own
                // caller.
                case 125 :
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the pixel memory of the loaded bitmap; photoView must not draw it after this
        // point.
        if (bitmap != null) {
            bitmap.recycle();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_continue:

                // The photo view's current contents, meaning the crop visible at the current zoom,
                // are written into the temp file; if buildDrawingCache returns false the tap does
                // nothing and the user can try again.
                File tempFile = FileUtils.getTempImageFile();
                if (BitmapUtils.buildDrawingCache(photoView, tempFile)) {
                    // When only a photo pick was requested, the caller gets RESULT_OK with no
                    // data. Otherwise the temp path is added to this activity's own intent, so
                    // every incoming extra plus "extra_temp_file_path" travels on to the edit
                    // screen.
                    if (CameraUtils.isOnlySelectPhoto(cameraFrom)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        getIntent().putExtra("extra_temp_file_path", tempFile.getAbsolutePath());
                        CustomPhotoEditActivity.start(CustomPhotoShowActivity.this, getIntent().getExtras());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.photo_show_style_1:
                    // Choosing the first style undoes the zoom lock that onScaleChange sets in the
                    // second style, so pinching works again.
                    zoomToMedium();
                    photoView.setZoomable(true);
                    break;
                case R.id.photo_show_style_2:
                    zoomToMinimum();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        // Zooming is locked only when the new scale exactly equals the minimum scale and the
        // second style is checked; if the user pinches down to the minimum in the first style,
        // zooming stays on.
        if (styleTwoRadio.isChecked() && scaleFactor == photoView.getMinimumScale()) {
            photoView.setZoomable(false);
        }
    }

    private void zoomToMedium() {
        zoomTo(photoView.getMediumScale(), true);
    }

    private void zoomToMinimum() {
        zoomTo(photoView.getMinimumScale(), true);
    }

    private void zoomTo(float scale, boolean animate) {
        try {
            int appWidth = AppConfig.getScreenWidth();
            // Both coordinates are half the screen width, integer-divided before widening to
            // float: a width of 1080 px gives a focus point of (540, 540), and a width of 1081 px
            // also gives 540.
            float centerX = appWidth / 2;
            float centerY = appWidth / 2;

            photoView.setScale(scale, centerX, centerY, animate);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }
}
