/*
 * Shows a download-settings screen where the user picks which of up to two storage volumes
 * receives downloaded videos, sees each volume's space, and can clear the video cache. initViews
 * reads volume availability from ExternalHelper, takes the stored choice from FileUtils, forces it
 * onto whichever volume is still enabled, and checks the matching box. onCheckedChanged makes the
 * two checkboxes behave as a radio pair and saves a new choice through setPathIndex. The
 * clear-cache dialog deletes the downloaded files, and refreshSizes then re-reads both space
 * labels and the cache size.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.common.util.ExternalHelper;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VideoSettingFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView pathOneSize;

    private TextView pathTwoSize;

    private CheckBox pathOneSwitch;

    private CheckBox pathTwoSwitch;

    private TextView cacheSizeText;

    // 1: primary storage, 2: secondary storage
    private int pathIndex;


    /**
     * Opens this fragment inside SimpleFragmentActivity with a fixed title and no arguments.
     */
    public static void start(Context context){
        Intent intent = SimpleFragmentActivity.createIntent(context, "下载设置", VideoSettingFragment.class.getName(), null);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not taken from container.
        View root = inflater.inflate(R.layout.fragment_video_setting, null);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        pathOneSize = (TextView) root.findViewById(R.id.video_path_1_space);
        pathTwoSize = (TextView) root.findViewById(R.id.video_path_2_space);
        pathOneSwitch = (CheckBox) root.findViewById(R.id.video_path_1_switch);
        // Listeners are attached before the setChecked calls below, so those calls already run
        // onCheckedChanged.
        pathOneSwitch.setOnCheckedChangeListener(this);
        pathTwoSwitch = (CheckBox) root.findViewById(R.id.video_path_2_switch);
        pathTwoSwitch.setOnCheckedChangeListener(this);

        pathOneSize.setText(ExternalHelper.getInstance().getPrimary().getFormatedDisplaySize());
        // With only one volume there is nothing to choose, so the else branch hides the first
        // switch and the whole second row.
        if(ExternalHelper.getInstance().hasTwoStorageVolumes()){
            pathTwoSize.setText(ExternalHelper.getInstance().getSecondary().getFormatedDisplaySize());
            // A volume that is not available gets a changed label and a disabled switch, and the
            // index logic below relies on that disabled state.
            if(!ExternalHelper.getInstance().getPrimary().isAvailable()){
                TextView path1 = (TextView) root.findViewById(R.id.video_path_1);
                path1.setText("手机存储 (存储不可用)");
                pathOneSwitch.setEnabled(false);
            }
            if(!ExternalHelper.getInstance().getSecondary().isAvailable()){
                TextView path2 = (TextView) root.findViewById(R.id.video_path_2);
                path2.setText("SD卡 (存储不可用)");
                pathTwoSwitch.setEnabled(false);
            }
        }else{
            pathOneSwitch.setVisibility(View.GONE);
            root.findViewById(R.id.video_path_2_parent).setVisibility(View.GONE);
        }

        // The enabled state overrides the stored index; for example, stored 1 with primary
        // disabled gives 2. With one volume both switches stay enabled, so the stored value is
        // kept.
        pathIndex = FileUtils.getExternalPathIndex();
        if(!pathOneSwitch.isEnabled()){
            pathIndex = 2;
        }else if(!pathTwoSwitch.isEnabled()){
            pathIndex = 1;
        }

        // Checking a box here calls setPathIndex with the value pathIndex already holds, so
        // nothing is written back even when the index was forced.
        pathOneSwitch.setChecked(pathIndex == 1);
        pathTwoSwitch.setChecked(pathIndex == 2);

        root.findViewById(R.id.clear_video_cache).setOnClickListener(this);
        cacheSizeText = (TextView) root.findViewById(R.id.tv_video_cache_size);
        cacheSizeText.setText(TutorialUtils.getDownloadedFilesSizeString());
    }

    @Override
    public void onClick(View v) {
        // Enter and exit calls bracket the click handling for event tracing, and the exit runs
        // after every case.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.clear_video_cache:
                showClearCacheDialog();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showClearCacheDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage("清理视频缓存后, 开始训练时需要重新下载动作视频")
                .setPositiveButton("清理缓存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sizes are refreshed after the delete so both the freed volume space and
                        // the zero cache show.
                        TutorialUtils.deleteAllDownloadedFiles();
                        refreshSizes();
                        ToastUtils.show("视频缓存清理完成");
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /**
     * Writes the second label only when two volumes exist, because initViews hides that row
     * otherwise.
     */
    private void refreshSizes() {
        pathOneSize.setText(ExternalHelper.getInstance().getPrimary().getFormatedDisplaySize());
        if(ExternalHelper.getInstance().hasTwoStorageVolumes()){
            pathTwoSize.setText(ExternalHelper.getInstance().getSecondary().getFormatedDisplaySize());
        }
        cacheSizeText.setText(TutorialUtils.getDownloadedFilesSizeString());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking box 1 unchecks box 2, which calls back with false while box 1 is still checked,
        // so the else branch does nothing. Unchecking the only checked box leaves both unchecked,
        // so it is checked again and setPathIndex sees an unchanged index.
        if(isChecked){
            switch (buttonView.getId()){
                case R.id.video_path_1_switch:
                    pathTwoSwitch.setChecked(false);
                    setPathIndex(1);
                    break;
                case R.id.video_path_2_switch:
                    pathOneSwitch.setChecked(false);
                    setPathIndex(2);
                    break;
                default:
                    break;
            }
        }else{
            // keep at least one storage selected
            if(!pathOneSwitch.isChecked() && !pathTwoSwitch.isChecked()){
                buttonView.setChecked(true);
            }
        }
    }

    private void setPathIndex(int pathIndex) {
        // Persists only on an actual change, so the repeated callbacks from the radio logic do not
        // rewrite the setting.
        if(this.pathIndex != pathIndex){
            this.pathIndex = pathIndex;
            FileUtils.setExternalPathIndex(pathIndex);
        }
    }
}
