/*
 * Shows a File passed as an extra in a zoomable PhotoView, loaded from its file URI, with the
 * ExImageView hidden. A tap on the photo toggles the title bar. onDeleteClick finishes with
 * RESULT_OK and no data. onBackClick finishes without setting a result, so the caller can tell the
 * two outcomes apart only by the result code. start always uses the fixed request code 127.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.image_viewer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows the photo attached to a post full screen, to zoom into; the bin removes it from the post
 * (RESULT_OK for request 127). A tap shows or hides the title bar.
 */
public class ViewPictureActivity extends BaseActivity {

    private static final String EXTRA_FILE = "extra_file";
    /**
     * Fixed rather than chosen by the caller, so the caller's onActivityResult must match 127 to
     * see a delete.
     */
    private static final int REQUEST_CODE = 127;

    FrameLayout mFlRoot;
    FrameLayout mFlTitle;
    PhotoView mPvPicture;
    ExImageView mFvImage;

    private Unbinder mUnbinder;

    public static void start(Activity activity, File file) {
        Intent intent = new Intent(activity, ViewPictureActivity.class);
        intent.putExtra(EXTRA_FILE, file);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_picture);
        mUnbinder = ButterKnife.bind(this);
        // Read back as the Serializable File that start stored, then turned into a file URI for
        // the PhotoView.
        File file = (File) getIntent().getSerializableExtra(EXTRA_FILE);
        mPvPicture.setImageURI(Uri.fromFile(file));
        mPvPicture.setOnViewTapListener((view, x, y) -> onClickRoot());
        // The PhotoView shows the picture, so the ExImageView from the layout is hidden.
        mFvImage.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the base teardown so the bound views are released while the activity
        // still exists.
        mUnbinder.unbind();
        super.onDestroy();
    }

    void onClickRoot() {
        // Each call flips the title bar between VISIBLE and GONE.
        mFlTitle.setVisibility(mFlTitle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onBackClick() {
        finish();
    }

    void onDeleteClick() {
        // An OK result with no data is the only signal the caller gets that the picture should be
        // removed.
        setResult(RESULT_OK);
        finish();
    }
}
