/*
 * Builds a square puzzle from the paths it is given. The paths are decoded and rotated into
 * mBitmaps, and only the radio group for that bitmap count is shown. Each change of the checked
 * mode reruns the composition: layout gives fractional rectangles, compose crops every bitmap from
 * its centre into its rectangle on a 1080-pixel square, and the result is kept in mPuzzle and
 * shown as mPuzzleView's background. The action button writes mPuzzle to a temporary file and
 * passes its path to StickerThemeSelectorActivity. A successful result from that step is forwarded
 * to this screen's caller.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.puzzle.choose_mode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.api.storage.TempFileUtils;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.StickerThemeSelectorActivity;
import com.solsator.fitzero.util.CameraUtils;
import com.xiaopo.flying.puzzle.RatioPuzzleView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lays 2 to 4 pictures out as one square puzzle. The layouts for the number of pictures are
 * offered as choices; the puzzle shows as it will be saved. "Next" hands it on to the sticker
 * step, whose result comes back as this screen's result.
 */
public class SelectPuzzleModeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Carries the ordered string list of picture paths from start to onCreate.
     */
    private static final String EXTRA_PATHS = "extra_paths";
    private static final int REQUEST_ADD_STICKER = 1;
    /**
     * Side of the saved puzzle in pixels.
     */
    private static final int PUZZLE_SIZE = 1080;

    RatioPuzzleView mPuzzleView;
    RadioGroup mPuzzle2Group;
    RadioGroup mPuzzle3Group;
    RadioGroup mPuzzle4Group;
    TextView mTitleTv;
    TextView mContinueBtn;

    private Unbinder mUnbinder;
    /**
     * Keeps path order, minus any that failed to decode; bitmap i is drawn into rectangle i.
     */
    private final List<Bitmap> mBitmaps = new ArrayList<>();
    private RadioGroup mModeGroup;
    /**
     * Null until the first mode is checked; onClick ignores the action button while it is null.
     */
    private Bitmap mPuzzle;

    public static void start(Activity activity, ArrayList<String> paths, int requestCode) {
        Intent intent = new Intent(activity, SelectPuzzleModeActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_puzzle_mode);
        mUnbinder = ButterKnife.bind(this);
        mTitleTv.setText(R.string.puzzle_select_mode);
        mContinueBtn.setText(R.string.next_step);

        // Paths that fail to decode are skipped, so three paths with one unreadable file make a
        // two-picture puzzle.
        for (String path : getIntent().getStringArrayListExtra(EXTRA_PATHS)) {
            Bitmap bitmap = CameraUtils.getAutoRotateBitmap(path);
            if (bitmap != null) {
                mBitmaps.add(bitmap);
            }
        }
        // The bounds apply to the bitmaps that decoded, not to the paths passed in.
        if (mBitmaps.size() < 2 || mBitmaps.size() > 4) {
            ToastUtils.showToast(R.string.bitmap_load_error_need_retry);
            finish();
            return;
        }
        mPuzzle2Group.setVisibility(mBitmaps.size() == 2 ? View.VISIBLE : View.GONE);
        mPuzzle3Group.setVisibility(mBitmaps.size() == 3 ? View.VISIBLE : View.GONE);
        mPuzzle4Group.setVisibility(mBitmaps.size() == 4 ? View.VISIBLE : View.GONE);
        // The group for the picture count becomes the only one that drives the puzzle.
        mModeGroup = mBitmaps.size() == 2 ? mPuzzle2Group : mBitmaps.size() == 3 ? mPuzzle3Group : mPuzzle4Group;
        // The listener is set before check, so the check below fires onCheckedChanged and draws
        // the first layout.
        mModeGroup.setOnCheckedChangeListener(this);
        // The first child is checked by default, which is mode 0.
        mModeGroup.check(mModeGroup.getChildAt(0).getId());
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The mode is the checked button's index within its group, so button order must match
        // layout's mode numbers.
        int mode = group.indexOfChild(group.findViewById(checkedId));
        // Each change makes a new 1080x1080 ARGB_8888 bitmap, which is 1080*1080*4 = 4,665,600
        // bytes.
        mPuzzle = compose(mBitmaps, layout(mBitmaps.size(), mode), PUZZLE_SIZE);
        mPuzzleView.setBackground(new BitmapDrawable(getResources(), mPuzzle));
    }

    /**
     * Where each picture goes, as parts of the square (0 to 1). Two pictures: side by side, or one
     * above the other. Three: one big on the left and two on the right, one on top and two below,
     * or three rows. Four: a 2x2 grid, or one on top and three below.
     */
    static List<RectF> layout(int count, int mode) {
        // Any count other than 2 or 3 takes the four-picture branch, and any mode that does not
        // match falls to the last choice. For example, count 2 with mode 5 gives the stacked
        // layout.
        List<RectF> rects = new ArrayList<>(count);
        if (count == 2) {
            if (mode == 0) {
                rects.add(new RectF(0, 0, .5f, 1));
                rects.add(new RectF(.5f, 0, 1, 1));
            } else {
                rects.add(new RectF(0, 0, 1, .5f));
                rects.add(new RectF(0, .5f, 1, 1));
            }
        } else if (count == 3) {
            if (mode == 0) {
                rects.add(new RectF(0, 0, .5f, 1));
                rects.add(new RectF(.5f, 0, 1, .5f));
                rects.add(new RectF(.5f, .5f, 1, 1));
            } else if (mode == 1) {
                rects.add(new RectF(0, 0, 1, .5f));
                rects.add(new RectF(0, .5f, .5f, 1));
                rects.add(new RectF(.5f, .5f, 1, 1));
            } else {
                // Three full-width rows, each a third of the height.
                rects.add(new RectF(0, 0, 1, 1 / 3f));
                rects.add(new RectF(0, 1 / 3f, 1, 2 / 3f));
                rects.add(new RectF(0, 2 / 3f, 1, 1));
            }
        } else {
            if (mode == 0) {
                rects.add(new RectF(0, 0, .5f, .5f));
                rects.add(new RectF(.5f, 0, 1, .5f));
                rects.add(new RectF(0, .5f, .5f, 1));
                rects.add(new RectF(.5f, .5f, 1, 1));
            } else {
                // The top two thirds hold one wide part, and below it are three parts, each one
                // third square.
                rects.add(new RectF(0, 0, 1, 2 / 3f));
                rects.add(new RectF(0, 2 / 3f, 1 / 3f, 1));
                rects.add(new RectF(1 / 3f, 2 / 3f, 2 / 3f, 1));
                rects.add(new RectF(2 / 3f, 2 / 3f, 1, 1));
            }
        }
        return rects;
    }

    /**
     * Draws each bitmap, cropped around its centre to fill its part, into a square of the given
     * side.
     */
    static Bitmap compose(List<Bitmap> bitmaps, List<RectF> rects, int size) {
        // Expects at least as many bitmaps as rectangles, since bitmap i is read for each
        // rectangle i.
        Bitmap puzzle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(puzzle);
        for (int i = 0; i < rects.size(); i++) {
            RectF part = rects.get(i);
            // For part (.5, 0, 1, .5) at size 1080, the pixel rectangle is (540, 0, 1080, 540).
            Rect dst = new Rect(Math.round(part.left * size), Math.round(part.top * size),
                    Math.round(part.right * size), Math.round(part.bottom * size));
            Bitmap bitmap = bitmaps.get(i);
            float dstRatio = dst.width() / (float) dst.height();
            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();
            // The source rectangle is trimmed to the part's ratio. A 4000x3000 bitmap going into a
            // 540x1080 part (ratio 0.5) is wider, so srcWidth = round(3000*0.5) = 1500. Otherwise
            // the height is trimmed instead.
            if (srcWidth / (float) srcHeight > dstRatio) {
                srcWidth = Math.round(srcHeight * dstRatio);
            } else {
                srcHeight = Math.round(srcWidth / dstRatio);
            }
            // Centres the crop. In the example, left = (4000-1500)/2 = 1250, giving the source
            // (1250, 0, 2750, 3000).
            int left = (bitmap.getWidth() - srcWidth) / 2;
            int top = (bitmap.getHeight() - srcHeight) / 2;
            // The cropped source is scaled into dst; no Paint is given.
            canvas.drawBitmap(bitmap, new Rect(left, top, left + srcWidth, top + srcHeight), dst, null);
        }
        return puzzle;
    }

    /**
     * The back icon finishes; the action text goes on only once a puzzle has been composed.
     */
    void onClick(View view) {
        if (view.getId() == R.id.iv_title_back) {
            finish();
        } else if (view.getId() == R.id.tv_title_action && mPuzzle != null) {
            try {
                // If getting or writing the temp file throws IOException, a toast is shown and the
                // screen stays open.
                File file = TempFileUtils.getTempFile(this);
                FileUtils.saveBitmapToFile(mPuzzle, file);
                // The saved file's absolute path is handed on with 1f and this screen's request
                // code.
                StickerThemeSelectorActivity.start(this, file.getAbsolutePath(), 1f, REQUEST_ADD_STICKER);
            } catch (IOException e) {
                ToastUtils.showToast(R.string.bitmap_load_error_need_retry);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other outcomes keep this screen open so a different mode can be chosen.
        if (requestCode == REQUEST_ADD_STICKER && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
