/*
 * Hosts one child fragment chosen from the user's training plan state, and keeps the system
 * calendar in step with plan changes. The plan is fetched when the view is created and again when
 * a plan or dietary event arrives over the bus. Each successful fetch stores the detail, swaps the
 * child through showFragmentByPlan and runs syncCalendar. showFragmentByPlan also records the
 * start of today and of tomorrow, so onResume can pick the child again once the day has rolled
 * over. A one-shot flag read from the activity intent and the last plan event both wait for
 * syncCalendar after the next fetch.
 */
package com.solsator.fitzero.ui.module.main.training.plan;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsator.fitzero.global.FitApplication;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.data.bean.event.DietaryGuidelinesEvent;
import com.solsator.fitzero.data.bean.event.TrainingPlanEvent;
import com.solsator.fitzero.data.bean.model.DietaryGuidelines;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.vo.TrainPlanWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.data.network.utils.RetryFunc;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.basic.NotifyTrainingPresenter;
import com.solsator.fitzero.ui.module.main.profile.settings.CalendarPresenter;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.solsator.mvp.MoreStateLoadView;
import com.squareup.otto.Subscribe;

public class PlanContainerFragment extends BaseFragment implements MainViewPager.ScrollablePager, MoreStateLoadView {

    /**
     * Last fetched plan. It is null until the first fetch succeeds, and while it is null onResume
     * and the dietary event handler do nothing.
     */
    private TrainingPlanDetail mPlanDetail;
    /**
     * True only when showFragmentByPlan last chose the in-progress PlanOfMineFragment.
     */
    private boolean mIsPlanUnderway;
    private PlanListener mPlanListener;

    //更换的计划
    private TrainingPlanEvent mTrainingPlanEvent;
    /**
     * Today's window [mTodayTime, mTomorrowTime), recomputed on every showFragmentByPlan call and
     * checked in onResume.
     */
    private long mTodayTime;
    private long mTomorrowTime;

    //自动同步到系统日历中
    private boolean mAutoSyncToCalendarAfterRegister;

    //系统日历相关
    private CalendarPresenter mCalendarPresenter;

    /**
     * Called after every child swap with mIsPlanUnderway, so hasPlan is false for the
     * unregistered, ahead, overdue and finished states.
     */
    public interface PlanListener {
        void onPlanChange(boolean hasPlan);
    }

    public TabPagerAdapter.Tab getTab() {
        return new TabPagerAdapter.Tab("训练计划", this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Removing the extra right after reading it means the auto-sync request is honoured once,
        // and not again when another fragment attaches with the same intent.
        mAutoSyncToCalendarAfterRegister = getActivity().getIntent().getBooleanExtra("sync_to_calendar", false);
        //remove safely
        getActivity().getIntent().removeExtra("sync_to_calendar");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_plan_container;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The result is delivered on the main thread after this method returns, so
        // mCalendarPresenter below is set before onSuccess reaches syncCalendar.
        fetchPlanOfMine();

        //同步系统日历
        mCalendarPresenter = new CalendarPresenter(getActivity());
        mCalendarPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        //当前时间不在今天之间时, 刷新训练计划
        if (mPlanDetail != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: the plan is shown at 23:50 and resumed at 00:10 the next day, so
            // currentTimeMillis >= mTomorrowTime. The child is rebuilt, the window is moved to the
            // new day and calendar sync is refreshed if it is on.
            if (currentTimeMillis < mTodayTime || currentTimeMillis >= mTomorrowTime) {
                showFragmentByPlan(mPlanDetail);
                if (mCalendarPresenter.isOpenSyncTrainingEventToSystemCalendar()) {
                    mCalendarPresenter.updateSyncToSystemCalendar();
                }
            }
        }

    }

    private void fetchPlanOfMine() {
        addSubscription(
                RepositoryFactory.getTrainingRepo().getPlanOfMine()
                        .compose(RxSchedulers.<Resp<TrainingPlanDetail>>applyIOToMainThreadSchedulers())
                        .retryWhen(new RetryFunc())
                        .subscribe(new ApiSubscriber<Resp<TrainingPlanDetail>>() {
                            @Override
                            public void onSuccess(Resp<TrainingPlanDetail> trainingPlanDetail) {
                                // The order matters: the detail is stored first so that the child
                                // swap, the calendar sync and the logged-in user state all use the
                                // new plan.
                                mPlanDetail = trainingPlanDetail.getData();

                                //通知计划
                                NotifyTrainingPresenter.start(getContext());

                                //切换碎片状态
                                showFragmentByPlan(mPlanDetail);

                                syncCalendar();

                                LoggedInUser.updateTrainingPlanState(mPlanDetail);

                                FitApplication application = (FitApplication) getActivity().getApplication();
                                application.setTrainingPlanDetail(mPlanDetail);
                            }
                        })
        );
    }

    private void showFragmentByPlan(TrainingPlanDetail planDetail) {
        Fragment fragment;

        // Reset before branching so that only the final else sets it back to true.
        mIsPlanUnderway = false;
        // 今天00:00:00的时间戳
        mTodayTime = TimeUtils.getTodayCalendar().getTimeInMillis();
        //一天的毫秒数 * 1
        mTomorrowTime = mTodayTime + 24 * 60 * 60 * 1000;

        // The checks run in this order, so a plan that reports more than one state takes the first
        // branch that matches.
        if (planDetail.isUnregistered()) {
            fragment = PlanStartFragment.newInstance();
        } else if (planDetail.isAhead()) {
            fragment = PlanFailureFragment.newInstance(PlanFailureFragment.TYPE_AHEAD, planDetail.getPlan());
        } else if (planDetail.isOverdue()) {
            fragment = PlanFailureFragment.newInstance(PlanFailureFragment.TYPE_OVERDUE, planDetail.getPlan());
        } else if (planDetail.isFinished()) {
            fragment = PlanSuccessFragment.newInstance(planDetail.getPlan());
        } else {
            mIsPlanUnderway = true;
            fragment = PlanOfMineFragment.newInstance(planDetail);
        }
        // commitNowAllowingStateLoss runs the replace at once, so getPlanOfMineFragment sees the
        // new child right away. It also does not throw when this runs from an async callback after
        // state has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.plan_container, fragment)
                .commitNowAllowingStateLoss();

        if (mPlanListener != null) {
            mPlanListener.onPlanChange(mIsPlanUnderway);
        }
    }

    @Override
    public void scrollToTop() {

    }

    public boolean scrollToCurrent() {
        PlanOfMineFragment planOfMineFragment = getPlanOfMineFragment();
        // Delegates only to an added, attached PlanOfMineFragment. With any other child, or before
        // the first fetch, it returns false.
        if (planOfMineFragment != null && planOfMineFragment.isAdded() && !planOfMineFragment.isDetached()) {
            return planOfMineFragment.scrollToCurrent();
        }
        return false;
    }

    private PlanOfMineFragment getPlanOfMineFragment() {
        // The child fragment manager is only queried while this fragment is added. Children of any
        // other type give null.
        if (isAdded()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.plan_container);
            if (fragment != null && fragment instanceof PlanOfMineFragment) {
                return (PlanOfMineFragment) fragment;
            }
        }
        return null;
    }

