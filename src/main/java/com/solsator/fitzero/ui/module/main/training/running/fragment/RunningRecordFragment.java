/*
 * Shows a saved run record on the shared running-data screen. start puts it in a generic fragment
 * activity and flags the arguments for that case. onCreate reads the flag and registers this
 * fragment as that activity's back-press listener. A guest flag in the same arguments makes
 * initView hide the share, map and map-layer controls. The back icon turns with the bottom sheet.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;

public class RunningRecordFragment extends RunningDataBaseFragment {

    private static final String SHOW_IN_SIMPLE_ACTIVITY_DIRECT = "show_in_simple_activity_direct";

    private static final String IS_GUEST_STATE = "is_guest_state";

    /**
     * A launch that gives no guest state is a non-guest one, so all controls stay visible.
     */
    public static void start(Context context, RunningResultData resultData) {
        start(context, resultData, false);
    }

    public static void start(Context context, RunningResultData resultData, boolean isGuestState) {
        Bundle bundle = createArguments(resultData, isGuestState);
        // Only start sets this flag. Fragments built from createArguments alone never register for
        // back presses.
        bundle.putBoolean(SHOW_IN_SIMPLE_ACTIVITY_DIRECT, true);

        Intent intent = SimpleFragmentActivity.newIntent(context, null, RunningRecordFragment.class, bundle);
        context.startActivity(intent);
    }

    /**
     * Wraps the base createArguments(resultData) and adds the guest flag that initView reads.
     */
    @NonNull
    public static Bundle createArguments(RunningResultData resultData, boolean isGuestState) {
        Bundle bundle = createArguments(resultData);
        bundle.putBoolean(IS_GUEST_STATE, isGuestState);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPressBackListenerIfNecessary();
    }

    private void setPressBackListenerIfNecessary() {
        if (getArguments() != null && getArguments().getBoolean(SHOW_IN_SIMPLE_ACTIVITY_DIRECT, false)) {
            // If the host is not a SimpleFragmentActivity, no listener is registered and back
            // presses follow the host's own handling.
            if (getActivity() instanceof SimpleFragmentActivity) {
                SimpleFragmentActivity simpleFragmentActivity = (SimpleFragmentActivity) getActivity();
                simpleFragmentActivity.onPressBackListener(this);
            }
        }
    }

    @Override
    protected void onBottomSheetSlide(@NonNull View bottomSheet, float slideOffset) {
        if (mIvBack != null) {
            // Rotation goes from 0 to -90 degrees as the sheet opens, for example -45 at offset
            // 0.5.
            mIvBack.setRotation(-slideOffset * 90.0f);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing flag reads as false, so guests must be marked explicitly.
        boolean isGuestState = getArguments().getBoolean(IS_GUEST_STATE);
        if (isGuestState) {
            mIvShare.setVisibility(View.GONE);
            mIvShowMap.setVisibility(View.GONE);
            mSwitchLayerIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLog() {
        super.showLog();
        eventLog("跑步数据页面 - 展示");
    }
}
