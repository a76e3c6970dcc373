/*
 * Loads the picture named by the path extra into a CropView and sets the crop viewport to the
 * ratio chosen in PhotoRatioSelector. "Next" crops the picture, writes it to a temp file, and
 * opens StickerThemeSelectorActivity with that path and the same ratio. An OK result from the
 * sticker step is returned with its data Intent, and this screen closes. If the picture can't be
 * loaded, a toast is shown and the screen closes at once; if saving fails, a toast is shown and
 * the screen stays open.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.choose_ratio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lyft.android.scissors.CropView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.api.storage.TempFileUtils;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.StickerThemeSelectorActivity;
import com.solsator.fitzero.ui.widget.photoview.PhotoRatioSelector;
import com.solsator.fitzero.util.CameraUtils;

import java.io.File;
import java.io.IOException;

/**
 * Crops a picture to the ratio the user picks (3:2, 3:4 or 1:1, width to height), then hands it on
 * to the sticker step. The edited picture comes back as this screen's result.
 */
public class PhotoRatioActivity extends BaseActivity implements PhotoRatioSelector.OnRatioChangedListener {

    private static final String EXTRA_IMAGE_PATH = "extra_image_path";
    /**
     * The only request this screen starts; onActivityResult checks for it.
     */
    private static final int REQUEST_ADD_STICKER = 1;

    TextView mTitleTv;
    TextView mContinueBtn;
    PhotoRatioSelector mRatioSelector;
    CropView mPhotoView;

    private Unbinder mUnbinder;
    private Bitmap mBitmap;

    public static void start(Activity activity, String imagePath, int requestCode) {
        Intent intent = new Intent(activity, PhotoRatioActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_ratio);
        mUnbinder = ButterKnife.bind(this);
        mTitleTv.setText(R.string.choose_photo_ratio);
        mContinueBtn.setText(R.string.next_step);

        mBitmap = CameraUtils.getAutoRotateBitmap(getIntent().getStringExtra(EXTRA_IMAGE_PATH));
        // A picture that can't be loaded closes the screen before the listener is set, so
        // onRatioChanged never runs without an image.
        if (mBitmap == null) {
            ToastUtils.showToast(R.string.bitmap_load_error_need_retry);
            finish();
            return;
        }
        mPhotoView.setImageBitmap(mBitmap);
        mRatioSelector.setOnRatioChangedListener(this);
        // Sets the viewport once by hand for the ratio the selector starts with.
        onRatioChanged(mRatioSelector.getCurrentRatio());
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onRatioChanged(float ratio) {
        mPhotoView.setViewportRatio(ratio);
    }

    void onClick(View view) {
        if (view.getId() == R.id.iv_title_back) {
            finish();
        } else if (view.getId() == R.id.tv_title_action) {
            // The ratio is read and sent on with the crop, so the sticker screen sizes its
            // container to match. For example, 3:4 is 0.75, which gives a container 0.75 times as
            // wide as it is high.
            float ratio = mRatioSelector.getCurrentRatio();
            String croppedPath = saveCropped(mPhotoView.crop());
            // On failure the screen stays open, so the user can press "Next" again.
            if (croppedPath == null) {
                ToastUtils.showToast(R.string.bitmap_load_error_need_retry);
            } else {
                StickerThemeSelectorActivity.start(this, croppedPath, ratio, REQUEST_ADD_STICKER);
            }
        }
    }

    private String saveCropped(Bitmap cropped) {
        try {
            // Each crop goes to a new temp file; an IOException from getting or writing that file
            // makes the method return null.
            File file = TempFileUtils.getTempFile(this);
            FileUtils.saveBitmapToFile(cropped, file);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the sticker step is cancelled, the user is back here and can pick another ratio. Only
        // OK passes the data Intent on and closes this screen, so the result reaches the camera
        // screen under its REQUEST_EDIT.
        if (requestCode == REQUEST_ADD_STICKER && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
