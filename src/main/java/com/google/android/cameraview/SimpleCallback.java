/*
 * Adapts the plain Callback interface to CameraView's nested Callback type by forwarding each of
 * the three events, with their arguments unchanged, to the wrapped instance.
 */
package com.google.android.cameraview;

import android.support.annotation.NonNull;

public class SimpleCallback extends CameraView.Callback {

    /**
     * Set only by the constructor and read by every forwarding method.
     */
    private Callback mCallback;

    public SimpleCallback(@NonNull Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onCameraOpened(CameraView cameraView) {
        mCallback.onCameraOpened(cameraView);
    }

    @Override
    public void onCameraClosed(CameraView cameraView) {
        mCallback.onCameraClosed(cameraView);
    }

    @Override
    public void onPictureTaken(CameraView cameraView, byte[] data) {
        mCallback.onPictureTaken(cameraView, data);
    }

}
