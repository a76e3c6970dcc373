/*
 * Shows a finished run, or a run picked from the records, on the shared running-data screen. It
 * swaps the back icon for a close glyph turned -90 degrees, hides the icon's first drawable, sets
 * its alpha to 1 and hides share. The alpha then follows the bottom sheet.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.support.annotation.NonNull;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.RunningResultData;

/**
 * @desc: 跑步 数据页面：跑步结束，或者选择某条跑步记录
 */
public class RunningDataFragment extends RunningDataBaseFragment {

    /**
     * The result is passed through the base createArguments, so it reaches the base screen as
     * fragment arguments.
     */
    public static RunningDataFragment getInstance(RunningResultData resultData) {
        RunningDataFragment fragment = new RunningDataFragment();
        fragment.setArguments(createArguments(resultData));
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvBack.setRotation(-90);
        mIvBack.setImageResource(R.drawable.ic_running_close_normal);
        mIvBack.setSecondImageResource(R.drawable.selector_ic_back);
        mIvBack.setFirstDrawableVisible(false);
        mIvBack.changeAlpha(1);
        mIvShare.setVisibility(View.GONE);
    }

    @Override
    protected void onBottomSheetSlide(@NonNull View bottomSheet, float slideOffset) {
        if (mIvBack != null) {
            // Alpha runs opposite to the sheet offset: 1 at offset 0, 0.5 at 0.5, and 0 when the
            // sheet is fully open.
            mIvBack.changeAlpha(1 - slideOffset);
        }
    }

    @Override
    public boolean isSetMapViewGoneOnPause() {
        return false;
    }

    @Override
    protected void onClickShare() {
        super.onClickShare();
        eventLog("跑步结果页 - 分享 - 点击");
    }

    @Override
    public boolean onPressBack() {
        // initView hides the first drawable, so back presses return true here and skip the base
        // handling until that drawable is made visible again.
        if (!mIvBack.isFirstDrawableVisible()) {
            return true;
        }
        return super.onPressBack();
    }

}
