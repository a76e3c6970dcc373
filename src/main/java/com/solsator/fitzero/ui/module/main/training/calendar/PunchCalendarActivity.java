/*
 * Shows the check-in calendar that PunchCalendarPresenter loads. onCreate fills the total and
 * continuous counts from the logged-in user and asks for the default month by passing null.
 * onCalendarDataSuccess writes the month's punch count, switches between the punched and
 * not-punched views, adds a decorator built from the punch data and fades the calendar in. The
 * share action reads the two counts back from their texts and passes them, with a bitmap of the
 * calendar layout, to the presenter.
 */
package com.solsator.fitzero.ui.module.main.training.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.ScreenShotUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.model.CalendarPunchData;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.widget.SubTextLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.Locale;

/**
 * The punch (check-in) calendar: this month's days, the punched ones marked, the month's punch
 * count, and the user's total and continuous punch days. The card can be shared; "back to today"
 * loads the current month again.
 */
public class PunchCalendarActivity extends BaseActivity implements PunchCalendarContract.View {

    /**
     * Intent key for the ref passed to start; nothing in this class reads it back.
     */
    private static final String EXTRA_REF = "extra_ref";

    View mTitleView;
    TextView mTitleTv;
    ImageView mTitleAction1Iv;
    ImageView mBackIv;
    MaterialCalendarView mCalendarView;
    TextView mPunchDaysCountTv;
    SubTextLayout mStlTotalPunch;
    SubTextLayout mStlContinuousPunch;
    View mRootView;
    View mPunchDayView;
    View mNotPunchView;
    View mCalendarLayout;
    View mBackTodayView;
    /**
     * Fade-in duration for the calendar layout, in the milliseconds that setDuration takes.
     */
    int mFadeDuration;
    /**
     * A format with one integer placeholder for the month's punch count, applied with the default
     * locale.
     */
    String mMonthPunchFormat;

    /**
     * Built with this view at field initialisation, which runs before onCreate attaches the view.
     */
    private final PunchCalendarContract.Presenter mPresenter = new PunchCalendarPresenter(this);
    private Unbinder mUnbinder;

    /**
     * ref names the entry the user came from, for the tracking.
     */
    public static void start(Context context, String ref) {
        ZhuGeIO.Event.id(ref).track();
        context.startActivity(new Intent(context, PunchCalendarActivity.class).putExtra(EXTRA_REF, ref));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_calendar);
        mUnbinder = ButterKnife.bind(this);
        mTitleTv.setText(R.string.punch_calendar_title);
        mTitleAction1Iv.setImageResource(R.drawable.ic_plan_share);
        UserResult user = LoggedInUser.getUserInfo();
        // With no cached user, both counts read 0; onShareClick later parses these texts back to
        // ints.
        mStlTotalPunch.setMainText(String.valueOf(user == null ? 0 : user.getPunchTotal()));
        mStlContinuousPunch.setMainText(String.valueOf(user == null ? 0 : user.getPunchKeep()));
        mPresenter.attachView(this);
        // Null asks the presenter for its default month, the same call that back-to-today makes.
        mPresenter.getCalendarData(null);
    }

    @Override
    public void onCalendarDataSuccess(Calendar serverToday, boolean getServerCurrentDateData, CalendarPunchData punchData) {
        int punches = punchData.getPunchTimes();
        mPunchDaysCountTv.setText(String.format(Locale.getDefault(), mMonthPunchFormat, punches));
        // For example, 3 punches show the punch-day view and hide the not-punched one; 0 does the
        // reverse.
        mPunchDayView.setVisibility(punches > 0 ? View.VISIBLE : View.GONE);
        mNotPunchView.setVisibility(punches > 0 ? View.GONE : View.VISIBLE);
        // serverToday is a day of the month shown (the grid's second week), not today itself
        Calendar today = Calendar.getInstance();
        // The device's today is selected only when the presenter reports data for the current
        // date; otherwise the selection is left as it was.
        if (getServerCurrentDateData) {
            mCalendarView.setSelectedDate(today);
        }
        // The decorator gets the punch data and the device's today.
        mCalendarView.addDecorator(new CalendarPunchDecorator(this, punchData, today));
        // Starting from alpha 0 makes every load fade the calendar in again over mFadeDuration.
        mCalendarLayout.setAlpha(0f);
        mCalendarLayout.animate().alpha(1f).setDuration(mFadeDuration).start();
    }

    @Override
    public void onCalendarDataFailed(Throwable throwable) {
        ToastUtils.showNetworkError(throwable);
    }

    @Override
    public void dismissLoadingDialogAndShowToastWhenShareFailure() {
        dismissLoadingDialog();
        ToastUtils.showToast(R.string.share_failed);
    }

    void onBackTodayClick() {
        mPresenter.getCalendarData(null);
    }

    void onShareClick() {
        // The counts are read back from the texts set in onCreate, so those texts must hold plain
        // integers or parseInt throws; the layout's left padding goes along with the bitmap.
        mPresenter.shareCalendarCard(this, Integer.parseInt(mStlTotalPunch.getFirstText()),
                Integer.parseInt(mStlContinuousPunch.getFirstText()),
                ScreenShotUtils.getViewBitmap(mCalendarLayout), mCalendarLayout.getPaddingLeft());
    }

    void onTitleBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }
}
