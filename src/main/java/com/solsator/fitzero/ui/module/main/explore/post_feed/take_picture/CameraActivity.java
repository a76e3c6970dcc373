/*
 * Runs a square camera preview with a horizontal strip of the latest album photos, and hands every
 * photo it produces on to an editing screen. A capture goes to CameraDataPresenter; once the file
 * is saved, it opens the sticker step directly. A tapped album photo opens the ratio cropper, and
 * the gallery and puzzle buttons open their own screens; all of these are started under
 * REQUEST_EDIT. An OK result from any of them is passed straight back to whoever opened this
 * screen. The camera runs only between onResume and onPause, and the controls in mNeedDisableViews
 * are off from the shutter press until the camera opens or processing finishes.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.cameraview.Callback;
import com.google.android.cameraview.CameraView;
import com.google.android.cameraview.SimpleCallback;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.model.Photo;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.StickerThemeSelectorActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.choose_ratio.PhotoRatioActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.gallery.CustomGalleryActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.puzzle.PuzzleSelectPicActivity;
import com.solsator.fitzero.rebirth.ui.widget.SquareFrameLayout;
import com.solsator.mvp.LceView;

import java.io.File;
import java.util.List;

/**
 * The post's camera: takes a square photo, or takes one from the album (the latest ones are listed
 * under the shutter), or makes a puzzle of several. Each goes on to the sticker step; the edited
 * photo comes back to the post screen as this screen's result (request 123).
 */
public class CameraActivity extends BaseActivity implements CameraDataView, LceView<List<Photo>>, Callback {

    /**
     * Public so the opening screen can match its onActivityResult against it;
     * PostFeedGuideActivity also opens itself with this code so the camera's result can be
     * forwarded.
     */
    public static final int REQUEST_CODE = 123;
    /**
     * One request code for every editing branch (album photo, gallery, puzzle, saved capture), so
     * onActivityResult handles them all with a single check.
     */
    private static final int REQUEST_EDIT = 1;
    /**
     * How many of the newest album photos the strip asks the photo presenter for.
     */
    private static final int RECENT_PHOTO_COUNT = 20;

    ImageView mIvBack;
    ImageView mIvFlash;
    ImageView mIvSwitchCamera;
    SquareFrameLayout mSflPreviewParent;
    CameraView mCvCamera;
    ImageView mIvAnimViewTop;
    ImageView mIvAnimViewBottom;
    ImageView mBtnGallery;
    RecyclerView mRvPhotos;
    ImageView mIvCapture;
    ImageView mBtnPuzzle;
    /**
     * Controls turned off by onCapture and turned on again by onCameraOpened or
     * processingPhotoFinish.
     */
    List<View> mNeedDisableViews;

    private Unbinder mUnbinder;
    private CameraDataPresenter mCameraDataPresenter;
    private PhotoPresenter mPhotoPresenter;
    private PhotoListAdapter mPhotoListAdapter;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        mUnbinder = ButterKnife.bind(this);
        mCvCamera.addCallback(new SimpleCallback(this));

        mPhotoListAdapter = new PhotoListAdapter();
        // The position indexes the adapter's current list, so a tap stays correct after
        // showContent replaces that list.
        mPhotoListAdapter.setOnItemClickListener((adapter, view, position) ->
                PhotoRatioActivity.start(this, mPhotoListAdapter.getData().get(position).path, REQUEST_EDIT));
        mRvPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvPhotos.setAdapter(mPhotoListAdapter);

