/*
 * Running home tab. It shows either the chosen goal (a distance or a duration) or the user's total
 * distance, lets the user pick a goal, and starts the matching run screen after checking GPS and
 * location permission. A goal can come from fragment arguments, from show(Bundle), from a link
 * handled by the static show, or from the goal picker. Each of these sets mRunningType and redraws
 * the three texts. The total comes from a history request and grows with running events while it
 * is on screen. Starting a run disables the start button until onResume.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.RxPermissionsUtil;
import com.solsator.fitzero.component.running.helper.Utils;
import com.solsator.fitzero.data.bean.event.RunningEvent;
import com.solsator.fitzero.data.bean.model.RunningHistoryData;
import com.solsator.fitzero.data.bean.vo.RunningType;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.training.running.FragmentVisibleChangeListener;
import com.solsator.fitzero.ui.module.main.training.running.activity.DistanceRunActivity;
import com.solsator.fitzero.ui.module.main.training.running.activity.FreeRunActivity;
import com.solsator.fitzero.ui.module.main.training.running.activity.TimeRunActivity;
import com.solsator.fitzero.ui.module.main.training.running.dialog.SelectedRunningGoalView;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

public class StartRunningFragment extends BaseFragment implements MainViewPager.ScrollablePager, FragmentVisibleChangeListener {

    private static final String EXTRA_RUNNING_TYPE = "running_type";

    @BindView(R.id.tv_value)
    TextView mValueTv;
    @BindView(R.id.tv_unit)
    TextView mUnitTv;
    @BindView(R.id.tv_desc)
    TextView mDescTv;
    /**
     * Text shown under the total. onEvent compares the description against it to tell whether the
     * total or a goal is on screen.
     */
    @BindString(R.string.running_total_km)
    String mRunningTotalKmText;
    @BindView(R.id.bottom_layout)
    View mBottomLayout;
    @BindView(R.id.btn_start)
    View mStartButton;

    /**
     * Goal picker created in onCreate. Confirming a goal replaces mRunningType and redraws, and
     * saveRunningGoal runs once a run has started.
     */
    private SelectedRunningGoalView mSetRunningGoalView;

    //跑步类型
    private RunningType mRunningType;
    //总距离
    private float mTotalDistance;
    /**
     * Amount from the last goal drawn: kilometres for id 1 and minutes for id 2. startRunning
     * converts it to metres or seconds.
     */
    private float mValue;

    public static void show(Context context) {
        backToMainPage(context, null);
    }

    /**
     * value is the key of the amount in extra, not the amount itself. For example, type 1 with
     * value "km" and extra {km: "5"} gives 5.0 kilometres. A missing, empty or unparsable entry
     * keeps 0, and parse failures are reported to the crash platform.
     */
    public static void show(Context context, int type, String value, Map<String, String> extra) {
        RunningType.TypeValue typeValue = new RunningType.TypeValue();
        typeValue.value = 0;

        String valueStr = extra.get(value);
        if (!TextUtils.isEmpty(valueStr)) {
            try {
                typeValue.value = Float.valueOf(valueStr);
            } catch (NumberFormatException e) {
                CrashPlatform.postCatchedException(e);
            }
        }

        // Types other than 1 and 2 get no unit.
        if (type == 1) {
            typeValue.unit = context.getString(R.string.kilometre);
        } else if (type == 2) {
            typeValue.unit = context.getString(R.string.minute);
        }

        RunningType runningType = new RunningType();
        runningType.id = type;
        runningType.selectedValue = typeValue;

        // The goal reaches the main activity's running tab as a serialized RunningType under
        // EXTRA_RUNNING_TYPE.
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(EXTRA_RUNNING_TYPE, runningType);
        backToMainPage(context, bundle);

    }

    private static void backToMainPage(Context context, Bundle bundle) {
        MainActivity.showRunningTab(context, bundle);
    }

    @Override
    public String getDesc() {
        return "跑步首页";
    }

    public TabPagerAdapter.Tab getTab() {
        return new TabPagerAdapter.Tab("户外跑步", this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventLog("跑步首页 - 展示");
        // Without arguments there is no goal, and the total is shown once history loads.
        if (getArguments() != null) {
            mRunningType = (RunningType) getArguments().getSerializable(EXTRA_RUNNING_TYPE);
        }

        // This sets the soft-input mode on the host activity's whole window, not just on this
        // fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mSetRunningGoalView = new SelectedRunningGoalView(getActivity());
        mSetRunningGoalView.setConfirmListener(type -> {
            mRunningType = type;
            updateUI(mRunningType);
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_start_running;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The goal is drawn first. When the history response arrives, showTotalDistance writes the
        // total in all three texts, unless a goal is shown by then.
        updateUI(mRunningType);
        getRunningData();
    }

    /**
     * A null goal leaves the current texts untouched. Id 0 (free run) clears all three texts. Id 1
     * shows the distance as a float, for example 5.0, and id 2 cuts the minutes to an int, so 30.5
     * shows as 30. Other ids change no text but still update mValue.
     */
    private void updateUI(RunningType runningType) {
        if (runningType != null) {
            int id = runningType.id;
            mValue = runningType.selectedValue.value;
            String unit = runningType.selectedValue.unit;

            if (id == 0) {
                mValueTv.setText("");
                mUnitTv.setText("");
                mDescTv.setText("");
            } else if (id == 1) {
                mValueTv.setText(String.valueOf(mValue));
                mUnitTv.setText(unit);
                mDescTv.setText("本次目标距离");
            } else if (id == 2) {
                mValueTv.setText(String.valueOf((int) mValue));
                mUnitTv.setText(unit);
                mDescTv.setText("本次目标时长");
            }
        }
    }

    private void getRunningData() {
        // Work runs on the IO scheduler and the callback on the main thread. Only the total
        // distance of the response is used.
        addSubscription(RepositoryFactory.getRunningRepo().getRunningHistoryData(1, 0)
                        .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                        .subscribe(new ActionOnSubscriber<Resp<RunningHistoryData>>() {
                            @Override
                            protected void success(Resp<RunningHistoryData> result) {
                                RunningHistoryData runningHistory = result.getData();
                                // The total is stored even while a goal hides it, because it is
                                // the base that running events add to.
                                StartRunningFragment.this.mTotalDistance = runningHistory.getTotalDistance();
                                // a goal shown meanwhile (picked, or a running link's) stays
                                if (mRunningType == null) {
                                    showTotalDistance(mTotalDistance);
                                }
                            }
                        })
        );
    }

    private void showTotalDistance(float totalDistance) {
        // Negative totals are not shown. Otherwise scale 2 with BigDecimal.ROUND_DOWN cuts the
        // value toward zero instead of rounding, so 12.349 shows as 12.34. The unit is cleared
        // because the description text already names the unit.
        if (totalDistance >= 0) {
            mValueTv.setText(String.format(Locale.getDefault(), "%.2f", Utils.setScale(totalDistance, 2, BigDecimal.ROUND_DOWN)));
            mUnitTv.setText("");
            mDescTv.setText(mRunningTotalKmText);
        }
    }

    private void showSetGoalView() {
        mSetRunningGoalView.show();
    }

    @OnClick(R.id.rl_running_goal)
    public void onClickSetGoal() {
        eventLog("跑步首页 - 设定目标 - 点击");
        showSetGoalView();
    }

    @OnClick(R.id.btn_start)
    public void onStartClick(final View v) {
        try {
            // If GPS is off, the open-GPS dialog appears. If permission is denied, the permission
            // request fails, or the GPS check throws SecurityException, the permission dialog
            // appears.
            if (Utils.isGpsOpen(getContext())) {
                checkGpsPermission(aBoolean -> {
                    if (!aBoolean) {
                        showGPSPermissionDialog();
                    } else {
                        // 为了不让用户重复点击 导致开启过多的 activity
                        v.setClickable(false);
                        startRunning(v);
                        if (mSetRunningGoalView != null) {
                            // The goal is saved only after the run screen has been launched.
                            mSetRunningGoalView.saveRunningGoal();
                        }
                    }
                }, error -> showGPSPermissionDialog());
            } else {
                showOpenGPSDialog();
            }
        } catch (SecurityException ignore) {
            showGPSPermissionDialog();
        }
    }

    private void startRunning(View shareElementView) {
        String runningMode = "";
        //跳转到跑步
        if (mRunningType == null || mRunningType.id == 0) {
            runningMode = "自由跑";
            FreeRunActivity.start(getActivity(), shareElementView);
        } else if (mRunningType.id == 1) {
            // The goal distance is sent in metres, so 5 km becomes 5000.
            runningMode = "距离跑";
            //单位为米
            DistanceRunActivity.start(getActivity(), mValue * 1000, shareElementView);
        } else if (mRunningType.id == 2) {
            // The cast applies to mValue before the multiplication, so 30.5 minutes becomes 30 *
            // 60 = 1800 seconds.
            runningMode = "时长跑";
            //单位为秒
            TimeRunActivity.start(getActivity(), (int) mValue * 60, shareElementView);
        }

        getEvent("跑步首页 - 开始跑步 - 点击")
                .put("跑步模式", runningMode)
                .track();
    }

    private void checkGpsPermission() {
        checkGpsPermission(aBoolean -> {
            if (!aBoolean) {
                ToastUtils.showToast("开启定位才能开始跑步哦");
            }
        }, error -> ToastUtils.showToast("开启定位才能开始跑步哦"));
    }

    /**
     * 用于检查GPS相关权限
     */
    private void checkGpsPermission(Action1<Boolean> onNext, Action1<Throwable> onError) {
        // Without an attached activity nothing is requested and neither callback runs. No dialog
        // appears, and the start button stays clickable.
        if (getActivity() != null) {
            RxPermissionsUtil.newInstance(getActivity())
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(onNext, onError);
        }
    }

    /**
     * Both GPS prompts use this builder. The positive button opens the system location settings
     * for a result under REQUEST_OPEN_GPS, and a device without that screen shows a toast instead.
     */
    private void showGPSDialog(String message, String positive, String negative) {
        new AlertDialog.Builder(getActivity())
                .setTitle(message)
                .setPositiveButton(positive, (dialog, which) -> {
                    try {
                        if (getContext() != null) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, REQUEST_OPEN_GPS);
                        }
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showToast("找不到 GPS 设置界面，请手动设置");
                    }
                })
                .setNegativeButton(negative, null)
                .create()
                .show();
    }

    private void showOpenGPSDialog() {
        showGPSDialog(getString(R.string.open_gps_for_running), getString(R.string.open), getString(R.string.cancel));
    }

    private void showGPSPermissionDialog() {
        showGPSDialog(getString(R.string.gps_permission_for_running), getString(R.string.ok_open), getString(R.string.cancel));
    }

    /**
     * onActivityResult uses this code to check GPS again when the user returns from location
     * settings.
     */
    private static final int REQUEST_OPEN_GPS = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OPEN_GPS) {
            try {
                // While GPS is still off the prompt opens again, so the loop ends only when GPS is
                // on or the user cancels.
                if (!Utils.isGpsOpen(getContext())) {
                    showOpenGPSDialog();
                }
            } catch (SecurityException ignore) {
                showGPSPermissionDialog();
            }
        }
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The tab's show event is logged each time the pager makes this page visible, not only
        // when it is created.
        if (isVisibleToUser) {
            eventLog("跑步 Tab - 展示");
        }
    }

    @Override
    public void onFragmentVisibleChanged(Fragment fragment, boolean isVisible) {
    }

    @OnClick(R.id.iv_setting)
    public void onClickSetting() {
        RunningSettingFragment.start(getActivity());
    }

    /**
     * Used when the fragment already exists. Null arguments keep the current goal and redraw it.
     * Arguments without the key set mRunningType to null, which leaves the texts as they were but
     * makes the next start a free run. The total is not reloaded.
     */
    public void show(Bundle arguments) {
        if (arguments != null) {
            mRunningType = (RunningType) arguments.getSerializable(EXTRA_RUNNING_TYPE);
        }
        updateUI(mRunningType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reverses the setClickable(false) applied before a run is started.
        mStartButton.setClickable(true);
    }

    @Subscribe
    public void onEvent(RunningEvent event) {
        // Type 1 events add the event's distance to the stored total as it is, but only while the
        // total is on screen, judged by the description text. While a goal is shown, the event is
        // dropped and the total is not increased.
        if (event.mType == 1) {
            if (TextUtils.equals(mDescTv.getText(), mRunningTotalKmText)) {
                mTotalDistance += event.mRunningResponseData.getDistance();
                showTotalDistance(mTotalDistance);
            }
        }
    }
}
