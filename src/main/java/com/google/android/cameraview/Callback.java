/*
 * Declares the listener for camera opened, camera closed and picture-taken events, the picture
 * arriving as a byte array.
 */
package com.google.android.cameraview;

public interface Callback {

    /**
     * 相机打开后回调
     */
    void onCameraOpened(CameraView cameraView);

    /**
     * 相机关闭后回调
     */
    void onCameraClosed(CameraView cameraView);

    /**
     * 图片生成后回调
     */
    void onPictureTaken(CameraView cameraView, byte[] data);

}
