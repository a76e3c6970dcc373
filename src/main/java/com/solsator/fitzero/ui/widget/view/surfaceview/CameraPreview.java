/*
 * A SurfaceView that shows the live preview of a supplied Camera and lets the user pinch to zoom
 * it. Surface callbacks attach the camera to this surface and start the preview, restarting it
 * with a 90 degree display rotation whenever the surface changes. onMeasure derives height from
 * width and the ratio given to setAspectRatioForPreviewSurface. Touches feed a
 * ScaleGestureDetector whose listener keeps the camera zoom within 0 to maxZoom.
 */
package com.solsator.fitzero.ui.widget.view.surfaceview;

import android.content.Context;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solsator.fitzero.util.CameraUtils;
import com.solsator.fitzero.util.ExceptionUtils;

/**
 * 相机预览类
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String logTag = CameraPreview.class.getName();
    private static final int surfaceType = SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS;
    private static final int maxZoomSteps = 20;
    private Camera camera;
    private SurfaceHolder holder;
    private final int maxZoom;
    private final int zoomStep;
    /**
     * Defaults to 0, so the measured height stays 0 until setAspectRatioForPreviewSurface is
     * called.
     */
    private double aspectRatio;
    private ScaleGestureDetector scaleDetector;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(surfaceType);
        scaleDetector = new ScaleGestureDetector(getContext(), new ZoomListener());
        maxZoom = this.camera.getParameters().getMaxZoom();
        // Splits the zoom range into roughly maxZoomSteps steps, e.g. maxZoom 60 gives 3, while
        // maxZoom 10 gives 1.
        zoomStep = maxZoom >= maxZoomSteps ? maxZoom / maxZoomSteps : 1;
    }

    // 设置缩放
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (camera != null && camera.getParameters().isZoomSupported()) {
            scaleDetector.onTouchEvent(event);
        }
        // Always consumes the event, so this view keeps receiving the rest of the gesture even
        // when zoom is unsupported.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            ExceptionUtils.handleException(e, this, "surfaceCreated");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if(this.holder.getSurface() != null) {
            // 预览surface新建后，设置一些参数
            try {
                // The preview may not be running yet, so a failure here is ignored before the
                // orientation and display are set again.
                camera.stopPreview();
            }
            catch (Exception ignored) {
                // 无须停止预览
            }
            camera.setDisplayOrientation(90);

            try {
                camera.setPreviewDisplay(this.holder);
                camera.startPreview();
            } catch (Exception e) {
                ExceptionUtils.handleException(e, this, "surfaceChanged");
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For example, width 1080 and ratio 4/3 give height 1440.
        int height = (int) (width * aspectRatio);
        setMeasuredDimension(width, height);
    }

    /**
     * 设置预览的高宽比，测量时高度 = 宽度 * aspectRatio
     */
    public void setAspectRatioForPreviewSurface(double aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /**
     * 注销监听器
     */
    public void release() {
        // Only unregisters this view from the holder; the camera is neither stopped nor released
        // here.
        holder.removeCallback(this);
    }

    private class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Starts at 1 rather than the camera's current zoom, and is then clamped to 0..maxZoom on
         * each scale.
         */
        private int currentZoom = 1;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            Camera.Parameters params = camera.getParameters();

            float scaleFactor = detector.getScaleFactor();
            // A factor of exactly 1.0 leaves the zoom unchanged.
            if (scaleFactor > 1.0f) {
                currentZoom = Math.min(
                        currentZoom + CameraUtils.getZoomGranularity(scaleFactor, zoomStep), maxZoom);
                params.setZoom(currentZoom);
                camera.setParameters(params);
            } else if (scaleFactor < 1.0f) {
                currentZoom = Math.max(
                        0, currentZoom - CameraUtils.getZoomGranularity(scaleFactor, zoomStep));
                params.setZoom(currentZoom);
                camera.setParameters(params);
            }
            return true;
        }
    }

}
