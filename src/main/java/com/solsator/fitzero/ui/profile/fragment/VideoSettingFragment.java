/*
 * Settings screen that chooses which storage volume downloaded videos go to and clears the video
 * cache. initViews shows the size text for one or two volumes, disables unavailable ones, and
 * checks the box that matches the stored path index. The two checkboxes act as a radio pair in
 * onCheckedChanged, which saves each new choice through FileUtils. Clearing the cache asks for
 * confirmation, deletes the downloaded files and then refreshes every size text.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.ExternalHelper;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VideoSettingFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Opens this screen in the host activity with a fixed title and no arguments.
     */
    public static void launch(Context context) {
        context.startActivity(SimpleFragmentActivity.createIntent(context,
                "下载设置",
                VideoSettingFragment.class.getName(),
                null));
    }

    private TextView cacheSizeText;
    private TextView primarySizeText;
    private TextView secondarySizeText;

    private CheckBox primaryPathSwitch;
    private CheckBox secondaryPathSwitch;

    /**
     * 1 means the primary volume and 2 the secondary; it mirrors the index that FileUtils stores.
     */
    private int storagePathIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_setting, null);

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        primarySizeText = (TextView) view.findViewById(R.id.video_path_1_space);
        secondarySizeText = (TextView) view.findViewById(R.id.video_path_2_space);

        primaryPathSwitch = (CheckBox) view.findViewById(R.id.video_path_1_switch);
        primaryPathSwitch.setOnCheckedChangeListener(this);
        secondaryPathSwitch = (CheckBox) view.findViewById(R.id.video_path_2_switch);
        secondaryPathSwitch.setOnCheckedChangeListener(this);

        primarySizeText.setText(ExternalHelper.getInstance().getPrimary().getFormatedDisplaySize());
        // Availability is checked only when there are two volumes; an unavailable one is
        // relabelled and its box disabled.
        if (ExternalHelper.getInstance().hasTwoStorageVolumes()) {
            secondarySizeText.setText(ExternalHelper.getInstance().getSecondary().getFormatedDisplaySize());
            if (!ExternalHelper.getInstance().getPrimary().isAvailable()) {
                ((TextView) view.findViewById(R.id.video_path_1)).setText("手机存储 (存储不可用)");
                primaryPathSwitch.setEnabled(false);
            }
            if (!ExternalHelper.getInstance().getSecondary().isAvailable()) {
                ((TextView) view.findViewById(R.id.video_path_2)).setText("SD卡 (存储不可用)");
                secondaryPathSwitch.setEnabled(false);
            }
        } else {
            // With a single volume there is nothing to choose, so the primary box and the whole
            // second row are hidden.
            primaryPathSwitch.setVisibility(View.GONE);
            view.findViewById(R.id.video_path_2_parent).setVisibility(View.GONE);
        }

        storagePathIndex = FileUtils.getExternalPathIndex();

        // A disabled volume overrides the stored index: primary disabled gives 2, else secondary
        // disabled gives 1. If both are disabled, the primary test wins and the index is 2.
        if (!primaryPathSwitch.isEnabled()) {
            storagePathIndex = 2;
        } else if (!secondaryPathSwitch.isEnabled()) {
            storagePathIndex = 1;
        }

        // The listeners are already attached, so checking a box here runs onCheckedChanged.
        // Because storagePathIndex already holds the same value, setStoragePath saves nothing
        // during setup.
        primaryPathSwitch.setChecked(storagePathIndex == 1);
        secondaryPathSwitch.setChecked(storagePathIndex == 2);

        view.findViewById(R.id.clear_video_cache).setOnClickListener(this);
        cacheSizeText = (TextView) view.findViewById(R.id.tv_video_cache_size);

        cacheSizeText.setText(TutorialUtils.getDownloadedFilesSizeString());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Only the cache button is handled; the trace enter and exit calls wrap every click.
            case R.id.clear_video_cache:
                confirmClearCache();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void confirmClearCache() {
        new AlertDialog.Builder(getActivity())
                .setMessage("清理视频缓存后, 开始训练时需要重新下载动作视频")
                .setPositiveButton("清理缓存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sizes are re-read after the delete so the freed space and the new cache
                        // size show at once.
                        TutorialUtils.deleteAllDownloadedFiles();
                        refreshStorageSizes();
                        ToastUtils.showToast("视频缓存清理完成");
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /**
     * Re-reads the same values initViews shows, skipping the second volume when there is only one.
     */
    private void refreshStorageSizes() {
        primarySizeText.setText(ExternalHelper.getInstance().getPrimary().getFormatedDisplaySize());
        if (ExternalHelper.getInstance().hasTwoStorageVolumes()) {
            secondarySizeText.setText(ExternalHelper.getInstance().getSecondary().getFormatedDisplaySize());
        }

        cacheSizeText.setText(TutorialUtils.getDownloadedFilesSizeString());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one box unchecks the other. That nested call arrives with isChecked false, and
        // since this box is checked it leaves things as they are. Example: checking box 2 unchecks
        // box 1 and saves index 2.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.video_path_1_switch:
                    secondaryPathSwitch.setChecked(false);
                    setStoragePath(1);
                    break;

                case R.id.video_path_2_switch:
                    primaryPathSwitch.setChecked(false);
                    setStoragePath(2);
                    break;
            }
        } else {
            // If the user unchecks the only checked box, it is checked again. The nested call runs
            // setStoragePath with the current index, which saves nothing.
            if (!primaryPathSwitch.isChecked() && !secondaryPathSwitch.isChecked()) {
                buttonView.setChecked(true);
            }
        }
    }

    private void setStoragePath(int index) {
        // The index is saved only when it changes, so re-checks and setup calls do not write it
        // again.
        if (this.storagePathIndex != index) {
            this.storagePathIndex = index;
            FileUtils.setExternalPathIndex(index);
        }
    }
}
