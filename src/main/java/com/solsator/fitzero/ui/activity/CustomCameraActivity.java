/*
 * Shows a live camera preview, takes a photo, crops it to a square and saves it as a temporary
 * JPEG. It then either returns RESULT_OK to the caller or opens CustomPhotoEditActivity with that
 * file's path. onResume opens the static camera and attaches a new CameraPreview sized to the
 * picture's aspect ratio; onStop releases the camera and removes the preview, so each return to
 * the foreground rebuilds both. Pressing capture disables the button and calls takePicture: the
 * shutter callback slides two covers in, and the picture callback decodes, rotates, crops and
 * saves on a worker thread. finishCapture runs both when saving ends and when the top animation
 * ends, and only proceeds once saveSucceeded is true and animating is false, so whichever of the
 * two finishes last moves on.
 */
package com.solsator.fitzero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.ui.widget.view.surfaceview.CameraPreview;
import com.solsator.fitzero.util.CameraUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import com.solsator.fitzero.ui.base.BaseActivity;

/**
 * 自定义相机
 */
public class CustomCameraActivity extends BaseActivity
        implements View.OnClickListener, TranslateAnimation.AnimationListener {

    /**
     * Shown as a toast whenever the camera cannot be opened or set up, right before this screen
     * closes.
     */
    private static final String permissionDeniedMessage = "相机权限已禁止";

    /**
     * Flash choice, kept across camera reopens: openCamera applies it when the device supports the
     * matching mode, and the lighting button toggles between the two values.
     */
    private static final int FLASH_ON = 1;
    private static final int FLASH_OFF = 2;

    /**
     * Length in milliseconds of both cover animations; capture only continues after the top one
     * ends.
     */
    private static final int ANIMATION_DURATION = 300;

    private int flashMode = FLASH_OFF;

    private FrameLayout previewParent;

    private View topCover;
    private View bottomCover;

    private TranslateAnimation topAnimation;
    private TranslateAnimation bottomAnimation;
    /**
     * Set and cleared by the top animation's listener; while true, onClick ignores every button
     * and finishCapture waits.
     */
    private boolean animating;

    private CameraPreview previewView;
    private int cameraId;
    /**
     * Assigned by the worker thread in the picture callback and read by finishCapture to pass the
     * saved path to the edit screen.
     */
    private File tempImageFile;
    private Camera.PictureCallback pictureCallback;

    private ImageView switchButton;
    private ImageView lightingButton;
    private View captureButton;

    /**
     * Caller code read from the intent extra, defaulting to 0; it is sent with analytics events
     * and checked by CameraUtils.isOnlySelectPhoto to choose between returning at once and opening
     * the editor.
     */
    private int fromWhere;

    /**
     * Static, so every instance of this activity shares it; releaseCamera sets it to null, and the
     * flash and capture handlers call it directly, so they rely on it being open between onResume
     * and onStop.
     */
    private static Camera camera;

    /**
     * Copies all extras from the given intent and starts this screen for result with request code
     * 123, which CustomGalleryActivity answers by finishing with RESULT_OK.
     */
    public static void start(Activity activity, Intent intent) {
        Intent data = new Intent(activity, CustomCameraActivity.class);
        data.putExtras(intent);
        activity.startActivityForResult(data, 123);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_camera);
        fromWhere = getIntent().getIntExtra("extra_camera_from_where", 0);
        initViews();
        initAnimations();
        initPictureCallback();
        // Marks the post-photo guide as no longer to be shown once the camera screen has opened.
        PreferencesUtils.putBoolean("show_post_photo_guide", false);

        EventTracker.getInstance().trackEvent(this, "post_picchoose_camera_click", fromWhere);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened here and not in onCreate because onStop releases it; each return to
        // the foreground has to open it again.
        resumeCamera();
    }

    private void initViews() {
        findViewById(R.id.custom_camera_iv_close).setOnClickListener(this);

        previewParent = (FrameLayout) findViewById(R.id.custom_camera_fl_preview_parent);

        topCover = findViewById(R.id.custom_camera_iv_anim_view_top);
        // Both covers stay hidden until the shutter callback slides them in from the top and
        // bottom edges.
        topCover.setVisibility(View.INVISIBLE);
        bottomCover = findViewById(R.id.custom_camera_iv_anim_view_bottom);
        bottomCover.setVisibility(View.INVISIBLE);

        switchButton = (ImageView) findViewById(R.id.custom_camera_iv_swich);
        switchButton.setOnClickListener(this);
        lightingButton = (ImageView) findViewById(R.id.custom_camera_iv_lighting);
        lightingButton.setOnClickListener(this);
        findViewById(R.id.custom_camera_iv_gallery).setOnClickListener(this);
        captureButton = findViewById(R.id.custom_camera_iv_capture);
        captureButton.setOnClickListener(this);

        // Picks the starting camera: the back one when both exist, with the switch button kept;
        // otherwise whichever single camera exists, with the switch button hidden.
        if (CameraUtils.hasFrontAndBackFacingCamera()) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            switchButton.setVisibility(View.GONE);
            if (CameraUtils.hasBackFacingCamera()) {
                cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            } else {
                cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
        }
    }

    private void initAnimations() {
        // Slides the top cover from one full own height above its place down into it; fillAfter
        // keeps it there after the 300 ms run. Only this animation has the listener, so animating
        // and finishCapture follow the top cover alone.
        topAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        topAnimation.setDuration(ANIMATION_DURATION);
        topAnimation.setFillAfter(true);
        topAnimation.setAnimationListener(this);

        // Mirror of the top animation, coming up from one full height below; it has no listener,
        // so its end triggers nothing.
        bottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        bottomAnimation.setDuration(ANIMATION_DURATION);
        bottomAnimation.setFillAfter(true);
    }

    private void initPictureCallback() {
        pictureCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                // Decoding, rotating and compressing run on a new thread; the tracking call after
                // start() runs at once on the callback's own thread.
                new Thread() {
                    @Override
                    public void run() {
                        // Filled by CameraUtils.rotateBitmapOffsetByMinSize with the x and y at
                        // which the square crop starts in the source bitmap.
                        int[] offset = new int[2];
                        int orientation = CameraUtils.readPhotoOrientationRotate(data);
                        Bitmap photo = BitmapFactory.decodeByteArray(data, 0, data.length);

                        Matrix matrix = null;
                        // A rotation is applied only when the orientation read from the JPEG data
                        // is positive; otherwise matrix stays null and createBitmap crops without
                        // any transform.
                        if (orientation > 0) {
                            matrix = new Matrix();
                            matrix.postRotate(orientation);
                        }
                        // Side of the square crop: the shorter photo side, capped at 2048. A
                        // 3264x2448 photo gives 2048; a 1600x1200 photo gives 1200.
                        int minSize = Math.min(Math.min(photo.getWidth(), photo.getHeight()), 2 * 1024);
                        CameraUtils.rotateBitmapOffsetByMinSize(offset, photo, orientation, minSize);
                        Bitmap resultBitmap = Bitmap.createBitmap(photo, offset[0], offset[1],
                                minSize, minSize, matrix, true);

                        // createBitmap can hand back the source bitmap itself, so the source is
                        // recycled only when a separate result was made.
                        if (resultBitmap != photo) {
                            photo.recycle();
                        }

                        photo = resultBitmap;
                        tempImageFile = FileUtils.getTempImageFile();
                        try {
                            // Records success for finishCapture; if the top animation is still
                            // running, the call below does nothing and onAnimationEnd calls
                            // finishCapture again later.
                            saveSucceeded = photo.compress(Bitmap.CompressFormat.JPEG, 100,
                                    new FileOutputStream(tempImageFile));
                            finishCapture();
                        } catch (Exception e) {
                            ExceptionUtils.handleException(e, this, "compress bitmap error.");
                            // This runs on the worker thread, so the button is enabled on the UI
                            // thread, as finishCapture does.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    captureButton.setEnabled(true);
                                }
                            });
                        }
                    }
                }.start();

                // Counted once per shutter, as soon as picture data arrives and before saving has
                // finished.
                EventTracker.getInstance().trackEvent(CustomCameraActivity.this, "post_picchoose_shutter_click",
                        fromWhere);
            }
        };
    }

    /**
     * Any exception while attaching the preview or reading parameters is treated as missing camera
     * permission: a toast is shown and the screen closes. The flash button is hidden when there is
     * no camera or the device reports no flash modes.
     */
    private void resumeCamera() {
        try {
            attachPreview();

            //检查是否支持闪光灯, 如果不支持,就不显示闪光灯按钮
            if (null == camera || null == camera.getParameters().getSupportedFlashModes()) {
                lightingButton.setVisibility(View.GONE);
            } else {
                lightingButton.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            //当没有权限使用相机,会抛出异常,这时需要弹出提示
            ToastUtils.showToast(permissionDeniedMessage);
            finish();
        }
    }

    /**
     * The previous preview stays in the parent for another 500 ms before it is removed; the camera
     * is then opened and a new CameraPreview is added on top.
     */
    private void attachPreview() {
        removePreview(500);
        openCamera();
        // openCamera has already shown the toast and called finish in this case; no preview is
        // added.
        if (null == camera) {
            finish();
        } else {
            //连接camera到preview surface上
            previewView = new CameraPreview(CustomCameraActivity.this, camera);
            //取照片尺寸
            Camera.Size excpectSize = camera.getParameters().getPictureSize();
            //预览的宽高比与照片尺寸一致
            previewView.setAspectRatioForPreviewSurface((double) excpectSize.width / excpectSize.height);
            //把CameraPreview作为此视图的子试图添加到parent中去
            previewParent.addView(previewView);
            // Keeps the new preview above other children of the parent, including an old preview
            // that is still waiting to be removed.
            previewView.bringToFront();
        }
    }

    /**
     * A failed open is passed to ExceptionUtils and does not assign camera, so the null branch
     * below shows the permission toast and closes the screen.
     */
    private void openCamera() {
        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            ExceptionUtils.handleException(e, this, "createCameraInstance");
        }

        if (null == camera) {
            ToastUtils.showToast(permissionDeniedMessage);
            finish();
        } else {
            Camera.Parameters parameters = camera.getParameters();
            // Prefers continuous-picture focus, then auto focus; if the device supports neither,
            // its default focus mode is kept.
            List<String> flashModes = parameters.getSupportedFocusModes();
            if (flashModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (flashModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            // Picture and preview sizes come from CameraUtils and are applied first; the
            // parameters are then read back, so the later settings start from what the driver
            // accepted.
            CameraUtils.setBestPictureSize(parameters, cameraId);
            CameraUtils.setBestPreviewSize(parameters, cameraId);
            camera.setParameters(parameters);

            parameters = camera.getParameters();
            parameters.setZoom(0);
            // Rotation written into the JPEG: 90 degrees for the back camera and 270 for the front
            // one.
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                parameters.setRotation(90);
            } else {
                parameters.setRotation(270);
            }

            // Reapplies the remembered flashMode; if the device lacks the matching mode, or
            // reports no flash modes, the flash setting is left as it was.
            List<String> flashModesNew = camera.getParameters().getSupportedFlashModes();
            if (flashModesNew != null) {
                if (flashMode == FLASH_ON && flashModesNew.contains(Camera.Parameters.FLASH_MODE_ON)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                } else if (flashMode == FLASH_OFF && flashModesNew.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
            }

            camera.setParameters(parameters);
        }
    }

    /**
     * Stops the preview and frees the camera for the next open; the null check lets it be called
     * again once the camera is already released, as onStop does after a switch.
     */
    private void releaseCamera() {
        if (null != camera) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Clears the preview field at once so a new preview can be assigned, then removes the old view
     * either right away (delay 0) or after delay milliseconds through a posted runnable.
     */
    private void removePreview(long delay) {
        final View view = previewView;
        previewView = null;
        if (null != view) {
            if (delay > 0) {
                previewParent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        previewParent.removeView(view);
                    }
                }, delay);
            } else {
                previewParent.removeView(view);
            }
        }
    }

    /**
     * Set by the picture thread once the JPEG has been written, and cleared by finishCapture after
     * it moves on, so a second call for the same picture does nothing.
     */
    private boolean saveSucceeded;

    /**
     * Called from the picture thread and from onAnimationEnd. It re-enables the capture button on
     * the UI thread, then either returns RESULT_OK when the caller only wants a photo, or adds the
     * temp file path to this activity's intent and forwards all its extras to
     * CustomPhotoEditActivity.
     */
    private void finishCapture() {
        if (saveSucceeded && !animating) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    captureButton.setEnabled(true);
                }
            });
            if (CameraUtils.isOnlySelectPhoto(fromWhere)) {
                setResult(RESULT_OK);
                finish();
            } else {
                getIntent().putExtra("extra_temp_file_path", tempImageFile.getAbsolutePath());
                CustomPhotoEditActivity.start(this, getIntent().getExtras());
            }
            saveSucceeded = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Every button is ignored while the shutter covers are animating.
        if (!animating) {
            switch (v.getId()) {
                case R.id.custom_camera_iv_close:
                    onBackPressed();
                    break;
                case R.id.custom_camera_iv_swich:
                    releaseCamera();
                    // Flips between ids 0 and 1, which are the back and front facing constants,
                    // then reopens the camera; releasing first frees the static field and the
                    // device camera for the reopen.
                    cameraId = (cameraId + 1) % 2;
                    resumeCamera();
                    break;
                case R.id.custom_camera_iv_lighting:
                    Drawable drawable = lightingButton.getDrawable();
                    Camera.Parameters parameters = camera.getParameters();
                    // Flips the stored mode, applies it to the camera, and sets the button
                    // drawable's level to 1 for on and 0 for off.
                    flashMode = flashMode == FLASH_ON ? FLASH_OFF : FLASH_ON;
                    switch (flashMode) {
                        case FLASH_ON:
                            flashMode = FLASH_ON;
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                            drawable.setLevel(1);
                            break;
                        case FLASH_OFF:
                            flashMode = FLASH_OFF;
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            drawable.setLevel(0);
                            break;
                    }
                    camera.setParameters(parameters);
                    break;
                // The gallery button closes this screen the same way as the close button.
                case R.id.custom_camera_iv_gallery:
                    onBackPressed();
                    break;
                case R.id.custom_camera_iv_capture:
                    // Stays disabled until finishCapture or the save-error path re-enables it, so
                    // no second takePicture starts while one is pending; only the JPEG callback is
                    // passed, not the raw one.
                    captureButton.setEnabled(false);
                    camera.takePicture(new Camera.ShutterCallback() {
                        @Override
                        public void onShutter() {
                            // Brings each cover above the preview and slides it in; the top
                            // animation's start and end drive the animating flag.
                            topCover.bringToFront();
                            topCover.setDrawingCacheEnabled(true);
                            topCover.startAnimation(topAnimation);
                            bottomCover.bringToFront();
                            bottomCover.setDrawingCacheEnabled(true);
                            bottomCover.startAnimation(bottomAnimation);
                        }
                    }, null, pictureCallback);
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The camera is released whenever the screen is no longer visible; onResume opens it
        // again.
        releaseCamera();
        removePreview(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 125 is the request code of CustomPhotoEditActivity.start; when the edit chain
                // succeeds, this screen also closes with RESULT_OK, passing success back to its
                // own caller.
                case 125:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animating = true;
    }

    /**
     * Only the top animation reports here; clearing the flag and calling finishCapture lets a save
     * that ended during the animation continue.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        animating = false;
        finishCapture();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
