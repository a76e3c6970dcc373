/*
 * Lets the user pick one picture from the device's images, grouped as one tab per album folder
 * with a page of tiles each, and passes it on to the ratio step. onCreate asks for storage read
 * permission, and GalleryPermissionSubscriber starts loader 0 only when that is granted. The first
 * cursor the loader delivers is grouped once into mImagesByFolder, which fills the pager and the
 * tabs. A tile tap reaches onClick with the picture's path, and a successful result from the ratio
 * step is returned to this screen's caller as it is. createImagesLoader and groupByFolder are
 * static, so PuzzleSelectPicActivity runs the same query and grouping.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.choose_ratio.PhotoRatioActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Picks a picture from the phone's albums, one tab per folder, then has its ratio chosen. The
 * result of the later steps (the edited picture) is handed back unchanged. Lambdas stand for
 * listeners here, because GalleryPermissionSubscriber is the permission subscriber.
 */
public class CustomGalleryActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener {

    /**
     * Request code for the ratio step; onActivityResult forwards a result only when it carries
     * this code.
     */
    private static final int REQUEST_PHOTO_RATIO = 1;
    /**
     * groupByFolder finds the folder name and DATA path columns by name, so both must stay in this
     * projection.
     */
    private static final String[] PROJECTION = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};

    private TabLayout mFolderTab;
    private ViewPager mVpImages;
    /**
     * Null until the first cursor has been grouped; onLoadFinished uses that null as its
     * build-once guard.
     */
    private HashMap<String, ArrayList<String>> mImagesByFolder;

    /**
     * The caller gets RESULT_OK with the ratio step's data under requestCode, or no OK result if
     * the user backs out.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CustomGalleryActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_gallery);
        // The title's back arrow acts like the system back key.
        findViewById(R.id.title_iv_back).setOnClickListener(v -> onBackPressed());
        mFolderTab = (TabLayout) findViewById(R.id.gallery_floder_tab);
        mVpImages = (ViewPager) findViewById(R.id.gallery_floder_images);

        // No loader starts here; loading begins only in the subscriber's success branch, once
        // permission is granted.
        getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new GalleryPermissionSubscriber(this));
    }

    /**
     * A tile was tapped; its tag is the picture's path.
     */
    @Override
    public void onClick(View view) {
        String path = (String) view.getTag();
        // Views with a null or empty tag are ignored, so only tiles that carry a path open the
        // ratio step.
        if (!TextUtils.isEmpty(path)) {
            PhotoRatioActivity.start(this, path, REQUEST_PHOTO_RATIO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as a cancel, keeps the gallery open so another picture can be
        // picked.
        if (requestCode == REQUEST_PHOTO_RATIO && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * The phone's pictures, newest first.
     */
    public static Loader<Cursor> createImagesLoader(Context context) {
        // No selection is given, so every image in external storage is queried, sorted by
        // DATE_ADDED descending.
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    /**
     * The pictures' paths by album folder, in the cursor's order.
     */
    public static HashMap<String, ArrayList<String>> groupByFolder(Cursor data) {
        // A HashMap gives no order across folders, but each list keeps cursor order. Rows
        // (Camera,a), (Shots,b), (Camera,c) give Camera=[a,c] and Shots=[b]. A null bucket name
        // becomes the null key.
        HashMap<String, ArrayList<String>> imagesByFolder = new HashMap<>();
        int folderIndex = data.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        int pathIndex = data.getColumnIndex(MediaStore.Images.Media.DATA);
        // Rewinds first, so the whole cursor is read even if it was moved before or is delivered
        // again.
        data.moveToPosition(-1);
        while (data.moveToNext()) {
            String folderName = data.getString(folderIndex);
            ArrayList<String> images = imagesByFolder.get(folderName);
            if (images == null) {
                images = new ArrayList<>();
                imagesByFolder.put(folderName, images);
            }
            images.add(data.getString(pathIndex));
        }
        return imagesByFolder;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The id is not checked; every loader made here is the image query.
        return createImagesLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Built once, from the first cursor.
        if (mImagesByFolder != null || data == null) {
            // A later cursor, for example after the media store changes, leaves the tabs and pages
            // as they are.
            return;
        }
        mImagesByFolder = groupByFolder(data);
        // The activity is passed twice, once as the context and once as the click listener whose
        // onClick receives the tile taps.
        mVpImages.setAdapter(new GalleryPagerAdapter(this, this, mImagesByFolder));
        // The tabs are linked after the adapter is set, so the tab titles come from that adapter's
        // pages.
        mFolderTab.setupWithViewPager(mVpImages);
    }

    /**
     * Nothing is released here, so the grouped paths and the adapter stay in use.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Handles the gallery permission result. When granted, it starts loader 0 with the activity as its
     * callbacks. Otherwise it shows a toast and finishes the activity.
     */
    static class GalleryPermissionSubscriber extends ActionOnSubscriber<Boolean> {
        final CustomGalleryActivity activity;

        GalleryPermissionSubscriber(CustomGalleryActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void success(Boolean granted) {
            if (granted.booleanValue()) {
                // initLoader with id 0 makes the activity the loader's callbacks, and its
                // onLoadFinished fills the pager.
                this.activity.getSupportLoaderManager().initLoader(0, null, this.activity);
                return;
            }
            ToastUtils.showToast("相册权限已禁止");
            this.activity.finish();
        }

        @Override
        protected void error(Throwable throwable) {
            // The base error handling runs first; after it the toast and finish follow, the same
            // as a refusal.
            super.error(throwable);
            ToastUtils.showToast("相册权限已禁止");
            this.activity.finish();
        }
    }
}
