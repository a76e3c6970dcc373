/*
 * Loads the user's sticker groups through StickerThemeSelectorPresenter, which answers through the
 * LceView callbacks; showContent puts each group on a pager page under its own tab and shows a tip
 * over every tab whose group has not been opened yet. The group adapter reports picks through
 * OnSelectListener: a chartlet goes straight onto the photo container, while a theme sticker
 * replaces the one before and marks its grid cell. The choice lives in mSelectedView and
 * mSelectedThemeSticker. ThemeStickerCloseListener clears them when the theme sticker is closed on
 * the photo, and onContinue reads them to build the result. Coming back from the sticker library
 * asks the presenter for the groups again.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.ToolTipUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;
import com.solsator.fitzero.data.bean.model.StickerResult;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.repo.StickerRepoActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.widget.InteractPhotoContainer;
import com.solsator.fitzero.ui.widget.NonScrolledViewPager;
import com.solsator.fitzero.ui.widget.view.imageview.InteractPhotoSticker;
import com.solsator.mvp.LceView;
import com.tomergoldst.tooltips.CustomToolTipsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds stickers to a photo: one theme sticker (its theme becomes the post's topic) and any number
 * of chartlets, from the sticker groups the user has. "Next" flattens the photo with its stickers
 * and returns it with the theme: extra_temp_file_path, extra_tag_id, extra_tag_name and
 * extra_photo_ratio. Its listeners are the nested ThemeStickerCloseListener, StickerGroupTabListener
 * and PhotoRatioLayoutListener.
 */
