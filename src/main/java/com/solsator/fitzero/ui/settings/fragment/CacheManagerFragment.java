/*
 * Settings screen for storage and caches. It shows the phone and SD card volumes with their sizes
 * and lets the user pick one as the save location through two checkboxes that behave like a radio
 * pair. It also clears a video download cache and an HTTP cache. onViewCreated sets up the volume
 * rows, then the save location, then fills every size label through refreshCacheSizes, which each
 * clear action calls again. saveLocationIndex mirrors the choice as 1 for primary or 2 for
 * secondary. It is written to FileUtils only when the user changes it.
 */
package com.solsator.fitzero.ui.settings.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.rx.NoActionOnSubscriber;
import com.solsator.fitzero.common.util.ExternalHelper;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.data.retrofit.base.OkHttpCache;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.widget.dialog.DialogHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class CacheManagerFragment extends BaseFragment {

    @Bind(R.id.tv_phone_storage)
    TextView mTvPhoneStorage;

    @Bind(R.id.tv_phone_storage_space)
    TextView mTvPhoneStorageSpace;

    @Bind(R.id.cb_phone_storage)
    CheckBox mCbPhoneStorage;

    @Bind(R.id.tv_sd_card_storage)
    TextView mTvSdCardStorage;

    @Bind(R.id.tv_sd_card_storage_space)
    TextView mTvSdCardStorageSpace;

    @Bind(R.id.cb_sd_card_storage)
    CheckBox mCbSdCardStorage;

    @Bind(R.id.tv_video_cache_size)
    TextView mTvVideoCacheSize;

    @Bind(R.id.ll_clear_video_cache_container)
    LinearLayout mLlClearVideoCacheContainer;

    @Bind(R.id.tv_other_cache_size)
    TextView mTvOtherCacheSize;

    @Bind(R.id.ll_clear_other_cache_container)
    LinearLayout mLlClearOtherCacheContainer;

    @Bind(R.id.ll_phone_storage_container)
    LinearLayout mLlPhoneStorageContainer;

    @Bind(R.id.ll_sd_card_storage_container)
    LinearLayout mLlSdCardStorageContainer;

    /**
     * Holds 1 for the primary volume or 2 for the secondary. It starts from FileUtils and may be
     * changed in memory by initSaveLocation's fallback without being stored.
     */
    private int saveLocationIndex;

    public static void launch(Context context) {
        // Hosts this fragment in SimpleFragmentActivity with a title string and no arguments.
        Intent intent = SimpleFragmentActivity.newIntent(context, "缓存管理", CacheManagerFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cache_manager;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPhoneStorage();
        initSdCardStorage();
        initSaveLocation();
        refreshCacheSizes();
    }

    private void initPhoneStorage() {
        // The size is shown even when the volume is unavailable. Disabling the checkbox is what
        // keeps an unavailable volume from being chosen.
        mTvPhoneStorageSpace.setText(ExternalHelper.getInstance().getPrimary().getFormatedDisplaySize());
        if (!ExternalHelper.getInstance().getPrimary().isAvailable()) {
            mTvPhoneStorage.setText("手机存储 (存储不可用)");
            mCbPhoneStorage.setEnabled(false);
        }
    }

    private void initSdCardStorage() {
        // The SD row is made visible only when there are two volumes. With one volume it is left
        // as the layout defines it.
        if (ExternalHelper.getInstance().hasTwoStorageVolumes()) {
            mCbPhoneStorage.setVisibility(View.VISIBLE);
            mLlSdCardStorageContainer.setVisibility(View.VISIBLE);
            if (!ExternalHelper.getInstance().getSecondary().isAvailable()) {
                mTvSdCardStorage.setText("SD卡 (存储不可用)");
                mCbSdCardStorage.setEnabled(false);
            }
        }

    }

    /**
     * The stored index is adjusted so it points at a usable volume. For example, with two volumes,
     * a stored 2 and an unavailable SD card, it becomes 1. With a single volume and the primary
     * available, it becomes 1 whatever was stored. With a single volume and the primary
     * unavailable, the stored value is kept.
     */
    private void initSaveLocation() {
        saveLocationIndex = FileUtils.getExternalPathIndex();
        // fall back to an available volume
        if (ExternalHelper.getInstance().hasTwoStorageVolumes()) {
            if (saveLocationIndex == 2 && !ExternalHelper.getInstance().getSecondary().isAvailable()) {
                saveLocationIndex = 1;
            } else if (saveLocationIndex==1 && !ExternalHelper.getInstance().getPrimary().isAvailable()){
                saveLocationIndex = 2;
            }
        } else {
            if (ExternalHelper.getInstance().getPrimary().isAvailable()) {
                saveLocationIndex = 1;
            }
        }
        // Each box is checked only if it matches the index, so a value other than 1 or 2 leaves
        // both unchecked.
        mCbPhoneStorage.setChecked(saveLocationIndex == 1);
        mCbSdCardStorage.setChecked(saveLocationIndex == 2);
    }

    @OnCheckedChanged({R.id.cb_phone_storage, R.id.cb_sd_card_storage})
    void chooseSaveLocation(CompoundButton checkbox, boolean isChecked) {
        // Checking one box unchecks the other. That uncheck re-enters this method with isChecked
        // false, but the newly checked box is already on, so nothing is re-checked. For example,
        // when the SD box is checked, the phone box turns off, the guard sees the SD box on and
        // does nothing, and then setSaveLocation(2) runs.
        if (isChecked) {
            switch (checkbox.getId()) {
                case R.id.cb_phone_storage:
                    mCbSdCardStorage.setChecked(false);
                    setSaveLocation(1);
                    break;
                case R.id.cb_sd_card_storage:
                    mCbPhoneStorage.setChecked(false);
                    setSaveLocation(2);
            }
        } else {
            // Unchecking the only checked box turns it back on, so one location always stays
            // selected. The re-check re-enters with true and calls setSaveLocation with the
            // unchanged index, which writes nothing.
            if (!mCbPhoneStorage.isChecked() && !mCbSdCardStorage.isChecked()) {
                checkbox.setChecked(true);
            }
        }
    }

    private void setSaveLocation(int newIndex) {
        // The index is stored only when it actually changes, so repeated callbacks with the same
        // value cause no writes.
        if (saveLocationIndex != newIndex) {
            saveLocationIndex = newIndex;
            FileUtils.setExternalPathIndex(newIndex);
        }
    }

    @OnClick({R.id.ll_clear_video_cache_container, R.id.ll_clear_other_cache_container})
    void onClick(View view) {
        // The trace engine's enter and exit calls bracket the handler so the click is recorded
        // around the dialog work.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ll_clear_video_cache_container:
                Analytics.EventBuilder.create("缓存管理 - 清理视频缓存 - 点击").track();
                showClearVideoCacheDialog();
                break;
            case R.id.ll_clear_other_cache_container:
                Analytics.EventBuilder.create("缓存管理 - 清理其他缓存 - 点击").track();
                showClearOtherCacheDialog();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showClearVideoCacheDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage("清理视频缓存后，已下载过的课程需要重新下载")
                .setPositiveButton("清理缓存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion runs on the io thread while the progress dialog shows. Sizes are
                        // refreshed on the main thread after it so the screen shows the emptied
                        // cache, and the success message closes the dialog.
                        DialogHelper.showProgress(getContext(), "清理中");
                        // defer delays the deletion until subscription, so it runs on the io
                        // scheduler instead of on the main thread while the chain is built.
                        addSubscription(Observable.defer(new Func0<Observable<Void>>() {
                            @Override
                            public Observable<Void> call() {
                                TutorialUtils.deleteAllDownloadedFiles();
                                // Returning empty means no items are emitted; completion alone
                                // signals that the deletion finished.
                                return Observable.empty();
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NoActionOnSubscriber<Void>() {
                                    @Override
                                    public void onCompleted() {
                                        // This runs on the main thread because of observeOn, which
                                        // allows the labels to be updated.
                                        refreshCacheSizes();
                                        DialogHelper.showSuccess("清理成功");
                                    }
                                }));
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    private void showClearOtherCacheDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage("本操作将会清理其他缓存")
                .setPositiveButton("清理缓存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike the video cache, this clear, the label refresh and the success
                        // message all run synchronously in the dialog click on the main thread.
                        DialogHelper.showProgress(getContext(), "清理中");
                        OkHttpCache.clearAll();
                        refreshCacheSizes();
                        DialogHelper.showSuccess("清理成功");
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /**
     * Re-reads every size for the labels. The SD label is updated only when two volumes exist,
     * matching the visibility rule in initSdCardStorage.
     */
    private void refreshCacheSizes() {
        mTvPhoneStorageSpace.setText(ExternalHelper.getInstance().getPrimary().getFormatedDisplaySize());
        if (ExternalHelper.getInstance().hasTwoStorageVolumes()) {
            mTvSdCardStorageSpace.setText(ExternalHelper.getInstance().getSecondary().getFormatedDisplaySize());
        }
        mTvVideoCacheSize.setText(TutorialUtils.getDownloadedFilesSizeString());
        mTvOtherCacheSize.setText(OkHttpCache.getCacheLengthStr());
    }

}
