/*
 * Shows the training home screen: a collapsing header with total minutes, a friend-rank button and
 * an add button, above a pager with a training tab and an optional data tab. onCreate creates the
 * tooltip manager, presenter and nested-fragment helper. onViewCreated asks the presenter for
 * totals and a new-category message, then builds the tabs, and the presenter answers through
 * showTotalMinutes, showNewCategoryHint and setFriendRankText. The header and data tab appear only
 * after TrainingFragment reports enrolled lessons or a plan that TrainingHeaderHelper accepts.
 * While a new-category message is held, the add button opens its link and a badge plus a
 * short-lived tooltip are shown until the hint is dismissed.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.JumpUtils;
import com.solsator.fitzero.common.util.LinkInAppUtils;
import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.common.util.ToolTipUtils;
import com.solsator.fitzero.component.tracking.PageNameProvider2;
import com.solsator.fitzero.component.tracking.PageTracker;
import com.solsator.fitzero.data.bean.event.NewCategoryHintDismissEvent;
import com.solsator.fitzero.data.bean.model.NewCategoryMsg;
import com.solsator.fitzero.data.bean.model.TrainingData;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.explore.fragment.AdDialogFragment;
import com.solsator.fitzero.ui.search.activity.SearchActivity;
import com.solsator.fitzero.ui.training.contract.TrainingMainContract;
import com.solsator.fitzero.ui.training.presenter.TrainingMainPresenterImpl;
import com.solsator.fitzero.ui.training.util.TrainingHeaderHelper;
import com.solsator.fitzero.ui.widget.BadgeView;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.solsator.fitzero.ui.widget.RiseNumberTextView;
import com.solsator.fitzero.ui.widget.TabTextView;
import com.solsator.fitzero.ui.widget.view.FriendRankButton;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipAnimation;
import com.tomergoldst.tooltips.ToolTipsManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TrainingMainFragment extends BaseFragment implements PageNameProvider2,
        TrainingMainContract.TrainingMainView, MainViewPager.MainPageListener {

    /**
     * Index 0 is always added and index 1 only when the header is visible, so pager position 1
     * exists only in that state.
     */
    private static final String[] TAB_TITLES = {"训练", "数据"};
    private static final int DEFAULT_TAB_INDEX = 1;

    @Bind(R.id.cl_training_root)
    CoordinatorLayout mClTrainingRoot;
    @Bind(R.id.tv_total_training_min)
    RiseNumberTextView mTotalMinTv;
    @Bind(R.id.ib_add_training)
    View mAddTrainingBtn;
    @Bind(R.id.view_badge)
    BadgeView mBadgeView;
    @Bind(R.id.friend_rank_btn)
    FriendRankButton mFriendRankBtn;
    @Bind(R.id.title_header)
    View mTitleHeader;
    @Bind(R.id.tl_tab)
    TabLayout mTabLayout;
    @Bind(R.id.vp_pager)
    ViewPager mViewPager;
    @Bind(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tablayout_container)
    View mTablayoutContainer;
    @Bind(R.id.iv_running)
    View mIvRunning;

    private TabPagerAdapter mPagerAdapter;
    private ToolTipsManager mToolTipsManager;
    /**
     * Non-null while a new-category hint is pending. It decides which branch jumpToAddTraining
     * takes and whether tracking runs, and only dismissNewCategoryHint clears it.
     */
    private NewCategoryMsg mNewCategoryMsg;

    /**
     * Both flags start false and are set only by the training tab's data listener, so the first
     * updateHeaderVisibility call works from false, false.
     */
    private boolean mHasEnrolledPlan;
    private boolean mHasEnrolledLessons;

    private NestedFragmentHelper mNestedHelper;

    private TrainingMainContract.TrainingMainPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, before any view exists, so the tooltip code and the posted dismiss
        // task can use it later.
        mToolTipsManager = new ToolTipsManager();
        mToolTipsManager.setAnimation(ToolTipAnimation.ZOOM_TOP_RIGHT);

        mPresenter = new TrainingMainPresenterImpl();
        mPresenter.attachView(this);
        mNestedHelper = new NestedFragmentHelper(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter may answer before the tabs are built, which is why the view callbacks
        // check their target views for null.
        mPresenter.loadTotalMinutes();
        mPresenter.loadNewCategoryMsg();

        // Must precede updateHeaderVisibility, which calls mPagerAdapter.setItems and would fail
        // on a null adapter.
        setupTabs();

        updateHeaderVisibility();
        setupViews();
    }

    private void setupTabs() {
        mNestedHelper.setupWithViewPager(mViewPager);

        mPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the data tab, which is only present when the header is visible.
                if (tab.getPosition() == 1) { // Data center
                    buildEvent("数据中心 - 页面展示").put("来源", "训练首页").track();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Header and tab strip share one visibility. When shown, the toolbar gets bottom padding equal
     * to the tab layout's minimum height. Each call also replaces the pager items with new
     * fragment instances.
     */
    private void updateHeaderVisibility() {
        // Returns before views are bound, or after unbind has cleared them.
        if (mTitleHeader == null) {
            return;
        }

        boolean data = TrainingHeaderHelper.isHeaderVisible(mHasEnrolledLessons, mHasEnrolledPlan);
        int visibility = data ? View.VISIBLE : View.GONE;
        mTitleHeader.setVisibility(visibility);
        mTablayoutContainer.setVisibility(visibility);

        if (data) {
            int bottom = getResources().getDimensionPixelOffset(R.dimen.training_tablayout_min_height);
            mToolbar.setPadding(0, 0, 0, bottom);
        } else {
            mToolbar.setPadding(0, 0, 0, 0);
        }

        // buildTabs creates a fresh TrainingFragment and DataCenterFragment on each call, so every
        // header change rebuilds the tab contents.
        mPagerAdapter.setItems(buildTabs(data));
        // Run after setItems so the tab text views apply to the tabs that were just created.
        TabTextView.setUpTabTextView(mTabLayout);
    }

    /**
     * Returns one item, or two when hasData is true. The data fragment is still created and
     * registered for resetScroll even when its tab is left out.
     */
    private ArrayList<TabPagerAdapter.TabItem> buildTabs(boolean hasData) {
        TrainingFragment trainingFragment = new TrainingFragment();
        trainingFragment.setTrainingDataListener(new TrainingFragment.TrainingDataListener() {
            @Override
            public void onTrainingDataLoaded(TrainingData trainingData) {
                // Friend rank reloads on every training data load, before the header check can
                // return early.
                mPresenter.loadFriendRank();
                // Once the header is visible, later loads leave the flags alone, so nothing here
                // hides it again.
                if (mTitleHeader.getVisibility() == View.VISIBLE) {
                    return;
                }

                mHasEnrolledLessons = trainingData.hasEnrolledLessons();
                mHasEnrolledPlan = trainingData.hasEnrolledPlan();
                // Rebuild only when the header should now appear. Example: the header is hidden
                // and the helper returns true, so updateHeaderVisibility swaps in two tabs; the
                // new TrainingFragment's next load then finds the header visible and returns after
                // loadFriendRank.
                if (!TrainingHeaderHelper.isHeaderVisible(mHasEnrolledLessons, mHasEnrolledPlan)) {
                    return;
                }
                updateHeaderVisibility();
            }
        });
        DataCenterFragment dataCenterFragment = new DataCenterFragment();
        // Cleared so resetScroll no longer reaches fragments from an earlier build.
        mVisibilityListeners.clear();
        mVisibilityListeners.add(trainingFragment);
        mVisibilityListeners.add(dataCenterFragment);

        ArrayList<TabPagerAdapter.TabItem> tabItems = new ArrayList<>(2);
        tabItems.add(new TabPagerAdapter.TabItem(TAB_TITLES[0], trainingFragment));
        if (hasData) {
            tabItems.add(new TabPagerAdapter.TabItem(TAB_TITLES[1], dataCenterFragment));
        }
        return tabItems;
    }

    @Subscribe
    public void onNewCategoryHintDismissed(NewCategoryHintDismissEvent event) {
        dismissNewCategoryHint();
    }

    @Override
    public void showTotalMinutes(int total) {
        if (mTotalMinTv == null) {
            return;
        }
        // Counts up to total over 1000 ms, starting after a 500 ms delay.
        mTotalMinTv.withNumber(total).setDuration(1000L).setDelay(500L).start();
    }

    @Override
    public void showNewCategoryHint(NewCategoryMsg newCategoryMsg) {
        // Stored before showing so a tap on the add button and the tracking calls can read it.
        this.mNewCategoryMsg = newCategoryMsg;
        showNewCategoryTooltip();
    }

    @Override
    public void setFriendRankText(String text) {
        if (mFriendRankBtn != null) {
            mFriendRankBtn.setRankText(text);
        }
    }

    /**
     * Shows the badge with the message count. When its show animation ends, the tooltip appears
     * 100 ms later and is auto-dismissed at 3100 ms, so it stays on screen about 3 s. If the badge
     * is unbound the method returns, but the message stays set and the add button still follows
     * its link.
     */
    private void showNewCategoryTooltip() {
        if (mBadgeView == null) {
            return;
        }
        final NewCategoryMsg msg = mNewCategoryMsg;
        // Built up front so the tooltip's click handler captures this message even if the field is
        // later cleared.
        final ToolTip tooltip = buildNewCategoryTooltip(msg);
        mBadgeView.setVisibility(View.VISIBLE);
        mBadgeView.setNum(msg.getCount());
        mBadgeView.startShowAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mAddTrainingBtn == null) {
                    return;
                }

                mAddTrainingBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToolTipUtils.show(getActivity(), tooltip, mToolTipsManager);
                    }
                }, 100L);
                // The shared Runnable instance lets dismissNewCategoryHint cancel the timeout with
                // removeCallbacks.
                mAddTrainingBtn.postDelayed(mDismissTooltipTask, 3100L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Tracked when the badge starts showing, not when the tooltip appears.
        trackNewCategoryEvent("新课程提醒 - 展示");
    }

    /**
     * Anchors the tooltip below the add button inside the fragment's root view, with text taken
     * from the message's anchor-tag content and offsets converted from dp to px.
     */
    private ToolTip buildNewCategoryTooltip(final NewCategoryMsg msg) {
        return ToolTipUtils.getToolTipBuilderBelow(getActivity(), (ViewGroup) getView(),
                mAddTrainingBtn, LinkInAppUtils.getContentFromATag(msg.getContent()), 2)
                .setOffsetX(DisplayUtils.dp2px(10.0F))
                .setOffsetY(DisplayUtils.dp2px(5.0F))
                .arrowOffset((float) DisplayUtils.dp2px(14.0F))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // Tracked before dismissNewCategoryHint, which nulls mNewCategoryMsg and
                        // would make trackNewCategoryEvent return early.
                        trackNewCategoryEvent("新课程提醒 - 点击");
                        JumpUtils.jump(getActivity(), LinkInAppUtils.getUrlFromHtml(msg.getContent()));
                        dismissNewCategoryHint();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }).build();
    }

    /**
     * Does nothing when no message is held, so tracking cannot fail after a dismissal.
     */
    private void trackNewCategoryEvent(String widget) {
        NewCategoryMsg msg = this.mNewCategoryMsg;
        if (msg == null) {
            return;
        }

        buildEvent(widget).put("内容", LinkInAppUtils.getContentFromATag(msg.getContent())).track();
    }

    /**
     * Marks the message read, clears it so the add button goes back to opening AddSubjectFragment,
     * removes tooltip and badge, and cancels the pending auto-dismiss. It uses the views without
     * null checks, so it needs them bound.
     */
    private void dismissNewCategoryHint() {
        mPresenter.markNewCategoryMsgRead();
        mNewCategoryMsg = null;
        mToolTipsManager.findAndDismiss(mAddTrainingBtn);
        mBadgeView.hide();
        mAddTrainingBtn.removeCallbacks(mDismissTooltipTask);
    }

    /**
     * Runs 3100 ms after posting, when views may have been unbound, hence the null checks.
     */
    private final Runnable mDismissTooltipTask = new Runnable() {
        @Override
        public void run() {
            if (mToolTipsManager != null && mAddTrainingBtn != null) {
                mToolTipsManager.findAndDismiss(mAddTrainingBtn);
            }
        }
    };

    @OnClick(R.id.title_header)
    public void onHeaderClick() {
        // Item 1 is the data tab, which exists whenever this header is visible.
        mViewPager.setCurrentItem(1);
    }

    @OnClick(R.id.friend_rank_btn)
    public void jumpToFriendRank() {
        trackEvent("训练首页 - 排行榜 - 点击");
        FriendRankListFragment.launch(getContext(), "训练首页入口");
    }

    @OnClick(R.id.iv_running)
    public void jumpToRunning() {
    }

    private void setupViews() {
    }

    @OnClick({R.id.rl_add_training_container, R.id.ib_add_training})
    public void jumpToAddTraining() {
        // A pending message overrides the default action: the tap opens its link and consumes the
        // hint.
        if (mNewCategoryMsg != null) {
            JumpUtils.jump(getContext(), LinkInAppUtils.getUrlFromHtml(mNewCategoryMsg.getContent()));
            dismissNewCategoryHint();
        } else {
            AddSubjectFragment.launch(getActivity(), "训练首页 - 加号");
        }
    }

    @OnClick(R.id.iv_search)
    public void jumpToSearch() {
        trackEvent("训练首页 - 搜索 - 点击");
        SearchActivity.launch(getActivity(), SearchActivity.SearchScope.Global);
    }

    /**
     * May be called before onCreate, when mNestedHelper is still null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mNestedHelper != null) {
            mNestedHelper.setUserVisibleHint(isVisibleToUser);
        }

        if (isVisibleToUser) {
            // Checked each time the page becomes visible; showIfNeeded decides whether a dialog
            // actually appears.
            AdDialogFragment.showIfNeeded(getFragmentManager());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    /**
     * Holds the tab fragments from the latest buildTabs call, the data fragment included even when
     * its tab is absent.
     */
    private Set<MainViewPager.MainPageListener> mVisibilityListeners = new HashSet<>();

    /**
     * Expands the app bar, then forwards the reset to each registered tab fragment.
     */
    @Override
    public void resetScroll() {
        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(true);
        }

        for (MainViewPager.MainPageListener listener : mVisibilityListeners) {
            listener.resetScroll();
        }
    }

    /**
     * Reports the current tab's page name, or the class name before views are bound.
     */
    @Override
    public String getPageName() {
        if (mViewPager == null) {
            return this.getClass().getName();
        }

        Object item = ((FragmentPagerAdapter) mViewPager.getAdapter()).getItem(mViewPager.getCurrentItem());
        return PageTracker.getPageName(item);
    }

    @Override
    public String getPageId() {
        // Returns an empty id before views are bound.
        if (mViewPager == null) {
            return "";
        }

        Object item = ((FragmentPagerAdapter) mViewPager.getAdapter()).getItem(mViewPager.getCurrentItem());
        return PageTracker.getPageId(item);
    }
}
