/*
 * Turns raw camera bytes into a square, upright photo and saves it to a temp file. Decoding,
 * rotation and cropping run on the computation scheduler. The save runs in the success callback on
 * the main thread. The view is told when processing starts and finishes, and whether the save
 * worked. The subscription joins mCompositeSubscription, the presenter's shared set.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.util.CameraUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.storage.TempFileUtils;
import com.solsator.mvp.RxMvpPresenter;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public class CameraDataPresenter extends RxMvpPresenter<CameraDataView> {

  /**
   * Used only to get the temp file location when saving.
   */
  private Context mContext;

  public CameraDataPresenter(Context context) {
    mContext = context;
  }

  public void savePhoto(final byte[] data) {
    mCompositeSubscription.add(Observable.just(data)
        .map(new Func1<byte[], Bitmap>() {
          @Override
          public Bitmap call(byte[] s) {
            // Decodes the whole byte array. If decoding fails and returns null, the getWidth()
            // call below throws and the error path reports savePhotoFailure.
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
            int rotate = CameraUtils.readPhotoOrientationRotate(data);

            // With no rotation needed, the matrix stays null and createBitmap applies no
            // transform.
            Matrix matrix = null;
            if (rotate > 0) {
              matrix = new Matrix();
              matrix.postRotate(rotate);
            }

            // Crop to a square of the shorter side, capped at 4096 pixels
            int minSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // For example, 4000x3000 gives 3000, and 5000x6000 gives min 5000, which is capped to
            // 4096.
            minSize = Math.min(minSize, 4096);

            int[] offset = new int[2];
            // Fills offset[0] and offset[1] with the crop origin. The result depends on rotate as
            // well as size, because the crop is cut from the unrotated bitmap.
            CameraUtils.rotateBitmapOffsetByMinSize(offset, bitmap, rotate, minSize);

            // Crops minSize by minSize from the offset and applies the rotation. The true flag
            // asks for filtering when the matrix transforms the pixels.
            Bitmap result = Bitmap.createBitmap(bitmap, offset[0], offset[1], minSize, minSize,
                matrix, true);
            // createBitmap can return the source itself when nothing changes. Recycling is skipped
            // in that case so the returned bitmap stays usable.
            if (result != bitmap) {
              bitmap.recycle();
            }
            return result;
          }
        })
        .compose(RxSchedulers.<Bitmap>applyComputationToMainThreadSchedulers())
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            getMvpView().processingPhotoStart();
          }
        })
        .doAfterTerminate(new Action0() {
          @Override
          public void call() {
            getMvpView().processingPhotoFinish();
          }
        })
        .subscribe(new ActionOnSubscriber<Bitmap>() {
          @Override
          protected void success(Bitmap result) {
            try {
              // The file write happens here on the main thread. Any exception from getting or
              // writing the file is reported to the crash platform and then to the view.
              File photoFile = TempFileUtils.getTempFile(mContext);
              FileUtils.saveBitmapToFile(result, photoFile);

              getMvpView().savePhotoSuccess(photoFile);
            } catch (Exception e) {
              CrashPlatform.postCatchedException(e);
              getMvpView().savePhotoFailure(e);
            }
          }

          @Override
          protected void error(Throwable e) {
            super.error(e);
            getMvpView().savePhotoFailure(e);
          }
        }));
  }
}
