/*
 * Lets the user collect picture paths from the same folder tabs as the single-picture gallery,
 * reusing CustomGalleryActivity's loader and grouping after storage permission is granted. Each
 * tile tap adds a Photo to SelectedPicListAdapter, a horizontal strip, and every add or remove
 * refreshes the action text through updateStartText. The action text shows the count out of the
 * maximum and is enabled from the minimum up. onStartClick turns the strip's Photos back into
 * paths for SelectPuzzleModeActivity, and a successful result from that step is forwarded to this
 * screen's caller.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.puzzle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.model.Photo;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.gallery.CustomGalleryActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.gallery.GalleryPagerAdapter;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.puzzle.choose_mode.SelectPuzzleModeActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Picks 2 to 4 pictures from the phone's albums for a puzzle; the chosen ones line up at the
 * bottom, where a tap on a picture's cross takes it out again. The puzzle made from them comes
 * back as this screen's result. Lambdas stand for listeners here, because
 * GalleryPermissionSubscriber is the permission subscriber.
 */
public class PuzzleSelectPicActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener {

    /**
     * updateStartText enables the start text from this count, and onStartClick checks it again
     * before moving on.
     */
    private static final int MIN_COUNT = 2;
    /**
     * onClick refuses taps once the strip holds this many pictures; the label also shows it as the
     * total.
     */
    private static final int MAX_COUNT = 4;
    private static final int REQUEST_PUZZLE_MODE = 1;

    TextView mTitleTvText;
    TextView mActionText1;
    TabLayout mFloderTab;
    ViewPager mVpImages;
    RecyclerView mSelectedPicListView;
    /**
     * mHeight, mPadding and mTextSize are applied to the action text in onCreate, and the text
     * size is taken as raw pixels.
     */
    int mHeight;
    int mPadding;
    int mTextSize;

    private Unbinder mUnbinder;
    private SelectedPicListAdapter mSelectedPicListAdapter;
    /**
     * Null until the first cursor is grouped, which keeps later cursors from rebuilding the tabs.
     */
    private HashMap<String, ArrayList<String>> mImagesByFolder;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PuzzleSelectPicActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_select_pic);
        mUnbinder = ButterKnife.bind(this);
        mTitleTvText.setText(R.string.puzzle_select_pic);
        // The title bar's action text serves as this screen's start control.
        mActionText1.setVisibility(View.VISIBLE);
        mActionText1.setHeight(mHeight);
        mActionText1.setPadding(mPadding, 0, mPadding, 0);
        mActionText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        mSelectedPicListAdapter = new SelectedPicListAdapter();
        mSelectedPicListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Removes the entry at the clicked position, then refreshes the count and the enabled
            // state.
            mSelectedPicListAdapter.remove(position);
            updateStartText();
        });
        mSelectedPicListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSelectedPicListView.setAdapter(mSelectedPicListAdapter);
        // Sets the first label with zero pictures, so the start text begins disabled.
        updateStartText();

        // The loader starts only after the subscriber sees the permission granted.
        getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new GalleryPermissionSubscriber(this));
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    private void updateStartText() {
        int count = mSelectedPicListAdapter.getData().size();
        // With three pictures the format gets (3, 4). With zero or one picture the text is
        // disabled.
        mActionText1.setText(getString(R.string.format_puzzle_start, count, MAX_COUNT));
        mActionText1.setEnabled(count >= MIN_COUNT);
    }

    void onBackClick() {
        finish();
    }

    /**
     * Paths are taken in strip order, and that order is the order the puzzle step places them.
     */
    void onStartClick() {
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : mSelectedPicListAdapter.getData()) {
            paths.add(photo.path);
        }
        // A second check on the count, for when this runs while the strip holds fewer than the
        // minimum.
        if (paths.size() < MIN_COUNT) {
            ToastUtils.showToast(getString(R.string.format_puzzle_min_count, MIN_COUNT));
            return;
        }
        SelectPuzzleModeActivity.start(this, paths, REQUEST_PUZZLE_MODE);
    }

    /**
     * A gallery tile was tapped; its tag is the picture's path.
     */
    @Override
    public void onClick(View view) {
        String path = (String) view.getTag();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // With four pictures chosen, a fifth tap only shows the toast and adds nothing.
        if (mSelectedPicListAdapter.getData().size() >= MAX_COUNT) {
            ToastUtils.showToast(getString(R.string.format_puzzle_max_count, MAX_COUNT));
            return;
        }
        // No duplicate check is made, so tapping the same tile twice adds the same path twice.
        mSelectedPicListAdapter.addData(new Photo(path));
        // Scrolls the strip to the new last item so the latest pick stays in view.
        mSelectedPicListView.scrollToPosition(mSelectedPicListAdapter.getData().size() - 1);
        updateStartText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from the mode step keeps the current selection so it can be edited and tried
        // again.
        if (requestCode == REQUEST_PUZZLE_MODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Same image query as the single-picture gallery: all images, newest first.
        return CustomGalleryActivity.createImagesLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Builds the tabs only once; later cursors and null cursors are ignored.
        if (mImagesByFolder != null || data == null) {
            return;
        }
        mImagesByFolder = CustomGalleryActivity.groupByFolder(data);
        // The activity serves as both the context and the tile click listener, so taps land in
        // onClick.
        mVpImages.setAdapter(new GalleryPagerAdapter(this, this, mImagesByFolder));
        mFloderTab.setupWithViewPager(mVpImages);
    }

    /**
     * Nothing is released; the grouped paths and the adapter stay in use.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Runs when the result comes back; both the failure path and a false result show the toast and
     * close the activity.
     */
    static class GalleryPermissionSubscriber extends ActionOnSubscriber<Boolean> {
        final PuzzleSelectPicActivity activity;

        GalleryPermissionSubscriber(PuzzleSelectPicActivity activity) {
            this.activity = activity;
        }

        protected void error(Throwable error) {
            super.error(error);
            ToastUtils.showToast("相册权限已禁止");
            this.activity.finish();
        }

        /**
         * A true result starts loader 0 with the activity as its callbacks. If that loader already
         * exists, initLoader reuses it.
         */
        protected void success(Boolean result) {
            if (result.booleanValue()) {
                this.activity.getSupportLoaderManager().initLoader(0, null, this.activity);
            } else {
                ToastUtils.showToast("相册权限已禁止");
                this.activity.finish();
            }
        }
    }
}
