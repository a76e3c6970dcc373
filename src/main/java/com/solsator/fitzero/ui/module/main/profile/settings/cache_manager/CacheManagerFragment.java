/*
 * Builds a cache settings screen that lets the user pick phone or SD card storage as the file root
 * and clear either downloaded course videos or the network cache, with a size label for each.
 * onViewCreated marks storage that is unavailable, checks the box matching the saved root path,
 * then fills every size label. The two checkboxes act as a pair: checking one unchecks the other
 * and saves the new type, while unchecking the only checked box re-checks it. Both clear actions
 * go through a confirm dialog and finish with refreshSpaceText, so the labels show what is left.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.cache_manager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.config.UserSettingsConfig;
import com.solsator.fitzero.common.rx.NoActionOnSubscriber;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.storage.RootPathUtils;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Its view fields are filled and their listeners attached by CacheManagerFragment_ViewBinding, so
 * each field is null before binding and after unbind.
 */
public class CacheManagerFragment extends BaseFragment {

    @BindView(R.id.ll_phone_storage_container)
    LinearLayout mLlPhoneStorageContainer;

    @BindView(R.id.tv_phone_storage)
    TextView mTvPhoneStorage;

    @BindView(R.id.tv_phone_storage_space)
    TextView mTvPhoneStorageSpace;

    @BindView(R.id.cb_phone_storage)
    CheckBox mCbPhoneStorage;

    @BindView(R.id.ll_sd_card_storage_container)
    LinearLayout mLlSdCardStorageContainer;

    @BindView(R.id.tv_sd_card_storage)
    TextView mTvSdCardStorage;

    @BindView(R.id.tv_sd_card_storage_space)
    TextView mTvSdCardStorageSpace;

    @BindView(R.id.cb_sd_card_storage)
    CheckBox mCbSdCardStorage;

    @BindView(R.id.tv_video_cache_size)
    TextView mTvVideoCacheSize;

    @BindView(R.id.ll_clear_video_cache_container)
    LinearLayout mLlClearVideoCacheContainer;

    @BindView(R.id.tv_other_cache_size)
    TextView mTvOtherCacheSize;

    @BindView(R.id.ll_clear_other_cache_container)
    LinearLayout mLlClearOtherCacheContainer;

    /**
     * Last storage type applied: 0 or 1 for phone, 2 for SD card. changeRootPath compares against
     * it so that picking the same type again saves nothing.
     */
    private int mCurrentStorageType;

    public static void start(Context context) {
        // Hosts this fragment inside SimpleFragmentActivity with a title string and no arguments.
        context.startActivity(SimpleFragmentActivity.newIntent(
                context, "缓存管理", CacheManagerFragment.class, null));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_cache_manager;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Availability is applied before the checked state, then sizes are filled last. Disabling
        // a box only blocks user taps, so setCurrentStorageChecked can still check it.
        initInternalStorageData();
        initExternalStorageData();
        setCurrentStorageChecked();
        refreshSpaceText();
    }

    private void initInternalStorageData() {
        if (!RootPathUtils.isInternalStorageAvailable(getContext())) {
            mTvPhoneStorage.setText("手机存储 (存储不可用)");
            mCbPhoneStorage.setEnabled(false);
        }
    }

    private void initExternalStorageData() {
        if (RootPathUtils.isExternalStorageAvailable(getContext())) {
            // The phone checkbox is made visible only here, so with no external storage it keeps
            // the visibility the layout gives it.
            mCbPhoneStorage.setVisibility(View.VISIBLE);
            mLlSdCardStorageContainer.setVisibility(View.VISIBLE);
        } else {
            mTvSdCardStorage.setText("SD卡 (存储不可用)");
            mCbSdCardStorage.setEnabled(false);
        }
    }

    private void setCurrentStorageChecked() {
        // Maps the saved root path back to the storage index it belongs to.
        mCurrentStorageType = UserSettingsConfig.FileRootPathConfig.getCurrentStorageIndex(
                getContext(), UserSettingsConfig.FileRootPathConfig.getRootPath(getContext())
        );
        // Types 0 and 1 both mean phone storage, 2 means SD card
        mCbPhoneStorage.setChecked((mCurrentStorageType == 1) || (mCurrentStorageType == 0));
        mCbSdCardStorage.setChecked(mCurrentStorageType == 2);
    }

