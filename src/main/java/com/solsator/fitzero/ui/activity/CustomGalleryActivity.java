/*
 * Lists device images from MediaStore grouped by folder, one ViewPager page per folder under a tab
 * strip, and forwards a pick to the next screen. onCreate starts a CursorLoader over external
 * images; when the cursor arrives, loadFolders groups the paths by folder name once and sets up
 * the GalleryPagerAdapter. Clicks carry an image path in the view tag: an empty tag opens
 * CustomCameraActivity, otherwise CustomPhotoShowActivity gets the path. When either returns
 * RESULT_OK, this screen finishes with RESULT_OK as well.
 */
package com.solsator.fitzero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.gallery.GalleryPagerAdapter;
import com.solsator.fitzero.util.CameraUtils;

import java.util.ArrayList;
import java.util.HashMap;
import com.solsator.fitzero.ui.base.BaseActivity;

/**
 * 相册
 */
public class CustomGalleryActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    /**
     * Only the id, folder name and file path columns are queried; loadFolders looks up the last
     * two by name.
     */
    private static final String[] PROJECTION = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    /**
     * Maps folder name to image paths; built once from the first non-null cursor and never rebuilt
     * on later loads.
     */
    private HashMap<String, ArrayList<String>> imagesByFolder;

    private int fromWhere;

    public static void start(Object from, int fromWhere) {
        start(from, fromWhere, null);
    }

    /**
     * Builds the intent from the application context, stores fromWhere, merges the optional
     * extras, and starts it for result with request code 122 from either an Activity or a support
     * Fragment; any other object starts nothing.
     */
    public static void start(Object from, int fromWhere, Bundle data) {
        Intent intent = new Intent(AppConfig.getContext(), CustomGalleryActivity.class);
        intent.putExtra("extra_camera_from_where", fromWhere);

        if (data != null) {
            intent.putExtras(data);
        }

        if (from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, 122);
        } else if (from instanceof Fragment) {
            ((Fragment) from).startActivityForResult(intent, 122);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gallery);
        initViews();
        getSupportLoaderManager().initLoader(0, null, this);
        fromWhere = getIntent().getIntExtra("extra_camera_from_where", 0);

        // The upload-entry event is tracked only when the caller wants more than a bare photo.
        if(!CameraUtils.isOnlySelectPhoto(fromWhere)) {
            EventTracker.getInstance().trackEvent(this, "picupload_entry");
        }
    }

    private void initViews() {
        findViewById(R.id.gallery_iv_back).setOnClickListener(this);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.gallery_floder_tab);
        viewPager = (ViewPager) findViewById(R.id.gallery_floder_images);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gallery_iv_back) {
            onBackPressed();
        } else {
            // A view tag holds an image path; an empty or null tag marks the camera entry, which
            // opens CustomCameraActivity with all of this screen's extras.
            String path = (String) view.getTag();
            if (TextUtils.isEmpty(path)) {
                CustomCameraActivity.start(this, getIntent());
            } else {
                // The path is added to this activity's own intent so that all its extras,
                // fromWhere included, travel on to CustomPhotoShowActivity.
                getIntent().putExtra("extra_image_path", path);
                CustomPhotoShowActivity.start(this, getIntent().getExtras());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 123 comes from CustomCameraActivity.start; on RESULT_OK from it or from request
                // 124, this screen also closes with RESULT_OK.
                case 123:
                case 124:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries all external images with no selection and no sort order, so rows come in the
        // provider's default order.
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor data) {
        loadFolders(loader, data);
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {
    }

    public void loadFolders(android.support.v4.content.Loader<Cursor> loader, Cursor data) {
        // The null check on imagesByFolder makes every later cursor delivery do nothing.
        if (imagesByFolder == null && data != null) {
            imagesByFolder = new HashMap<>();

            int folderIndex = data.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int pathIndex = data.getColumnIndex(MediaStore.Images.Media.DATA);

            // Rewinds before iterating, since a delivered cursor may already have been moved.
            data.moveToPosition(-1);

            while (data.moveToNext()) {
                String folderName = data.getString(folderIndex);
                String path = data.getString(pathIndex);

                // A folder's first path starts its list, and each later one is inserted at index
                // 0, so every list ends up in reverse cursor order: rows A, B, C in one folder
                // give [C, B, A].
                if (!imagesByFolder.containsKey(folderName)) {
                    ArrayList<String> images = new ArrayList<>();
                    images.add(path);
                    imagesByFolder.put(folderName, images);
                } else {
                    imagesByFolder.get(folderName).add(0, path);
                }
            }

            // The adapter and the tabs are set once, after every row has been grouped.
            viewPager.setAdapter(new GalleryPagerAdapter(this, this, imagesByFolder));
            tabStrip.setViewPager(viewPager);
        }
    }
}
