/*
 * Lets the user frame a captured photo with a theme sticker and add more stickers, then renders
 * the result to a new JPEG and passes it on to CustomPostFeedActivity. The photo path arrives in
 * the extra_temp_file_path extra and is shown in InteractPhotoContainer, while the sticker pager
 * reports choices through onStickerSelected and onStickerAdded. Continue snapshots the container's
 * drawing cache to a temp file and forwards this activity's extras with the new path and the theme
 * tag. A RESULT_OK for request 126 closes this screen with RESULT_OK, so the screens that opened
 * it close in turn.
 */
package com.solsator.fitzero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.StickerResult;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.ui.adapter.StickerCallbacks;
import com.solsator.fitzero.ui.adapter.StickerPagerAdapter;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.widget.InteractPhotoContainer;
import com.solsator.fitzero.ui.widget.viewgroup.viewpager.NonSwipeableViewPager;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.common.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import com.solsator.fitzero.ui.base.BaseActivity;

/**
 * 照片编辑: 添加主题和贴纸
 */
public class CustomPhotoEditActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, StickerCallbacks.OnStickerSelectListener {

    private TextView titleView;

    private View continueButton;

    private InteractPhotoContainer photoContainer;

    /**
     * Last theme chosen; on continue its id and name become the tag extras, and getSelectedSticker
     * returns it.
     */
    private StickerResult selectedSticker;
    /**
     * View of the chosen theme, kept so its selected state can be cleared when another theme is
     * picked.
     */
    private View selectedStickerView;
    private int fromWhere;

    /**
     * Starts for result with request code 125, which CustomCameraActivity answers by finishing
     * with RESULT_OK.
     */
    public static void start(Activity from, Bundle data) {
        Intent intent = new Intent(from, CustomPhotoEditActivity.class);
        intent.putExtras(data);
        from.startActivityForResult(intent, 125);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_photo_edit);
        String photoFilePath = getIntent().getStringExtra("extra_temp_file_path");
        fromWhere = getIntent().getIntExtra("extra_camera_from_where", 0);

        findViewById(R.id.photo_edit_iv_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.photo_edit_tv_title);

        continueButton = findViewById(R.id.photo_edit_tv_continue);
        continueButton.setOnClickListener(this);
        photoContainer = (InteractPhotoContainer) findViewById(R.id.photo_edit_container);

        NonSwipeableViewPager pager = (NonSwipeableViewPager) findViewById(R.id.photo_edit_vp_stickers);
        // The sticker adapter and the photo container both receive the same photo file path.
        pager.setAdapter(new StickerPagerAdapter(this, photoFilePath));
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.photo_edit_sliding_tab);
        tabStrip.setViewPager(pager);
        // Page changes switch the title between adding a theme (page 0) and adding stickers (any
        // other page).
        tabStrip.setOnPageChangeListener(this);
        photoContainer.setPhotoImage(new File(photoFilePath));

        EventTracker.getInstance().trackEvent(this, "picupload_framing");
        EventTracker.getInstance().trackEvent(this, "post_picitem_show", fromWhere);
    }

    @Override
    public void onStickerSelected(View view, StickerResult sticker) {
        // Only one theme view is marked selected at a time: the previous one is cleared before the
        // new one is marked.
        if (selectedStickerView != null) {
            selectedStickerView.setSelected(false);
        }
        selectedSticker = sticker;
        view.setSelected(true);
        selectedStickerView = view;
        //更新主题
        photoContainer.setThemeSticker(sticker);
    }

    @Override
    public void onStickerAdded(View view, StickerResult sticker) {
        //添加贴纸
        photoContainer.addChartletSticker(sticker);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_edit_iv_back:
                onBackPressed();
                break;
            case R.id.photo_edit_tv_continue:
                // A null path means the file could not be opened, and the screen stays as it is.
                String editedPhotoPath = saveEditedPhoto();
                if (!TextUtils.isEmpty(editedPhotoPath)) {
                    getIntent().putExtra("extra_temp_file_path", editedPhotoPath);
                    // Tag id and name are sent only while the container shows a theme sticker;
                    // otherwise they are 0 and null.
                    getIntent().putExtra("extra_tag_id", photoContainer.isThemeStickerShow() ? selectedSticker.id : 0L);
                    getIntent().putExtra("extra_tag_name", photoContainer.isThemeStickerShow() ? selectedSticker.name : null);
                    CustomPostFeedActivity.start(this, getIntent().getExtras());
                    // Disabled so repeated taps do not open the post screen twice;
                    // onActivityResult enables it again.
                    continueButton.setEnabled(false);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Enabled again for any returned result, including a cancel from the post screen.
        continueButton.setEnabled(true);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // On RESULT_OK for request 126, this screen finishes with RESULT_OK as well.
                case 126:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Hides the sticker backgrounds, copies the container's drawing cache into a new bitmap, and
     * writes it at JPEG quality 100 to a new temp file. Returns that file's absolute path once the
     * stream opens, or null when the file cannot be opened.
     */
    private String saveEditedPhoto() {
        File editedImageFile = FileUtils.getTempImageFile();
        Bitmap editedPhoto;
        photoContainer.setStickersBackgroundGone();
        photoContainer.setDrawingCacheEnabled(true);
        photoContainer.buildDrawingCache(true);
        // The cache is copied before it is disabled, because disabling the drawing cache discards
        // the bitmap it returned.
        editedPhoto = Bitmap.createBitmap(photoContainer.getDrawingCache());
        photoContainer.setDrawingCacheEnabled(false);

        String saveSuccess = null;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(editedImageFile);
            editedPhoto.compress(Bitmap.CompressFormat.JPEG, 100, out);
            saveSuccess = editedImageFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            ExceptionUtils.handleException(e, this, "compress photo error");
        } finally {
            // Errors while closing the stream are ignored; the path is still returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return saveSuccess;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            titleView.setText(R.string.text_photo_add_theme);
        } else {
            titleView.setText(R.string.text_photo_add_chartlet);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns the last theme passed to onStickerSelected, or null before any theme is chosen.
     */
    public StickerResult getSelectedSticker() {
        return selectedSticker;
    }
}
