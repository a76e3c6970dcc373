/*
 * Shows the user's weekly training dashboard: punch, ranking and training counts, a weekly
 * schedule widget, and a welcome line saying how many days remain toward the weekly target. On
 * view creation it reads the stored trained-day count and may request a once-a-week summary of the
 * previous week. After the schedule's first draw it renders progress, then fetches training
 * history three seconds later. The fetched history in categoryResults is used to recount distinct
 * weekdays trained since Monday, and the count is written back to UserManager, which the schedule
 * widget reads. Bus subscriptions for user stats, network changes and new records keep the screen
 * current while the view exists.
 */
package com.solsator.fitzero.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryCheckUpdateResult;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.UserWeekInfoResult;
import com.solsator.fitzero.bean.event.CategoryEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.global.UserManager;
import com.solsator.fitzero.io.net.CategoryHistory;
import com.solsator.fitzero.io.net.UserWeekInfo;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.activity.TrainingRankingsActivity;
import com.solsator.fitzero.ui.controller.TrainingStateController;
import com.solsator.fitzero.ui.widget.viewgroup.StatusBarLayout;
import com.solsator.fitzero.ui.widget.viewgroup.TrainingSchedule;
import com.solsator.fitzero.util.BusProvider;
import com.solsator.fitzero.util.PreferencesUtils;
import com.solsator.fitzero.util.TimeUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 本周的训练安排和锻炼记录
 *
 */
public class TrainingDashboardFragment extends BaseFragment {

    @InjectView(R.id.iv_all_lesson)
    ImageView mIvAllLesson;
    @InjectView(R.id.training_count)
    TextView mTvTrainingCount;
    @InjectView(R.id.tv_punch_decription)
    TextView mTvPunchDecription;
    @InjectView(R.id.week_ranking)
    TextView mTvWeekRanking;
    @InjectView(R.id.training_schedule)
    TrainingSchedule mTrainingSchedule;
    @InjectView(R.id.tv_welcome)
    TextView mWelcome;

