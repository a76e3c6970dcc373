/*
 * Shows a weekly training summary dialog, at most once per week, with the number of days trained
 * and an icon for whether the goal was met. showOncePerWeek compares a saved timestamp with
 * TimeUtils.getMondayTimeMills, saves the current time and adds the fragment with the summary as a
 * Parcelable argument. onCreateDialog builds a CustomDialog, binds views through ButterKnife,
 * fills them from that argument and logs an analytics event. Both click paths end in dismiss, and
 * onDestroyView releases the bound views.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserWeekInfoResult;
import com.solsator.fitzero.bean.event.ImmediatelyTrainningEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.solsator.fitzero.util.BusProvider;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;

import java.util.Calendar;

public class LastWeekSummaryFragment extends DialogFragment {

    private final static String TAG = "LastWeekSummaryFragment";

    /**
     * 上次显示报告的时间戳，用于确保每周只显示一次
     */
    public static final String LAST_WEEK_SUMMARY_TIME = "last_week_summary_time";

    @InjectView(R.id.tv_training_schedule_value)
    TextView mTrainingScheduleValue;
    @InjectView(R.id.iv_training_result)
    ImageView mTrainingResult;

    public LastWeekSummaryFragment() {
    }

    /**
     * onCreateDialog reads fields of data without a null check, so data must not be null.
     */
    public static void showOncePerWeek(FragmentManager fragmentManager, UserWeekInfoResult data) {
        // Nothing happens if a fragment with this tag is already attached; the literal tag passed
        // to add below equals TAG, so this check finds it.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            Calendar c = Calendar.getInstance();
            long newTime = c.getTimeInMillis();
            long monDayTimeMills = TimeUtils.getMondayTimeMills();
            long oldTime = PreferencesUtils.getLong(LAST_WEEK_SUMMARY_TIME, 0L);
            // A stored 0 (never shown) always passes. Once shown, the stored time is later than
            // the current boundary, so the dialog stays hidden until getMondayTimeMills returns a
            // value at or above it.
            if (oldTime <= monDayTimeMills) {
                // The time is saved before the transaction commits, so this week counts as shown
                // from this point on.
                PreferencesUtils.putLong(LAST_WEEK_SUMMARY_TIME, newTime);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                LastWeekSummaryFragment summaryFragment = new LastWeekSummaryFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", data);
                summaryFragment.setArguments(bundle);
                fragmentTransaction.add(summaryFragment, "LastWeekSummaryFragment");
                // Plain commit() throws if the activity has already saved its state, so this must
                // run before that.
                fragmentTransaction.commit();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new CustomDialog(getActivity());
        dialog.setContentView(R.layout.layout_week_summary_dialog);
        // Must come after setContentView, because the bound views are searched for inside the
        // dialog's content.
        ButterKnife.inject(this, dialog);
        // 训练天数
        UserWeekInfoResult data = getArguments().getParcelable("data");
        // For example, day = 3 shows "3天".
        mTrainingScheduleValue.setText(String.format("%d天", data.day));
        // 计数统计：目标达成情况
        Analytics.getInstance().onEvent(getActivity(), "target_show");
        // true shows ic_finish, false shows ic_loser.
        if (data.status) {
            mTrainingResult.setImageResource(R.drawable.ic_finish);
        } else {
            mTrainingResult.setImageResource(R.drawable.ic_loser);
        }
        return dialog;
    }

    @OnClick(R.id.btn_update_training_schedule)
    void updateTrainingSchedule() {
        // 更新训练计划
        BusProvider.mainThreadPost(new ImmediatelyTrainningEvent());
        // The event is posted first and the dialog is closed after it.
        dismiss();
    }

    @OnClick(R.id.iv_close)
    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not keep views from a destroyed
        // dialog.
        ButterKnife.reset(this);
    }
}