        // Two presenters report to this activity: one saves captured bytes through CameraDataView,
        // the other loads recent photos through LceView.
        mCameraDataPresenter = new CameraDataPresenter(this);
        mCameraDataPresenter.attachView(this);
        mPhotoPresenter = new PhotoPresenter(this);
        mPhotoPresenter.attachView(this);
        // The strip is filled only when read permission is granted; if it is refused, the strip
        // stays empty and capture still works.
        getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new ActionOnSubscriber<Boolean>() {
                    @Override
                    protected void success(Boolean granted) {
                        if (granted) {
                            mPhotoPresenter.getPhotos(RECENT_PHOTO_COUNT);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started here and stopped in onPause, so the camera is released whenever another screen,
        // such as the sticker step, covers this one, and reopened when the user comes back.
        mCvCamera.start();
    }

    @Override
    protected void onPause() {
        mCvCamera.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mCameraDataPresenter.detachView();
        mPhotoPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    void onBack() {
        finish();
    }

    /**
     * Turns through flash off, on and auto; the icon's level shows which.
     */
    void onOpenFlash() {
        // Cycles OFF to ON, ON to AUTO, and any other value back to OFF. The flash constant itself
        // is used as the icon level, so the drawable's levels must match those constants.
        int flash;
        switch (mCvCamera.getFlash()) {
            case CameraView.FLASH_OFF:
                flash = CameraView.FLASH_ON;
                break;
            case CameraView.FLASH_ON:
                flash = CameraView.FLASH_AUTO;
                break;
            default:
                flash = CameraView.FLASH_OFF;
                break;
        }
        mCvCamera.setFlash(flash);
        mIvFlash.setImageLevel(flash);
    }

    void onSwitchCamera() {
        // Only front and back are toggled; any facing other than front becomes front's opposite,
        // back.
        mCvCamera.setFacing(mCvCamera.getFacing() == CameraView.FACING_FRONT
                ? CameraView.FACING_BACK : CameraView.FACING_FRONT);
    }

    void onOpenGallery() {
        // Whatever photo the gallery produces comes back under REQUEST_EDIT and is forwarded by
        // onActivityResult.
        CustomGalleryActivity.start(this, REQUEST_EDIT);
    }

    void onOpenPuzzle() {
        PuzzleSelectPicActivity.start(this, REQUEST_EDIT);
    }

    void onCapture() {
        // Controls are turned off before takePicture so they cannot be pressed again while a
        // capture is pending; processingPhotoFinish or onCameraOpened turns them back on.
        setViewsEnabled(false);
        mCvCamera.takePicture();
    }

    private void setViewsEnabled(boolean enabled) {
        for (View view : mNeedDisableViews) {
            view.setEnabled(enabled);
        }
    }

    // Callback of the camera view

    @Override
    public void onCameraOpened(CameraView cameraView) {
        // This also turns the controls on again if the camera reopens in the middle of a capture,
        // for example after returning from another screen.
        setViewsEnabled(true);
    }

    @Override
    public void onCameraClosed(CameraView cameraView) {
    }

    @Override
    public void onPictureTaken(CameraView cameraView, byte[] data) {
        // The raw image bytes go to the presenter, which answers through the CameraDataView
        // methods below.
        mCameraDataPresenter.savePhoto(data);
    }

    // CameraDataView

    /**
     * The shutter closes over the preview while the photo is cut and saved.
     */
    @Override
    public void processingPhotoStart() {
        mIvAnimViewTop.setVisibility(View.VISIBLE);
        mIvAnimViewBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void processingPhotoFinish() {
        mIvAnimViewTop.setVisibility(View.GONE);
        mIvAnimViewBottom.setVisibility(View.GONE);
        setViewsEnabled(true);
    }

    @Override
    public void savePhotoSuccess(File file) {
        // Camera photos are square, so the ratio passed on is 1f and the ratio step is skipped.
        StickerThemeSelectorActivity.start(this, file.getAbsolutePath(), 1f, REQUEST_EDIT);
    }

    @Override
    public void savePhotoFailure(Throwable throwable) {
        // Only a toast is shown; the screen stays open so the user can try again.
        ToastUtils.showToast(R.string.bitmap_load_error_need_retry);
    }

    // The latest photos of the album

    @Override
    public void showContent(List<Photo> photos) {
        // Replaces the strip's whole list with the newest photos.
        mPhotoListAdapter.setNewData(photos);
    }

    /**
     * An empty album leaves the strip unchanged, and so does a failed load in showError.
     */
    @Override
    public void showEmpty() {
    }

    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
    }

    @Override
    public void dismissLoading(boolean pullToRefresh) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit closes this screen; after a cancel the user is back here with the
        // camera restarted in onResume. The edit's data Intent is passed on as it is, so the
        // opener receives the sticker step's extras.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
