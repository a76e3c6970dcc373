/*
 * Hosts the training home screen: a three-page ViewPager (plan, free training, running) sits under
 * a collapsible header that shows calories, a step count and a streak timeline. The fragment
 * creates and attaches TrainingMainPresenter in onCreate and asks it for initial data once the
 * views exist. Each time the fragment resumes or becomes user-visible, it asks the presenter to
 * sync steps and refresh training data, and the presenter answers through the show methods. New
 * calorie totals are held back and only animated while the fragment is resumed, visible and not
 * covered by the badge dialog. Otto @Subscribe handlers react to app events by refreshing data,
 * switching pages or toggling badges, and the plan page reports plan state through onPlanChange,
 * which drives the plan menu's visibility.
 */
package com.solsator.fitzero.ui.module.main.training;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.TextPaintUtils;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.component.ref.HasMoreFragment;
import com.solsator.fitzero.component.ref.RefUtil;
import com.solsator.fitzero.data.bean.event.ActivityLifeCycleEvent;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.event.DownloadEvent;
import com.solsator.fitzero.data.bean.event.JumpToSpecifiedTabInTrainingMainFragmentEvent;
import com.solsator.fitzero.data.bean.event.NetworkStateChangeEvent;
import com.solsator.fitzero.data.bean.event.NewSubjectsEvent;
import com.solsator.fitzero.data.bean.event.PunchStateChangeEvent;
import com.solsator.fitzero.data.bean.event.TrainingPlanEvent;
import com.solsator.fitzero.data.bean.model.StepCount;
import com.solsator.fitzero.data.bean.model.TrainingTimelineModel;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.profile.data_center.DataCenterActivity;
import com.solsator.fitzero.ui.module.main.training.free.TrainingFragment;
import com.solsator.fitzero.ui.module.main.training.plan.PlanContainerFragment;
import com.solsator.fitzero.ui.module.main.training.plan.settings.TrainingPlanMenuActivity;
import com.solsator.fitzero.ui.module.main.training.running.fragment.StartRunningFragment;
import com.solsator.fitzero.ui.module.main.training.step.PacerActivity;
import com.solsator.fitzero.ui.module.main.training.step.widget.RiseNumberTextView;
import com.solsator.fitzero.ui.module.main.training.widget.TrainingTimelineView;
import com.solsator.fitzero.ui.search.activity.SearchActivity;
import com.solsator.fitzero.ui.widget.BadgeView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.solsator.fitzero.ui.widget.TabTextView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TrainingMainFragment extends BaseFragment
        implements MainViewPager.ScrollablePager, TrainingMainContract.View, HasMoreFragment, PlanContainerFragment.PlanListener {

    /**
     * Page indices follow the order in which getTabs adds the three tabs, so reordering the tabs
     * requires changing these constants too.
     */
    private static final int PLAN_PAGE_POSITION = 0;

    private static final int TRAIN_PAGE_POSITION = 1;

    private static final int RUN_PAGE_POSITION = 2;

    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    @BindView(R.id.fake_status_bar)
    View mStatusBarView;

    @BindView(R.id.tl_tab)
    TabLayout mTlTab;

    @BindView(R.id.iv_title_bg)
    ExImageView mIvTitleBg;

    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    @BindView(R.id.ftv_step_count)
    TextView mTvStepCount;

    @BindView(R.id.ttl)
    TrainingTimelineView mTtlV;

    @BindView(R.id.rl_plan_menu)
    RelativeLayout mPlanMenuLayout;

    @BindView(R.id.bdg_menu)
    BadgeView mBadgeView;

    @BindView(R.id.pin_header_view)
    View mPinHeaderView;

    @BindView(R.id.ftv_calorie)
    RiseNumberTextView ftvCalorie;

    @BindView(R.id.plan_menu)
    View mMenuView;

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    @BindDimen(R.dimen.text_size_15)
    int mTextSize;

    private TabPagerAdapter mPagerAdapter;

    private TrainingMainContract.Presenter mPresenter;

    private Set<MainViewPager.ScrollablePager> mScrollablePagers = new HashSet<>();

    private PlanContainerFragment mPlanFragment;

    private StartRunningFragment mStartRunningFragment;

    /**
     * Number currently drawn in ftvCalorie; it is the start value of the count-up animation and is
     * compared with mNewCalories to skip updates that change nothing.
     */
    private int mCurrentShowCalories;

    /**
     * Reset to false by every showTrainingData, so the first display of a new total animates and
     * later displays of it just set the number.
     */
    private boolean mRiseNumberAnimated;

    /**
     * Latest total from the presenter, which may not be shown yet if the fragment was not in front
     * when it arrived.
     */
    private int mNewCalories;

    /**
     * Set by onBadgeDialogDismiss and consumed once by updateUIIfNecessary to play the medal
     * animation.
     */
    private boolean mNewGrantedMedal;

    /**
     * fragment onResume() 在前台
     */
    private boolean mOnResume;

    /**
     * Current streak from the last training data, reused as an analytics property when the data
     * area is clicked.
     */
    private int mPunchCount;

    /**
     * Updated only through onPlanChange; the plan menu is shown only on the plan page while this
     * is true.
     */
    private boolean mIsPlanUnderway;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_training_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached once here and detached in onDestroy, so it spans the
        // fragment's whole lifetime rather than a single view.
        mPresenter = new TrainingMainPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initScrollablePagers reads the adapter that initViewPager installs, and
        // chooseShowTab selects a page on that adapter.
        initViewPager();
        initScrollablePagers();
        mPresenter.initData();
        chooseShowTab();

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getMainTabWrapper().getReturnToday().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header is expanded and the click is logged only when the plan page
                    // reports that it actually scrolled to the current day.
                    if (mPlanFragment != null && mPlanFragment.scrollToCurrent()) {
                        ZhuGeIO.Event.id("训练计划 Tab - 回到今天 - 点击").track();
                        mAppBarLayout.setExpanded(true);
                    }
                }
            });
        }
    }
    @Override
    protected void onImmersionBarInit(ImmersionBar immersionBar) {
        immersionBar.titleBar(mStatusBarView).init();
    }
    /**
     * Builds the adapter, wires page-change behaviour for the header and plan menu, then binds the
     * tab strip to the pager.
     */
    private void initViewPager() {
        mPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        mPagerAdapter.setTabs(getTabs());
        mVpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tells the main tab bar whether the plan page is now selected.
                getMainActivity().getMainTabWrapper().switchTab(position == PLAN_PAGE_POSITION, 4);
                if (position == TRAIN_PAGE_POSITION) {
                    showNewSubjectsBadge(false);
                }
                // Because && binds tighter than ||, this expands the header on the running page,
                // or on the plan page when no plan is underway.
                if (position == PLAN_PAGE_POSITION && !mIsPlanUnderway || position == RUN_PAGE_POSITION) {
                    //训练计划且不在计划中 或 Tab3
                    mAppBarLayout.setExpanded(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // onPageScrolled may hide the plan menu mid-swipe, so its visibility is
                    // recomputed once the pager settles.
                    updatePlanMenuVisibility();
                }
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While a plan is underway and the left visible page is the plan page, the menu
                // and badge are shifted by the swipe offset so they slide with the page; any other
                // left page hides the menu.
                if (mIsPlanUnderway) {
                    if (position == PLAN_PAGE_POSITION) {
                        mPlanMenuLayout.setVisibility(View.VISIBLE);
                        mMenuView.setScrollX(positionOffsetPixels);
                        mBadgeView.setScrollX(positionOffsetPixels);
                    } else {
                        mPlanMenuLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        // With three pages, a limit of 2 keeps every page alive whichever one is selected.
        mVpPager.setOffscreenPageLimit(2);
        mVpPager.setAdapter(mPagerAdapter);
        mTlTab.setupWithViewPager(mVpPager);
        // showNewSubjectsBadge casts each tab's custom view to TabTextView and relies on this
        // setup.
        TabTextView.setUpTabTextView(mTlTab, 12, R.color.selector_training_main_tab_text, R.color.white);
    }

    /**
     * Keeps references to the plan and running fragments because other methods call into them
     * after the tabs are built.
     */
    private List<TabPagerAdapter.Tab> getTabs() {
        mPlanFragment = new PlanContainerFragment();
        mPlanFragment.setPlanListener(this);
        TrainingFragment trainingFragment = new TrainingFragment();
        mStartRunningFragment = new StartRunningFragment();
        //在添加进ViewPager前在onFragmentVisibleChanged
        mStartRunningFragment.onFragmentVisibleChanged(this, true);

        List<TabPagerAdapter.Tab> tabs = new ArrayList<>(3);
        tabs.add(mPlanFragment.getTab());
        tabs.add(trainingFragment.getTab());
        tabs.add(mStartRunningFragment.getTab());
        return tabs;
    }

    /**
     * Each page is cast to ScrollablePager, so a page that does not implement it throws
     * ClassCastException here; clearing first keeps repeated calls from accumulating entries.
     */
    private void initScrollablePagers() {
        mScrollablePagers.clear();
        int pagerCount = mPagerAdapter.getCount();
        for (int i = 0; i < pagerCount; i++) {
            mScrollablePagers.add((MainViewPager.ScrollablePager) mPagerAdapter.getItem(i));
        }
    }

    /**
     * The free-training page opens only when hasTrainingFree is true and hasTrainingPlan is false;
     * every other combination opens the plan page.
     */
    private void chooseShowTab() {
        if (TutorialUtils.hasTrainingPlan() && TutorialUtils.hasTrainingFree()) {
            mVpPager.setCurrentItem(PLAN_PAGE_POSITION);
        } else if (TutorialUtils.hasTrainingPlan() && !TutorialUtils.hasTrainingFree()) {
            mVpPager.setCurrentItem(PLAN_PAGE_POSITION);
        } else if (!TutorialUtils.hasTrainingPlan() && TutorialUtils.hasTrainingFree()) {
            mVpPager.setCurrentItem(TRAIN_PAGE_POSITION);
        } else if (!TutorialUtils.hasTrainingPlan() && !TutorialUtils.hasTrainingFree()) {
            mVpPager.setCurrentItem(PLAN_PAGE_POSITION);
        }
    }

    /**
     * Returns null while the fragment is detached; the cast assumes the host is MainActivity.
     */
    @Nullable
    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mStartRunningFragment != null) {
            mStartRunningFragment.onFragmentVisibleChanged(this, isVisibleToUser);
        }

        if (isVisibleToUser) {
            update();
            if (getMainActivity() != null) {
                getMainActivity().registerScreenShotDetectListener("首页截屏");
            }
        } else {
            if (getMainActivity() != null) {
                getMainActivity().unregisterScreenShotDetectListener();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mOnResume = true;

        update();
        if (getUserVisibleHint() && getMainActivity() != null) {
            getMainActivity().registerScreenShotDetectListener("首页截屏");
        }
    }

    /**
     * Syncs steps, flushes any pending calorie display, then refreshes training data without
     * resetting the category.
     */
    private void update() {
        syncStepCount();

        updateUIIfNecessary();

        if (mPresenter != null) {
            mPresenter.refreshTrainingData(false);
        }
    }

    private void updateUIIfNecessary() {
        // Example: if 120 calories arrived while the fragment was hidden and 0 is shown, reaching
        // the front calls showCalories(120); if the values are already equal, nothing happens,
        // including the medal animation.
        if (isShowInFront() && mCurrentShowCalories != mNewCalories) {
            showCalories(mNewCalories);

            if (mNewGrantedMedal) {
                // The flag is cleared before the animation starts so the animation plays only once
                // per dismissal.
                mNewGrantedMedal = false;
                mTtlV.startGrantedMedalAnimation();
            }
        }
    }

    private void syncStepCount() {
        if (mPresenter != null) {
            mPresenter.syncStepCount();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mOnResume = false;
        if (getMainActivity() != null) {
            getMainActivity().unregisterScreenShotDetectListener();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @OnClick(R.id.iv_search)
    public void onClick() {
        eventLog("训练首页 - 搜索 - 点击");
        SearchActivity.start(getActivity(), SearchActivity.SearchScope.Global);
    }

    @OnClick(R.id.ftv_step_count)
    public void onClickStepCount(View v) {
        getEvent("训练首页 - 计步入口 - 点击")
                .put("步数", getStepCount())
                .track();
        PacerActivity.start(v.getContext(), getStepCount());
    }

    /**
     * Reads back the text that showStepCount writes; empty text gives 0, and text that is not an
     * integer throws NumberFormatException.
     */
    private int getStepCount() {
        CharSequence text = mTvStepCount.getText();
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text.toString());
    }

    @Override
    public void scrollToTop() {
        // The header is expanded only on the free-training page, but every page is scrolled to top
        // regardless of which page is selected.
        if (mAppBarLayout != null && mVpPager != null && mVpPager.getCurrentItem() == TRAIN_PAGE_POSITION) {
            mAppBarLayout.setExpanded(true);
        }
        for (MainViewPager.ScrollablePager pager : mScrollablePagers) {
            pager.scrollToTop();
        }
    }

    @Override
    public String getClassName() {
        // Reports the class of the currently selected page through RefUtil, or this fragment's own
        // class before the pager is bound.
        String name;
        if (mVpPager == null) {
            name = getClass().getName();
        } else {
            Fragment item = ((FragmentPagerAdapter) mVpPager.getAdapter()).getItem(mVpPager.getCurrentItem());
            name = RefUtil.getClassName(item);
        }
        return name;
    }

    @Override
    public String getDesc() {
        // Same lookup as getClassName, returning an empty description before the pager is bound.
        String s;
        if (mVpPager == null) {
            s = "";
        } else {
            Fragment item = ((FragmentPagerAdapter) mVpPager.getAdapter()).getItem(mVpPager.getCurrentItem());
            s = RefUtil.getDesc(item);
        }
        return s;
    }

    @Override
    public void showTrainingData(TrainingTimelineModel data) {
        // The total is stored and the animation flag is reset, so the next display counts up from
        // the value currently shown.
        mNewCalories = data.getOverall();
        mRiseNumberAnimated = false;

        mPunchCount = data.getCurrentPunchCount();
        mTtlV.setData(mPunchCount, data.getList());

        // When the fragment is not in front, the total waits in mNewCalories until
        // updateUIIfNecessary runs.
        if (isShowInFront()) {
            showCalories(mNewCalories);
        }
    }

    @Override
    public void showStepCount(StepCount stepCount) {
        mTvStepCount.setText(String.valueOf(stepCount.getStepCount()));
    }

    /**
     * Hands the arguments to the running page before switching to it; this does nothing before the
     * view and tabs exist.
     */
    public void showStartRunningFragment(Bundle arguments) {
        if (mVpPager != null && mStartRunningFragment != null) {
            mStartRunningFragment.show(arguments);
            mVpPager.setCurrentItem(RUN_PAGE_POSITION);
        }
    }

    @Override
    public void showHomePageCoverImage(String coverUrl) {
        mIvTitleBg.load(coverUrl);
    }

    public void showPlanFragment() {
        if (mVpPager != null) {
            mVpPager.setCurrentItem(PLAN_PAGE_POSITION);
        }
    }

    @OnClick({R.id.scroll_header_view, R.id.ftv_calorie, R.id.tv_calorie_unit, R.id.tv_data_center, R.id.ttl})
    public void onViewClicked(View view) {
        // Every bound view opens the 7-day data center; scroll_header_view falls through to
        // default and is not tracked.
        switch (view.getId()) {
            case R.id.ftv_calorie:
            case R.id.tv_calorie_unit:
            case R.id.tv_data_center:
                trackDataClickEvent("卡路里数字");
                break;
            case R.id.ttl:
                trackDataClickEvent("连续天数");
                break;
            default:
                break;
        }

        DataCenterActivity.start7DayAccumulateData(getActivity());
    }

    private void trackDataClickEvent(String index) {
        getEvent("训练首页 - 数据区域 - 点击")
                .put("位置", index)
                .put("当前连续打卡", mPunchCount)
                .track();
    }

    @OnClick(R.id.tv_plan_more)
    void onClickPlanMore() {
        if (mPlanFragment != null) {
            mPlanFragment.showPlanMenuPage();
        }
    }

    /**
     * Example: with 80 shown and 150 arriving after fresh data, the view is sized to the text
     * "150" and counts up from 80 to 150 after 500 ms; a second call with the same data then sets
     * the number directly, and in both cases 150 becomes mCurrentShowCalories.
     */
    private void showCalories(int calories) {
        if (!mRiseNumberAnimated) {
            mRiseNumberAnimated = true;

            // Width is measured for the final number so that the view's size is fixed before the
            // count-up runs.
            int w = Math.round(ftvCalorie.getPaint().measureText(String.valueOf(calories)) + .5F);
            ViewGroup.LayoutParams layoutParams = ftvCalorie.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = TextPaintUtils.getTextHeight(ftvCalorie.getPaint());
            ftvCalorie.setLayoutParams(layoutParams);

            ftvCalorie.setStartDelay(500L).withNumber(mCurrentShowCalories, calories).start();
        } else {
            ftvCalorie.setNum(calories);
        }

        mCurrentShowCalories = calories;
    }

    @Override
    public void onPlanChange(boolean isUnderway) {
        mIsPlanUnderway = isUnderway;
        if (mVpPager != null) {
            updatePlanMenuVisibility();

            if (!isUnderway) {
                mAppBarLayout.setExpanded(true);
            }
        }
    }

    private void updatePlanMenuVisibility() {
        // Visible only on the plan page while a plan is underway.
        boolean visible = (mVpPager.getCurrentItem() == PLAN_PAGE_POSITION && mIsPlanUnderway);
        mPlanMenuLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEvent(NewSubjectsEvent event) {
        // The badge is raised only while another page is selected, because selecting the
        // free-training page clears it in onPageSelected.
        if (mVpPager != null && mVpPager.getCurrentItem() != TRAIN_PAGE_POSITION) {
            showNewSubjectsBadge(event.needShowNotify());
        }
    }

    @Subscribe
    public void onEvent(PunchStateChangeEvent punchStateChangeEvent) {
        refresh();
    }

    @Subscribe
    public void onEvent(CategoryEvent categoryEvent) {
        if (categoryEvent.type == 1) {
            refresh();
        }
    }

    /**
     * Expands the header and reloads data with the category reset; it is shared by punch changes
     * and category events of type 1.
     */
    private void refresh() {
        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(true);
        }
        mPresenter.refreshTrainingData(true);
    }

    @Subscribe
    public void onEvent(JumpToSpecifiedTabInTrainingMainFragmentEvent event) {
        if (mVpPager != null && mVpPager.getAdapter() != null && event != null) {
            // The event type is used directly as a page index, so it must be one of the three
            // position constants.
            mVpPager.setCurrentItem(event.getType());
        }
    }

    @Subscribe
    public void onEvent(TrainingPlanEvent event) {
        // A TrainingPlanEvent with state 1 hides the return-today button in the main tab bar.
        if (event.getState() == 1
                && getMainActivity() != null && getMainActivity().getMainTabWrapper() != null
                ) {
            //隐藏
            getMainActivity().getMainTabWrapper().hideReturnToday();
        }
    }

    @Subscribe
    public void onEvent(NetworkStateChangeEvent event) {
        // Steps are re-synced whenever the network comes back.
        if (event.isConnected()) {
            syncStepCount();
        }
    }

    @Subscribe
    public void onEvent(DownloadEvent event) {
        // Download events of type 3 and type 4 both reveal the plan-menu badge.
        if (event.getType() == 3) {
            mBadgeView.setVisibility(View.VISIBLE);
        } else if (event.getType() == 4) {
            mBadgeView.setVisibility(View.VISIBLE);
        }
    }
    @Subscribe
    public void onEvent(ActivityLifeCycleEvent event){
        // The badge is hidden again when TrainingPlanMenuActivity reports lifecycle value 7.
        if (TextUtils.equals(event.getActivityName(),TrainingPlanMenuActivity.class.getSimpleName())
                && event.getLifeCycle()== 7){
            if(mBadgeView!=null){
                mBadgeView.setVisibility(View.GONE);
            }
        }

    }

    private boolean isShowInFront() {
        // All four conditions must hold: view visible, page visible to the user, resumed, and no
        // badge dialog on screen.
        return isVisible() && isVisibleToUser() && mOnResume && !isBadgeDialogShown();
    }

    private boolean isBadgeDialogShown() {
        // Gives false when the host is missing or is not a MainActivity.
        return getActivity() != null && getActivity() instanceof MainActivity
                ? ((MainActivity) getActivity()).isBadgeDialogShowing()
                : false;
    }

    /**
     * Marks a medal animation as pending and retries the deferred calorie display now that the
     * dialog no longer blocks it; if the calories have not changed, the flag stays set until a
     * later update shows a new total.
     */
    public void onBadgeDialogDismiss() {
        mNewGrantedMedal = true;
        updateUIIfNecessary();
    }

    private void showNewSubjectsBadge(boolean shouldShow) {
        // Skipped before views are bound; the badge belongs to the free-training tab.
        if (mTlTab != null) {
            ((TabTextView) mTlTab.getTabAt(TRAIN_PAGE_POSITION).getCustomView()).setShowBadge(shouldShow);
        }
    }
}
