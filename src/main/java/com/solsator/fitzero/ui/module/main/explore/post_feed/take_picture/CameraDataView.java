/*
 * Receives the photo-processing start and finish signals and the saved file or the failure.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture;

import com.solsator.mvp.MvpView;

import java.io.File;

public interface CameraDataView extends MvpView {

  void processingPhotoStart();

  void processingPhotoFinish();

  void savePhotoSuccess(File file);

  void savePhotoFailure(Throwable throwable);
}