    @OnCheckedChanged({R.id.cb_sd_card_storage, R.id.cb_phone_storage})
    void chooseSaveLocation(CompoundButton chooseView, boolean isChecked) {
        // Example: with phone checked, tapping SD unchecks phone, which re-enters this method with
        // isChecked false. SD is already checked at that point, so nothing is re-checked, and
        // changeRootPath(2) saves the SD choice.
        if (isChecked) {
            switch (chooseView.getId()) {
                case R.id.cb_phone_storage:
                    mCbSdCardStorage.setChecked(false);
                    changeRootPath(1);
                    break;
                case R.id.cb_sd_card_storage:
                    mCbPhoneStorage.setChecked(false);
                    changeRootPath(2);
                    break;
                default:
                    break;
            }
        } else if (!mCbPhoneStorage.isChecked() && !mCbSdCardStorage.isChecked()) {
            chooseView.setChecked(true);
        }
    }

    private void changeRootPath(int storageType) {
        // A stored type of 0 differs from 1, so choosing phone while the current type is 0 still
        // saves 1.
        if (mCurrentStorageType != storageType) {
            mCurrentStorageType = storageType;
            UserSettingsConfig.FileRootPathConfig.saveUserChooseStorageType(getContext(), storageType);
        }
    }

    @OnClick({R.id.ll_clear_video_cache_container, R.id.ll_clear_other_cache_container})
    void onClick(View view) {
        // Enter and exit bracket the whole switch for the tracing engine, so exit must stay after
        // every branch.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ll_clear_video_cache_container:
                // The event is tracked on the tap, before the dialog, so it counts even when the
                // user cancels.
                ZhuGeIO.Event.id("缓存管理 - 清理视频缓存 - 点击").track();
                showClearVideoFilesDialog();
                break;
            case R.id.ll_clear_other_cache_container:
                ZhuGeIO.Event.id("缓存管理 - 清理其他缓存 - 点击").track();
                showClearOtherFilesDialog();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showClearVideoFilesDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage("清理视频缓存后，已下载过的课程需要重新下载")
                .setPositiveButton("清理缓存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Captured on the main thread so the deferred deletion on the io thread
                        // uses the same context.
                        final Context context = getContext();
                        BlockLoadingDialog.showLoading(context, "清理中");
                        // Deleting runs on the io thread while the loading dialog shows. Sizes are
                        // refreshed on the main thread right after it, so the labels show the
                        // space that was freed, and the success message closes the dialog.
                        addSubscription(Observable.defer(new Func0<Observable<Void>>() {
                            @Override
                            public Observable<Void> call() {
                                TutorialUtils.deleteAllDownloadedFiles(context);
                                // Emits no items. The subscriber only reacts to completion, which
                                // fires after the deletion returns.
                                return Observable.empty();
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NoActionOnSubscriber<Void>() {
                                    @Override
                                    public void onCompleted() {
                                        refreshSpaceText();
                                        BlockLoadingDialog.showSuccess("清理成功");
                                    }
                                }));
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    private void showClearOtherFilesDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage("本操作将会清理其他缓存")
                .setPositiveButton("清理缓存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike the video path, eviction runs synchronously on the main thread
                        // inside the button handler.
                        BlockLoadingDialog.showLoading(getContext(), "清理中");
                        try {
                            GlobalConfig.getNetworkCache().evictAll();
                        } catch (IOException e) {
                            // A failed eviction is only reported. The flow still refreshes the
                            // labels and shows the success message.
                            CrashPlatform.postCatchedException(e);
                        }
                        refreshSpaceText();
                        BlockLoadingDialog.showSuccess("清理成功");
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /**
     * Reads four sizes on the calling thread. Only the network cache size can throw IOException,
     * and then its label falls back to "0MB" and the error is reported.
     */
    private void refreshSpaceText() {
        mTvPhoneStorageSpace.setText(RootPathUtils.getInternalStorageSizeFormatted(getContext()));
        mTvSdCardStorageSpace.setText(RootPathUtils.getExternalStorageSizeFormatted(getContext()));
        mTvVideoCacheSize.setText(TutorialUtils.getDownloadedFilesSizeString(getContext()));
        try {
            mTvOtherCacheSize.setText(Formatter.formatFileSize(getContext(), GlobalConfig.getNetworkCache().size()));
        } catch (IOException e) {
            mTvOtherCacheSize.setText("0MB");
            CrashPlatform.postCatchedException(e);
        }
    }

}
