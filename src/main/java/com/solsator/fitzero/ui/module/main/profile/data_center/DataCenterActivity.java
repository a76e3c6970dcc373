/*
 * Shows the signed-in user's data center: punch-day counts, swipeable pie charts of accumulated
 * data, a punch calendar, and training, running and walking summaries with charts. onCreate fills
 * the header from the cached user, attaches NewDataCenterPresenter and calls load. The presenter
 * then answers through the contract's view methods, each of which fills its own section. A failure
 * hides the scroll view and shows the empty view with a retry button, which calls load again. Taps
 * on section headers and charts open the matching record screens, and share hands the scroll
 * view's content view to the presenter.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.AccumulateData;
import com.solsator.fitzero.data.bean.model.DataCenterModel;
import com.solsator.fitzero.data.bean.model.PacerData;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.base.adapter.BaseAccumulateAdapter;
import com.solsator.fitzero.ui.module.main.explore.widget.HorizontalDoubleTextView;
import com.solsator.fitzero.ui.module.main.profile.data_center.training_record.TrainingRecordActivity;
import com.solsator.fitzero.ui.module.main.profile.data_center.widget.PieChartAccumulateView;
import com.solsator.fitzero.ui.module.main.profile.data_center.widget.StepsRecordView;
import com.solsator.fitzero.ui.module.main.training.calendar.CalendarPunchDecorator;
import com.solsator.fitzero.ui.module.main.training.calendar.PunchCalendarActivity;
import com.solsator.fitzero.ui.module.main.training.step.StepsHistoryActivity;
import com.solsator.fitzero.ui.module.main.training.step.widget.BarModel;
import com.solsator.fitzero.ui.module.main.training.step.widget.RiseNumberTextView;
import com.solsator.fitzero.ui.widget.AlphaChangeTitleView;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.histogram.view.RunningHistogramView;
import com.solsator.fitzero.ui.widget.histogram.view.TrainingHistogramView;
import com.solsator.fitzero.ui.widget.span.CustomSpan;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The signed-in user's data center: punch days, the week's, month's and all-time training, running
 * and walking as pie charts, the punch calendar, and the latest training, running and step records.
 */
public class DataCenterActivity extends BaseActivity implements NewDataCenterContract.View {

    ScrollView mScrollView;
    AlphaChangeTitleView mTitleView;
    EmptyView mEmptyView;
    AvatarView mAvatarView;
    TextView mTvUserDesc;
    RiseNumberTextView mTvTotalPunchDays;
    ViewPager mViewPager;
    CirclePageIndicator mPageIndicator;
    HorizontalDoubleTextView mHdtCalendar;
    MaterialCalendarView mMaterialCalendarView;
    TextView mTvContinuousPunchDays;
    HorizontalDoubleTextView mHdtTrainingRecord;
    HorizontalDoubleTextView mHdtRunningRecord;
    HorizontalDoubleTextView mHdtWalkRecord;
    StepsRecordView mStepsRecordView;
    TrainingHistogramView mTrainingHistogramView;
    RunningHistogramView mRunningHistogramView;
    /**
     * Used by AccumulateAdapter to color the total-minutes text.
     */
    int mColorMainRed;
    /**
     * Used by AccumulateAdapter to size the total-minutes text.
     */
    int mTextSize20Sp;

    /**
     * When true, showAccumulateData moves the pager to the week entry's page instead of the first
     * page.
     */
    private static final String EXTRA_SHOW_7_DAY_ACCUMULATE_DATA = "extra_show_7_day_accumulate_data";

