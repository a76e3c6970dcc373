package com.solsator.fitzero.ui.profile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edmodo.cropper.CropImageView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.util.CameraUtils;

import java.io.File;
import java.io.IOException;

/**
 * Crops a picture to a square, for an avatar. The cropped picture is written to the given file,
 * which comes back under extra_original_file.
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_ORIGINAL_FILE = "extra_original_file";
    private static final String EXTRA_CROPPED_FILE = "extra_cropped_file";

    CropImageView mCropView;
    View mBackBtn;
    TextView mCropBtn;

    private File mCroppedFile;

    public static void startForResult(Fragment fragment, int requestCode, File originalFile, File croppedFile) {
        Intent intent = new Intent(fragment.getContext(), CropImageActivity.class);
        intent.putExtra(EXTRA_ORIGINAL_FILE, originalFile);
        intent.putExtra(EXTRA_CROPPED_FILE, croppedFile);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_avatar);
        ButterKnife.bind(this);
        mCroppedFile = (File) getIntent().getSerializableExtra(EXTRA_CROPPED_FILE);
        File originalFile = (File) getIntent().getSerializableExtra(EXTRA_ORIGINAL_FILE);
        Bitmap bitmap = originalFile == null ? null : CameraUtils.getAutoRotateBitmap(originalFile.getAbsolutePath());
        if (bitmap == null) {
            ToastUtils.showToast(R.string.bitmap_load_error_need_retry);
            finish();
            return;
        }
        mCropView.setFixedAspectRatio(true);
        mCropView.setAspectRatio(1, 1);
        mCropView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.crop_btn) {
            try {
                FileUtils.saveBitmapToFile(mCropView.getCroppedImage(), mCroppedFile);
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ORIGINAL_FILE, mCroppedFile));
                finish();
            } catch (IOException e) {
                ToastUtils.showToast(R.string.bitmap_load_error_need_retry);
            }
        }
    }
}