    /**
     * Stays null until the first history request succeeds; that null both blocks the rankings
     * screen and lets refreshCategories retry.
     */
    ArrayList<CategoryResult> categoryResults;
    private int trainedDays;    // 当前本周训练天数

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard, null);
        // Injection must follow inflation, because setupViews and the bus handlers use the
        // injected fields.
        ButterKnife.inject(this, rootView);
        setupViews(rootView);
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers run only
        // while the views exist.
        BusProvider.register(this);
        return rootView;
    }

    private void setupViews(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarLayout statusBarLayout = new StatusBarLayout(getActivity());
            statusBarLayout.fitStatusBar(view.findViewById(R.id.toolbar_dashboard));
        }
        mTrainingSchedule.setTrainingSchedulDays(UserManager.getTrainingScheduleDays());
        UserResult userInfo = UserManager.getUserInfo();
        // Cached user info may be absent; the stats then keep their layout text until a UserResult
        // arrives on the bus.
        if (userInfo != null) {
            showUserStats(userInfo);
        }
    }

    @Subscribe
    public void showUserStats(UserResult userResult) {
        // Also called directly from setupViews. For example, punch 3 produces the check-in text
        // for 3 days.
        int punch = userResult.punch;
        int week_ranking = userResult.week_ranking;
        int training_count = userResult.training_count;

        mTvPunchDecription.setText(String.format("打卡%d天", punch));
        mTvWeekRanking.setText(String.format("本周排名%d", week_ranking));
        mTvTrainingCount.setText(String.format("训练%d次", training_count));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Seeds the count from storage, so the schedule and welcome text show the last known
        // progress before history loads.
        trainedDays = UserManager.getTrainedDays();
        updateLessonIcon();

        // Runs before any history fetch; at the start of a new week it may reset the stored count
        // to zero.
        requestWeekSummaryIfNeeded();

        // Waits for the first pre-draw, so the schedule has been laid out before its progress is
        // set.
        mTrainingSchedule.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so this runs once, not on every frame.
                mTrainingSchedule.getViewTreeObserver().removeOnPreDrawListener(this);

                updateWeekProgress();

                // History arrives no sooner than three seconds after the first draw, so the first
                // render uses only the stored count.
                mTrainingSchedule.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestCategoryHistory();
                    }
                }, 3000L);

                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Pending requests tagged with this fragment are cancelled, so no callback reaches the
        // cleared views.
        super.onDestroyView();
        ButterKnife.reset(this);
        ApiManager.getInstance().cancelAllRequest(this);
        BusProvider.unregister(this);
    }

    /**
     * 有新课程时更新所有课程图标
     */
    private void updateLessonIcon() {
        TrainingStateController trainingStateController = TrainingStateController.getInstance();
        // Level 1 marks new lessons; this method never lowers the level, only updateNewLessonIcon
        // can reset it to 0.
        if (trainingStateController.hasNewCategory()) {
            mIvAllLesson.getDrawable().setLevel(1);
        }
    }

    @Subscribe
    public void onNetworkChanged(NetworkEvent event) {
        if (event.isNetworkChanged) {
            refreshCategories();
        }
    }

    public void refreshCategories() {
        // A null schedule means the views were reset, and loaded history needs no refetch, so only
        // a live view without history asks again.
        if (mTrainingSchedule != null && categoryResults == null) {
            requestCategoryHistory();
        }
    }

    final void requestCategoryHistory() {
        // The request is tagged with this fragment, which is what cancelAllRequest in
        // onDestroyView matches.
        ApiManager.getInstance().run(new ApiRequest(this, new CategoryHistory(true)) {
            @Override
            public boolean onSuccess(Object result, boolean isCaching) {
                return handleCategoryHistory((ArrayList<CategoryResult>) result, isCaching);
            }

            public boolean handleCategoryHistory(ArrayList<CategoryResult> result, boolean isCaching) {
                categoryResults = result;
                // A cached result only fills the list; progress is redrawn only for a non-cached
                // result.
                if (!isCaching) {
                    updateWeekProgress();
                }
                return false;
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                super.onFailure(volleyError);
            }
        });
    }

    /**
     * With history loaded, recounts the distinct weekdays trained since this week's Monday;
     * without it, redraws from the stored count.
     */
    final void updateWeekProgress() {
        if (categoryResults != null) {
            trainedDays = 0;
            // One flag per weekday, so several sessions on one day count once: records on Monday,
            // Monday and Wednesday give trainedDays 2.
            boolean hits[] = new boolean[7];
            for (CategoryResult r : categoryResults) {
                Calendar cal = r.getCalendar();
                // Only records strictly after the Monday calendar count, so earlier weeks are
                // ignored.
                if (TimeUtils.getMondayCalendar().before(cal)) {
                    int idx = TimeUtils.getWeekDayIndex(cal.get(Calendar.DAY_OF_WEEK));
                    if (idx < 0) {
                        return;
                    }
                    if (!hits[idx]) {
                        hits[idx] = true;
                        ++trainedDays;
                    }
                }
            }
            // Persisting the count lets the delayed widget update read it back from UserManager.
            UserManager.setTrainedDays(trainedDays);
        }

        if (mTrainingSchedule != null) {
            // The widget is updated 500 ms later with the value in UserManager at that moment; the
            // inner null check covers the view being destroyed meanwhile.
            mTrainingSchedule.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mTrainingSchedule != null) {
                        mTrainingSchedule.setTrainedDays(UserManager.getTrainedDays());
                    }
                }
            }, 500L);

            // 更新欢迎语
            if (trainedDays == 0) {
                // With a target of 4: 0 trained gives the welcome-back text with 4 days remaining,
                // 1 trained says 3 remain, and 4 or more says the goal is met.
                mWelcome.setText(String.format("欢迎回来，本周还需训练%d天", UserManager.getTrainingScheduleDays()));
            } else if (trainedDays < UserManager.getTrainingScheduleDays()) {
                mWelcome.setText(String.format("本周运动%d天，距离目标还需训练%d天", trainedDays, UserManager.getTrainingScheduleDays() - trainedDays));
            } else {
                mWelcome.setText("太棒了，你已达成本周目标");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.button_ranking, R.id.week_ranking, R.id.training_schedule, R.id.iv_all_lesson})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_all_lesson:
                CategoryAllFragment.show(getActivity());
                break;

            case R.id.training_schedule:
                TrainingScheduleFragment.show(getFragmentManager());
                break;

            case R.id.button_ranking:
            case R.id.week_ranking:
                if (categoryResults != null) {
                    TrainingRankingsActivity.start(getActivity(), categoryResults);
                }
                break;
        }
    }

    @Subscribe
    public void onCategoryEvent(CategoryEvent event) {
        // Only type 1, a newly recorded training, is handled.
        switch (event.type) {
            case 1:
                addCategoryResult(event.category);
                break;
        }
    }

    private void addCategoryResult(CategoryResult result) {
        // If history has not loaded, the record is not kept and progress is redrawn from the
        // stored count; otherwise it joins the list and the week is recounted.
        if (categoryResults != null) {
            categoryResults.add(result);
        }
        updateWeekProgress();
    }

    public void refreshPunchText() {
        // Punch is read from UserManager's cached user info, unlike showUserStats, which takes it
        // from the posted result.
        final int punch = UserManager.getUserInfo().punch;
        mTvPunchDecription.setText(String.format("打卡%d天", punch));
    }
    /**
     * 更新是否有新课程
     */
    public void updateNewLessonIcon(CategoryCheckUpdateResult guideCheckUpdateResult) {
        // Guards calls that arrive after reset; unlike updateLessonIcon, this can set the level
        // back to 0.
        if (mIvAllLesson != null) {
            boolean hasNew = guideCheckUpdateResult.has_new;
            if (hasNew) {
                mIvAllLesson.getDrawable().setLevel(1);
            } else {
                mIvAllLesson.getDrawable().setLevel(0);
            }
        }
    }

    private void requestWeekSummaryIfNeeded() {
        long monday = TimeUtils.getMondayTimeMills();
        long lastTime = PreferencesUtils.getLong("last_week_summary_time", 0L);
        // A stored time in the future, such as after the device clock moved back, is cleared so it
        // cannot block the summary.
        if (lastTime > Calendar.getInstance().getTimeInMillis()) {
            lastTime = 0L;
            PreferencesUtils.putLong("last_week_summary_time", 0L);
        }

        // Requests the summary only when the last summary time is at or before this Monday, which
        // limits it to one per week.
        if (lastTime <= monday) {
            UserResult cached = UserManager.getUserInfo();
            if (cached != null) {
                // created_at is in seconds, hence the multiplication by 1000; a user created after
                // Monday has no previous week to summarize.
                if (cached.created_at * 1000L > monday) {
                    // 新用户
                    return;
                }

                // The previous week is over, so the stored trained-day count restarts at zero.
                trainedDays = 0;
                UserManager.setTrainedDays(trainedDays);
            }

            ApiManager.getInstance().run(new ApiRequest<UserWeekInfoResult>(this, new UserWeekInfo()) {
                @Override
                public void onSuccess(UserWeekInfoResult result) {
                    super.onSuccess(result);
                    if (result != null) {
                        try {
                            // Any exception from showing the summary is printed and swallowed, so
                            // the callback cannot crash the screen.
                            LastWeekSummaryFragment.showOncePerWeek(getFragmentManager(), result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(VolleyError volleyError) {
                    super.onFailure(volleyError);
                }
            }, true);
        }

    }
}
