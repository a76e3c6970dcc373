/*
 * Shows one picture from a URL full screen with a grow-from-thumbnail animation. startSmooth
 * stores the thumbnail's screen position and size as extras and switches off the window
 * transition. onCreate passes them to SmoothPhotoView.setOriginalInfo and runs transformIn. The
 * transform, tap and long-press listeners each get this activity. loadOriginal fetches the URL as
 * a bitmap through Glide into mBitmap and the view, and showSaveImageBottomSheet saves mBitmap
 * under a timestamped name.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.image_viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.dialog.BottomDialogFragment;
import com.solsator.fitzero.ui.widget.photoview.SmoothPhotoView;

/**
 * Shows one feed picture full screen. It grows out of the tapped thumbnail, loads the full-size
 * picture, and shrinks back into the thumbnail on a tap or back; a long press offers to save the
 * picture to the album.
 */
public class ViewAndSavePictureActivity extends BaseActivity {

    /**
     * Extras: the picture URL, the thumbnail's [x, y] on screen, and its [width, height].
     */
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_LOCATION = "extra_location";
    private static final String EXTRA_SIZE = "extra_size";

    SmoothPhotoView mPvPicture;

    /**
     * Null until Glide delivers the bitmap; it is what the save option writes out.
     */
    Bitmap mBitmap;
    String mOriginalUrl;

    private Unbinder mUnbinder;

    /**
     * thumbnail is the view the picture grows out of and shrinks back into.
     */
    public static void startSmooth(Context context, String url, View thumbnail) {
        // getLocationOnScreen fills index 0 with x and index 1 with y.
        int[] location = new int[2];
        thumbnail.getLocationOnScreen(location);
        Intent intent = new Intent(context, ViewAndSavePictureActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCATION, location);
        intent.putExtra(EXTRA_SIZE, new int[]{thumbnail.getWidth(), thumbnail.getHeight()});
        context.startActivity(intent);
        // The zero transition applies only when the context is an Activity, which leaves the grow
        // animation as the visible transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_and_save_picture);
        mUnbinder = ButterKnife.bind(this);

        mOriginalUrl = getIntent().getStringExtra(EXTRA_URL);
        int[] location = getIntent().getIntArrayExtra(EXTRA_LOCATION);
        int[] size = getIntent().getIntArrayExtra(EXTRA_SIZE);
        // The order is width, height, x, y, as unpacked from the two arrays.
        mPvPicture.setOriginalInfo(size[0], size[1], location[0], location[1]);
        mPvPicture.setTransformListener(new ViewAndSavePictureActivityTransformListener(this));
        mPvPicture.setOnViewTapListener(new ViewAndSavePictureActivityTapListener(this));
        mPvPicture.setOnLongClickListener(new ViewAndSavePictureActivityLongClickListener(this));
        // Starts the grow animation only after every listener is attached.
        mPvPicture.transformIn();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * Shrinks the picture back into its thumbnail; the screen closes when that ends.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not close the screen directly.
        mPvPicture.transformOut();
    }

    @Override
    public void finish() {
        super.finish();
        // Switches off the exit animation after the shrink has already played.
        overridePendingTransition(0, 0);
    }

    void loadOriginal(String url) {
        Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mBitmap = resource;
                // The load can finish after onDestroy's unbind has cleared the bound field, so the
                // view is set only while it exists; mBitmap is stored either way.
                if (mPvPicture != null) {
                    mPvPicture.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // On failure mBitmap stays null, and the view keeps whatever it showed before.
                ToastUtils.showToast(R.string.load_image_error);
            }
        });
    }

    void showSaveImageBottomSheet() {
        // The clicked option is recognised by comparing its text with this string.
        final String saveText = getString(R.string.save_image);
        BottomDialogFragment dialog = BottomDialogFragment.newInstance(saveText);
        dialog.setOnItemClickListener(new BottomDialogFragment.OnItemClickListener() {
            @Override
            public void onItemOptionClick(String text, int position) {
                if (saveText.equals(text)) {
                    // The file name uses the current time in milliseconds, so saves made at
                    // different moments get different names.
                    boolean saved = FileUtils.saveBitmap(mBitmap, "fitzero_" + System.currentTimeMillis() + ".jpg", true);
                    ToastUtils.showToast(saved ? R.string.save_image_success : R.string.save_image_failure);
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }
}
