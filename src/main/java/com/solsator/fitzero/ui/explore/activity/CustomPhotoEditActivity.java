/*
 * Lets the user decorate a photo with stickers and returns the edited photo to the calling
 * activity. onCreate reads the source path, builds a downscaled JPEG copy for the sticker pager,
 * and loads the full-size file into the interactive container. Selecting a sticker marks its view
 * and makes it the container's theme sticker, while adding a sticker places an extra one on the
 * photo. Pressing continue exports the photo and, on success, returns its path plus the theme
 * sticker's id and name through the launching intent.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.resource.ResourceUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.data.bean.model.StickerResult;
import com.solsator.fitzero.ui.adapter.StickerListAdapter;
import com.solsator.fitzero.ui.adapter.StickerPagerAdapter;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.widget.NonScrolledViewPager;
import com.solsator.fitzero.ui.widget.view.imageview.InteractPhotoContainer;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CustomPhotoEditActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener, StickerListAdapter.OnStickerActionListener {


    /**
     * Continue button, looked up once in onCreate.
     */
    private View continueView;
    private InteractPhotoContainer photoContainer;
    /**
     * The sticker view currently shown as selected, so its highlight can be cleared when another
     * sticker is picked.
     */
    private View selectedView;
    /**
     * Last sticker passed to onStickerSelected; its id and name become the result's tag when the
     * container reports a theme sticker.
     */
    private StickerResult selectedSticker;
    /**
     * Read from the extra_camera_from_where intent extra, defaulting to 0 when the extra is
     * absent.
     */
    private int cameraFromWhere;

    /**
     * Launches with startActivityForResult, so the caller receives the edited photo in
     * onActivityResult under request code 125.
     */
    public static void start(Activity activity, Bundle param) {
        Intent intent = new Intent(activity, CustomPhotoEditActivity.class);
        intent.putExtras(param);
        activity.startActivityForResult(intent, 125);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_photo_edit);

        // Path of the photo to edit; the same extra key later carries the exported photo's path
        // back to the caller.
        String filePath = getIntent().getStringExtra("extra_temp_file_path");
        cameraFromWhere = getIntent().getIntExtra("extra_camera_from_where", 0);

        findViewById(R.id.photo_edit_iv_back).setOnClickListener(this);
        continueView = findViewById(R.id.photo_edit_tv_continue);
        continueView.setOnClickListener(this);

        photoContainer = (InteractPhotoContainer) findViewById(R.id.photo_edit_container);

        final NonScrolledViewPager viewPager = (NonScrolledViewPager) findViewById(R.id.photo_edit_vp_stickers);
        // The sticker pager only gets the downscaled copy, while the container below loads the
        // original file.
        String tempCompressedFilePath = compressToTempFile(filePath);
        StickerPagerAdapter stickerPagerAdapter = new StickerPagerAdapter(this, tempCompressedFilePath);
        viewPager.setAdapter(stickerPagerAdapter);

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.photo_edit_sliding_tab);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(this);

        photoContainer.loadPhoto(new File(filePath));
    }

    /**
     * 按屏幕尺寸压缩原图并保存到临时文件, 返回临时文件路径.
     */
    private String compressToTempFile(String originalImagePath) {
        // 通过 inJustDecodeBounds = true 加载原图获取宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(originalImagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;

        // 计算压缩比
        int targetSize = ResourceUtils.getScreenWidth() / 3;
        // Example: on a 1080-pixel-wide screen targetSize is 360, so a 4000x3000 photo gives 4000
        // / 360 = 11. For a photo smaller than targetSize the ratio is 0.
        int compressRatio = Math.max(width, height) / targetSize;

        // 根据压缩比加载原图
        options.inJustDecodeBounds = false;
        // BitmapFactory treats values below 1 as 1 and rounds other values down to a power of two,
        // so a ratio of 11 decodes at 1/8 size, 500x375 for the example above.
        options.inSampleSize = compressRatio;
        Bitmap originalBitmap = NBSBitmapFactoryInstrumentation.decodeFile(originalImagePath, options);

        // 保存到临时文件
        File compressedFile = FileUtils.getTempImageFile();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(compressedFile);
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        } catch (FileNotFoundException e) {
            /* ignore */
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    /* ignore */
                }
            }
        }
        return compressedFile.getAbsolutePath();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Only reports the page selection to the tracing engine; it causes no other change in the
     * activity.
     */
    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clears the previous view's selected state first, so at most one sticker view is highlighted
     * at a time.
     */
    @Override
    public void onStickerSelected(View view, StickerResult sticker) {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }

        selectedSticker = sticker;
        view.setSelected(true);
        selectedView = view;
        photoContainer.setThemeSticker(sticker);
    }

    /**
     * Adds a sticker to the photo without changing the theme sticker or the selection highlight.
     */
    @Override
    public void onStickerAdded(View view, StickerResult sticker) {
        photoContainer.addSticker(sticker);
    }

    public StickerResult getSelectedSticker() {
        return selectedSticker;
    }


    @Override
    public void onClick(View v) {
        // Paired with onClickEventExit at the end, so every branch of the switch falls between the
        // two trace calls.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.photo_edit_iv_back:
                onBackPressed();
                break;
            case R.id.photo_edit_tv_continue:
                // Disabled during export to block repeat taps. It is re-enabled once the export
                // returns.
                v.setEnabled(false);
                String photoPath = photoContainer.exportPhoto();
                v.setEnabled(true);
                // An empty path from exportPhoto leaves the activity open with no result set.
                if (!TextUtils.isEmpty(photoPath)) {
                    getIntent().putExtra("extra_temp_file_path", photoPath);
                    // When no theme sticker is present, the tag id is 0 and the tag name is null.
                    final long tagId = photoContainer.hasThemeSticker() ? selectedSticker.id : 0L;
                    getIntent().putExtra("extra_tag_id", tagId);
                    final String tagName = photoContainer.hasThemeSticker() ? selectedSticker.name : null;
                    getIntent().putExtra("extra_tag_name", tagName);
                    // The launching intent is returned with its extras overwritten, so any other
                    // extras it carried also reach the caller.
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