public class StickerThemeSelectorActivity extends BaseActivity implements LceView<List<StickerGroupResult>>,
        StickerItemAdapter.OnSelectListener {

    private static final String EXTRA_PHOTO_PATH = "extra_photo_path";
    private static final String EXTRA_PHOTO_RATIO = "extra_photo_ratio";
    /**
     * Request code for the sticker library; onActivityResult matches it to know when to reload the
     * groups.
     */
    private static final int REQUEST_STICKER_REPO = 1;

    InteractPhotoContainer mPhotoContainer;
    TabLayout mStickerGroupTab;
    NonScrolledViewPager mStickerGroupVp;
    TextView mStickerRepoBtn;
    LinearLayout mMainContainer;
    TextView mTitleTv;
    TextView mContinueBtn;

    //选中的主题贴纸所在的格子
    View mSelectedView;
    StickerResult mSelectedThemeSticker;
    List<StickerGroupResult> mData = new ArrayList<>();
    StickerGroupAdapter mStickerGroupAdapter;
    StickerGroupResult mCurrentStickerGroup;

    private Unbinder mUnbinder;
    private String mPhotoPath;
    /**
     * Width divided by height, as PhotoRatioLayoutListener uses it; 1 when the caller passes none.
     */
    private float mPhotoRatio;
    private StickerThemeSelectorPresenter mPresenter;
    private final CustomToolTipsManager mToolTipsManager = new CustomToolTipsManager();
    /**
     * Tab views that tips are showing over, so that dismissAllTips can find and close each of
     * them.
     */
    private final List<View> mTipAnchors = new ArrayList<>();

    public static void start(Activity activity, String photoPath, float photoRatio, int requestCode) {
        Intent intent = new Intent(activity, StickerThemeSelectorActivity.class);
        intent.putExtra(EXTRA_PHOTO_PATH, photoPath);
        intent.putExtra(EXTRA_PHOTO_RATIO, photoRatio);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_theme_selector);
        mUnbinder = ButterKnife.bind(this);
        mTitleTv.setText(R.string.text_photo_add_theme);
        mContinueBtn.setText(R.string.next_step);

        mPhotoPath = getIntent().getStringExtra(EXTRA_PHOTO_PATH);
        mPhotoRatio = getIntent().getFloatExtra(EXTRA_PHOTO_RATIO, 1f);
        // A photo that cannot be shown ends the screen before the presenter exists, which is why
        // onDestroy checks mPresenter for null.
        if (!mPhotoContainer.setPhotoImage(mPhotoPath)) {
            finish();
            return;
        }
        // The container can only be sized once the main container has a measured size, so the
        // sizing waits for the first global layout.
        mPhotoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoRatioLayoutListener(this, mPhotoRatio));
        mPhotoContainer.setStickerCloseListener(new ThemeStickerCloseListener(this));
        mStickerGroupTab.addOnTabSelectedListener(new StickerGroupTabListener(this));

        mPresenter = new StickerThemeSelectorPresenter();
        mPresenter.attachView(this);
        mPresenter.getThemeSelector();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    public StickerResult getSelectedSticker() {
        return mSelectedThemeSticker;
    }

    /**
     * Whether a group's tab has been opened, kept per group and version.
     */
    String generateClickedKey(StickerGroupResult group) {
        // Because the group's update time is part of the key, a group that changes gets a new key
        // and its tip shows again until its tab is opened.
        return "sticker_group_clicked_" + group.id + "_" + group.updatedAt;
    }

    void dismissAllTips() {
        // The anchors are cleared afterwards, so a later call does not try to dismiss tips that
        // are already gone.
        for (View anchor : mTipAnchors) {
            mToolTipsManager.findAndDismiss(anchor);
        }
        mTipAnchors.clear();
    }

    @Override
    public void showContent(List<StickerGroupResult> groups) {
        mData = groups;
        // A reload builds a new adapter over the new list, and the current group goes back to the
        // first one.
        mStickerGroupAdapter = new StickerGroupAdapter(this, mData, mPhotoPath);
        mStickerGroupVp.setAdapter(mStickerGroupAdapter);
        mStickerGroupTab.setupWithViewPager(mStickerGroupVp);
        if (!mData.isEmpty()) {
            mCurrentStickerGroup = mData.get(0);
        }
        // A group not opened yet shows its tip over its tab.
        mStickerGroupTab.post(() -> showUnclickedTips());
    }

    private void showUnclickedTips() {
        // The TabLayout's first child holds one view per tab; the loop stops at whichever is
        // shorter, the groups or the tab views, so a tab strip that is not built yet shows no
        // tips.
        ViewGroup tabStrip = (ViewGroup) mStickerGroupTab.getChildAt(0);
        for (int i = 0; i < mData.size() && tabStrip != null && i < tabStrip.getChildCount(); i++) {
            StickerGroupResult group = mData.get(i);
            // A tip shows only when the group has tip text and its clicked key is not yet stored
            // as true.
            if (!TextUtils.isEmpty(group.tips)
                    && !PreferencesUtils.getExitRemovePreferences().getBoolean(generateClickedKey(group), false)) {
                View tabView = tabStrip.getChildAt(i);
                mTipAnchors.add(tabView);
                ToolTipUtils.show(this, ToolTipUtils.createToolTipBelow(this, (ViewGroup) getWindow().getDecorView(),
                        tabView, group.tips, 0), mToolTipsManager);
            }
        }
    }

    @Override
    public void showEmpty() {
        ToastUtils.showToast(R.string.sticker_empty);
    }

    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading(boolean pullToRefresh) {
        dismissLoadingDialog();
    }

    @Override
    public void onChartletStickerSelected(View v, StickerResult sticker) {
        mPhotoContainer.addChartletSticker(sticker);
    }

    /**
     * Only one theme sticker at a time: picking one replaces the one before.
     */
    @Override
    public void onThemeStickerSelected(View v, StickerResult sticker) {
        // The previous cell is unmarked first, so at most one grid cell appears selected at a
        // time.
        if (mSelectedView != null) {
            mSelectedView.setSelected(false);
        }
        mSelectedView = v;
        mSelectedView.setSelected(true);
        mSelectedThemeSticker = sticker;
        mPhotoContainer.setThemeSticker(sticker);
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.sticker_repo_btn) {
            dismissAllTips();
            StickerRepoActivity.start(this, REQUEST_STICKER_REPO);
        } else if (id == R.id.tv_title_action) {
            onContinue();
        }
    }

    private void onContinue() {
        dismissAllTips();
        // Flattens the photo with all its stickers into a file; a null path keeps the user on this
        // screen so they can try again.
        String photoPath = mPhotoContainer.compressPhoto();
        if (photoPath == null) {
            ToastUtils.showToast(R.string.bitmap_load_error_need_retry);
            return;
        }
        Intent data = new Intent();
        data.putExtra("extra_temp_file_path", photoPath);
        data.putExtra("extra_photo_ratio", mPhotoRatio);
        // A theme sticker makes its theme the post's topic; without one the tag id stays 0.
        if (mSelectedThemeSticker != null && mPhotoContainer.isThemeStickerShow()
                && !TextUtils.isEmpty(mSelectedThemeSticker.themeId)) {
            data.putExtra("extra_tag_id", Long.parseLong(mSelectedThemeSticker.themeId));
            data.putExtra("extra_tag_name", mSelectedThemeSticker.themeName);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Groups added in the sticker library show up here when the user comes back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, since the user may have added groups before leaving
        // the library in any way.
        if (requestCode == REQUEST_STICKER_REPO) {
            mPresenter.getThemeSelector();
        }
    }

    static class ThemeStickerCloseListener implements InteractPhotoSticker.OnCloseListener {
        final StickerThemeSelectorActivity activity;

        ThemeStickerCloseListener(StickerThemeSelectorActivity activity) {
            this.activity = activity;

        }

        /**
         * Removing the theme sticker from the photo also unmarks its cell and drops the selection,
         * so onContinue puts no topic in the result.
         */
        public void onClose() {
            if (this.activity.mSelectedView != null) {
                this.activity.mSelectedView.setSelected(false);
            }
            this.activity.mSelectedThemeSticker = null;
        }
    }

    static class StickerGroupTabListener implements TabLayout.OnTabSelectedListener {
        final StickerThemeSelectorActivity activity;

        StickerGroupTabListener(StickerThemeSelectorActivity activity) {
            this.activity = activity;

        }

        public void onTabSelected(TabLayout.Tab tab) {
            // Opening a tab stores that group as clicked, so its tip does not come back, and then
            // closes every tip that is open, not just this tab's.
            int pos = tab.getPosition();
            PreferencesUtils.getExitRemovePreferences()
                    .putBoolean(this.activity.generateClickedKey(this.activity.mData.get(pos)), true);
            this.activity.mCurrentStickerGroup = this.activity.mStickerGroupAdapter.getItem(pos);
            this.activity.dismissAllTips();
        }

        public void onTabUnselected(TabLayout.Tab tab) {
        }

        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    static class PhotoRatioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final StickerThemeSelectorActivity activity;
        final float photoRatio;

        PhotoRatioLayoutListener(StickerThemeSelectorActivity activity, float photoRatio) {
            this.activity = activity;
            this.photoRatio = photoRatio;
        }

        public void onGlobalLayout() {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.mPhotoContainer.getLayoutParams();
            LogUtils.d("jdoe", "photoRatio: " + this.photoRatio);
            // A photo taller than it is wide fills the main container's height. For example, with
            // a ratio of 0.75 and a height of 1200, the width is 900.
            if (this.photoRatio < 1.0F) {
                params.height = this.activity.mMainContainer.getHeight();
                params.width = ((int) (params.height * this.photoRatio));
            } else {
                // Otherwise the photo fills the width. For example, with a ratio of 1.5 and a
                // width of 1080, the height is 720; a ratio of exactly 1 gives a square as wide as
                // the container.
                params.width = this.activity.mMainContainer.getWidth();
                params.height = ((int) (params.width / this.photoRatio));
            }
            this.activity.mPhotoContainer.setLayoutParams(params);
            this.activity.mPhotoContainer.invalidate();
            // The listener removes itself so the sizing runs once; otherwise each layout that the
            // new params cause would run it again. Devices before Jelly Bean offer only the older
            // removal method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.activity.mPhotoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                this.activity.mPhotoContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
