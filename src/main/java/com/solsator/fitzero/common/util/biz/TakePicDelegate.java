package com.solsator.fitzero.common.util.biz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.IntentUtils;
import com.solsator.fitzero.ui.activity.CropImageActivity;
import com.solsator.fitzero.ui.dialog.BottomDialogFragment;

import java.io.File;

/**
 * Gets a new picture for a screen: the user takes a photo or picks one from the gallery, then
 * crops it to the given width-to-height ratio. The screen hands each activity result to
 * onActivityResult; the crop's result comes back under REQUEST_CROP, and getCroppedFile gives
 * its file.
 */
public class TakePicDelegate {

    public static final int REQUEST_CAMERA = 3201;
    public static final int REQUEST_GALLERY = 3202;
    public static final int REQUEST_CROP = 3203;

    private final Activity mActivity;
    private float mCropRatio = 1;
    private File mPhotoFile;
    private File mCropFile;

    public TakePicDelegate(Activity activity) {
        mActivity = activity;
    }

    /** Width over height of the crop, 1.5 for 3 by 2. */
    public void setCropRatio(float cropRatio) {
        mCropRatio = cropRatio;
    }

    public void showDialog(FragmentManager fragmentManager) {
        BottomDialogFragment dialog = BottomDialogFragment.newInstance(
                mActivity.getString(R.string.avatar_picker_camera), mActivity.getString(R.string.avatar_picker_gallery));
        dialog.setOnItemClickListener(new BottomDialogFragment.OnItemClickListener() {
            @Override
            public void onItemOptionClick(String text, int position) {
                if (position == 0) {
                    mPhotoFile = FileUtils.getExternalTempImageFile();
                    mActivity.startActivityForResult(
                            IntentUtils.takePictureUseSystemCamera(mActivity, mPhotoFile), REQUEST_CAMERA);
                } else {
                    mActivity.startActivityForResult(IntentUtils.choosePictureInSystemGallery(), REQUEST_GALLERY);
                }
            }
        });
        dialog.show(fragmentManager);
    }

    /** A taken or picked picture goes on to the crop; other results are not this delegate's. */
    public void onActivityResult(int requestCode, Intent data) {
        Uri picture = null;
        if (requestCode == REQUEST_CAMERA && mPhotoFile != null && mPhotoFile.exists()) {
            picture = Uri.fromFile(mPhotoFile);
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            picture = data.getData();
        }
        if (picture != null) {
            mCropFile = FileUtils.getTempCropFile();
            Intent crop = new Intent(mActivity, CropImageActivity.class);
            crop.setData(picture);
            crop.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropFile));
            crop.putExtra(CropImageActivity.RATIO_X, Math.round(mCropRatio * 100));
            crop.putExtra(CropImageActivity.RATIO_Y, 100);
            mActivity.startActivityForResult(crop, REQUEST_CROP);
        }
    }

    /** The crop's output, as its result names it, else the file the crop was asked to write. */
    public File getCroppedFile(Intent data) {
        Uri output = data == null ? null : (Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return output != null && output.getPath() != null ? new File(output.getPath()) : mCropFile;
    }
}