    /**
     * Attached in onCreate before load and detached in onDestroy.
     */
    private final NewDataCenterPresenter mPresenter = new NewDataCenterPresenter();
    private Unbinder mUnbinder;
    /**
     * The week entry from loadSuccess; showAccumulateData finds its page with indexOf, and if the
     * entry is not in that list the pager stays on page 0.
     */
    private AccumulateData mWeekData;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DataCenterActivity.class));
    }

    /**
     * Opens the data center on its last-7-days accumulated data (the training tab's calorie and
     * streak area).
     */
    public static void start7DayAccumulateData(Activity activity) {
        Intent intent = new Intent(activity, DataCenterActivity.class);
        intent.putExtra(EXTRA_SHOW_7_DAY_ACCUMULATE_DATA, true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_center);
        mUnbinder = ButterKnife.bind(this);
        mTitleView.setVisibleTitleText(getString(R.string.text_data_center));
        // The empty view's button listener is set once here; showEmptyView only changes its text
        // and visibility.
        mEmptyView.setEmptyButtonClickListener(new DataCenterActivityClickListener(this));
        UserResult user = LoggedInUser.getUserInfo();
        // With no cached user, the avatar and name keep their layout defaults, but the data still
        // loads.
        if (user != null) {
            mAvatarView.setUser(user.uid, user.avatar, user.verify);
            mTvUserDesc.setText(user.getUserName());
        }
        // Attached before load, so the presenter has a view to call back.
        mPresenter.attachView(this);
        mPresenter.load();
    }

    @Override
    protected void onDestroy() {
        // Detached before unbinding, in the reverse of the setup order in onCreate.
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * The empty view's retry.
     */
    void onInitViewClick(View view) {
        // Hidden before the new load; loadSuccess shows the scroll view, and another failure
        // brings this view back.
        mEmptyView.setVisibility(View.GONE);
        mPresenter.load();
    }

    void onClickMore(View view) {
        // Each section's header and its chart lead to the same screen, so those ids share a case.
        switch (view.getId()) {
            case R.id.hdt_calendar:
                PunchCalendarActivity.start(this, "数据中心页面 - 打卡日历入口 - 点击");
                break;
            case R.id.hdt_training_record:
            case R.id.training_histogram_view:
                TrainingRecordActivity.start(this, TrainingRecordActivity.TYPE_TRAINING);
                break;
            case R.id.hdt_running_record:
            case R.id.running_histogram_view:
                TrainingRecordActivity.start(this, TrainingRecordActivity.TYPE_RUNNING);
                break;
            case R.id.hdt_walk_record:
            case R.id.step_record_view:
                StepsHistoryActivity.start(this, "步数历史");
                break;
            default:
                break;
        }
    }

    void onClickShare() {
        // A ScrollView holds a single child, so this is the whole content, not only the part
        // scrolled into view.
        mPresenter.share(mScrollView.getChildAt(0));
    }

    void onTitleBackClick(View view) {
        finish();
    }

    // ========================= NewDataCenterContract.View ============================

    @Override
    public void loadSuccess(DataCenterModel dataCenterModel) {
        mEmptyView.setVisibility(View.GONE);
        mScrollView.setVisibility(View.VISIBLE);
        // Kept so that a later showAccumulateData can find the week page.
        mWeekData = dataCenterModel.getWeek();
        DataCenterModel.TotalData total = dataCenterModel.getTotal();
        // A missing total counts as 0; otherwise the punch string is parsed, so "12" makes the
        // number rise to 12, and a non-numeric value throws NumberFormatException here.
        mTvTotalPunchDays.withNumber(total == null ? 0 : Integer.parseInt(total.getPunch())).start();
        // Uses the same null check as above, showing 0 continuous days when no total came back.
        mTvContinuousPunchDays.setText(getString(R.string.text_continuous_punch_days, total == null ? 0 : total.getCambo()));
    }

    @Override
    public void showAccumulateData(final List<AccumulateData> accumulateDatas) {
        // Sets a fresh adapter on every call, built around the list passed in, so the pages always
        // reflect the latest list.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return accumulateDatas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built in code, each a pie chart fed by an AccumulateAdapter for its
                // entry.
                PieChartAccumulateView page = new PieChartAccumulateView(container.getContext());
                page.setAdapter(new AccumulateAdapter(accumulateDatas.get(position)));
                container.addView(page);
                // The animation starts when the pager creates the page, and the pager also creates
                // the neighbour pages ahead of time, so those may finish animating before they are
                // swiped in.
                page.startPieChartAnimation(null);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Bound after the new adapter is set, so the dots match the new page count.
        mPageIndicator.setViewPager(mViewPager);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_7_DAY_ACCUMULATE_DATA, false)) {
            // indexOf compares with equals: with the week as the second entry, weekPage is 1 and
            // the pager opens there; -1 keeps page 0.
            int weekPage = accumulateDatas.indexOf(mWeekData);
            if (weekPage >= 0) {
                mViewPager.setCurrentItem(weekPage);
            }
        }
    }

    @Override
    public void showPunchCalendar(Calendar calendar, List<CalendarDay> calendarDays) {
        // The calendar passed in is both the selected date and the base given to the decorator.
        mMaterialCalendarView.setSelectedDate(calendar);
        // Null punch days become an empty list, so the decorator gets a list even when no days are
        // marked.
        mMaterialCalendarView.addDecorator(new CalendarPunchDecorator(this, calendar, calendarDays == null ? new ArrayList<>() : calendarDays));
    }

    @Override
    public void showTrainingRecord(int allHeight, List<BarModel> barModels) {
        // The total minutes are always shown; the chart is bound and animated only when bars came
        // back.
        mHdtTrainingRecord.setTextTwo(getString(R.string.text_training_minutes, allHeight));
        if (barModels != null) {
            mTrainingHistogramView.bindData(barModels);
            mTrainingHistogramView.startBarRisingAnimation();
        }
    }

    @Override
    public void showRunningRecord(float allDistance, List<BarModel> barModels) {
        // The distance is a float, formatted by the running-km string resource.
        mHdtRunningRecord.setTextTwo(getString(R.string.text_running_km, allDistance));
        if (barModels != null) {
            mRunningHistogramView.bindData(barModels);
            mRunningHistogramView.startBarRisingAnimation();
        }
    }

    @Override
    public void showWalkRecord(long allHeight, List<PacerData.HistoryEntity> historyEntities) {
        // The steps value fills the average-steps text; the step chart is filled and animated only
        // when history came back.
        mHdtWalkRecord.setTextTwo(getString(R.string.text_average_steps, allHeight));
        if (historyEntities != null) {
            mStepsRecordView.setData(historyEntities);
            mStepsRecordView.showAnimation();
        }
    }

    @Override
    public void showEmptyView(RequestException e) {
        // Any failure gets the same text and a visible retry button in place of the content.
        mScrollView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setEmptyText(R.string.text_data_center_load_failure);
        mEmptyView.setEmptyButtonText(getString(R.string.text_retry));
        mEmptyView.setEmptyButtonVisible(true);
    }

    /**
     * One pie: training, running and walking of a week, a month or all time.
     */
    private class AccumulateAdapter extends BaseAccumulateAdapter {
        /**
         * The entry this pie shows; it supplies the centre text, and its duration values go to the
         * base class.
         */
        private final AccumulateData data;

        AccumulateAdapter(AccumulateData data) {
            // The base adapter gets this entry's duration values, and getSubDataValue below is
            // read from the base class.
            super(DataCenterActivity.this, data.getDuration());
            this.data = data;
        }

        @Override
        public CharSequence getPieChartDescText() {
            return data.getDesc();
        }

        @Override
        public CharSequence getSubDataDesc(int index, int type) {
            // type picks the label by index: 0 training, 1 running, 2 walking; for example type 1
            // with a value of 30 gives the running label with 30 minutes.
            int[] names = {R.string.text_training, R.string.text_running, R.string.text_walking};
            return getString(R.string.text_sub_data_minutes, getString(names[type]), getSubDataValue(index));
        }

        @Override
        public CharSequence getSumDataDesc(float sum) {
            // The sum is written with the total-minutes string and wrapped in a span in the main
            // red color at the 20sp size.
            return new CustomSpan(DataCenterActivity.this).color(getString(R.string.text_sum_minutes, sum), mColorMainRed)
                    .size(mTextSize20Sp).getSpannable();
        }
    }
}