    public boolean isPlanUnderway() {
        return mIsPlanUnderway;
    }

    public void showPlanMenuPage() {
        PlanOfMineFragment planOfMineFragment = getPlanOfMineFragment();
        if (planOfMineFragment != null && planOfMineFragment.isAdded() && !planOfMineFragment.isDetached()) {
            planOfMineFragment.showPlanMenuPage();
        }
    }

    public void setPlanListener(PlanListener planListener) {
        mPlanListener = planListener;
    }

    //----------------系统日历相关
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void error(Throwable e) {

    }
    
    @Subscribe
    public void onEvent(TrainingPlanEvent event) {
        // Only states 0 and 1 clear the hint view time; every state triggers a fresh fetch.
        if (event.getState() == 0 || event.getState() == 1) {
            TrainPlanWrapper.clearHintViewTime();
        }

        fetchPlanOfMine();

        // Stored after the fetch starts. Since the result comes later on the main thread,
        // syncCalendar in onSuccess still sees this event.
        mTrainingPlanEvent = event;
    }
    
    @Subscribe
    public void onEvent(DietaryGuidelinesEvent event) {
        if (mPlanDetail != null) {
            // Type 1 refetches. Type 2 patches the meal summary in place and rebuilds the child
            // without a network call. Other types are ignored.
            if (event.getType() == 1) {
                fetchPlanOfMine();
            } else if (event.getType() == 2) {
                DietaryGuidelines.Meal meal = event.getMeal();
                
                mPlanDetail.updateDietaryAdvicesSummary(meal.getId(), meal.getSummary());
                showFragmentByPlan(mPlanDetail);
            }
        }
    }

    /**
     * 同步更新到系统日历中的训练日程
     */
    private void syncCalendar() {
        //标记被清除, 只会执行一次
        if (mAutoSyncToCalendarAfterRegister) {
            // Cleared before syncing, so later fetches in this fragment do not turn sync on and
            // run the full sync again.
            mAutoSyncToCalendarAfterRegister = false;
            mCalendarPresenter.saveOpenSyncTrainingEventToSystemCalendar(true);
            mCalendarPresenter.syncToSystemCalendar(true);
        }

        //如果更换训练计划
        if (mTrainingPlanEvent != null) {
            // The event is cleared after this block whether or not sync is on, so each event acts
            // only on the first fetch that follows it.
            int state = mTrainingPlanEvent.getState();

            // With sync on, states 0, 21 and 22 update the calendar entries and state 1 removes
            // them. Any other state changes nothing.
            if (mCalendarPresenter.isOpenSyncTrainingEventToSystemCalendar()) {
                //开启自动同步功能
                if (state == 0
                        || state == 21
                        || state == 22) {
                    //同步到系统日历
                    mCalendarPresenter.updateSyncToSystemCalendar();
                } else if (state == 1) {
                    //删除系统日历中的训练日程
                    mCalendarPresenter.removeAllTrainingEventToSystemCalendar();
                }
            }

            //重置
            mTrainingPlanEvent = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        
        if (isVisibleToUser) {
            // Logs the tab display each time it becomes visible to the user.
            eventLog("训练计划 Tab - 展示");
        }
    }
}
