/*
 * Hosts a two-tab pager (a follow feed and a plaza), a notification badge, and title-bar buttons
 * for notifications and posting. Bus events after a lesson record whether its category was the
 * warm-up, any badges earned, and the category to suggest next. onResume shows queued badges and
 * offers a continue-training dialog only once no badges are pending or showing. Dismissing badges
 * shown from here retries the dialog. Tab selection and visibility send analytics and can open the
 * recommended-users screen.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonFinishTrainingResult;
import com.solsator.fitzero.bean.SimpleUserResult;
import com.solsator.fitzero.bean.event.CategoryEvent;
import com.solsator.fitzero.bean.event.NotificationEvent;
import com.solsator.fitzero.bean.event.SwitchToSocialEvent;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.models.TrainingPlan;
import com.solsator.fitzero.presenter.CategoryPresenter;
import com.solsator.fitzero.rebirth.data.api.AccountApi;
import com.solsator.fitzero.rebirth.data.api.request.ApiCallback;
import com.solsator.fitzero.rebirth.model.event.ShowBadgeFragmentDismissEvent;
import com.solsator.fitzero.rebirth.model.event.StartAnimationEvent;
import com.solsator.fitzero.rebirth.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.rebirth.ui.widget.BadgeView;
import com.solsator.fitzero.rebirth.ui.widget.TabTextView;
import com.solsator.fitzero.rebirth.ui.widget.TitleBar;
import com.solsator.fitzero.ui.activity.PostFeedActivity;
import com.solsator.fitzero.ui.fragment.AlertFragment;
import com.solsator.fitzero.ui.fragment.FeedTimeLineFragment;
import com.solsator.fitzero.ui.fragment.RecommendedFragment;
import com.solsator.fitzero.ui.fragment.ShowBadgeFragment;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.NoticeUnreadCountUtils;
import com.solsator.fitzero.util.TutorialUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ExploreFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * TAG serves as the origin tag when badges are shown, and the dismiss event is matched against
     * it.
     */
    private static final String TAG = ExploreFragment.class.getSimpleName();

    /**
     * These indices must match the order in which createPagerAdapter adds its tabs.
     */
    private static final int TAB_FEED = 0;
    private static final int TAB_RECOMMEND = 1;


    @Bind (R.id.tb_explore_title_bar)
    TitleBar mTbExploreTitleBar;
    @Bind (R.id.bv_explore_badge)
    BadgeView mBvExploreBadge;
    @Bind (R.id.tl_explore_tab)
    TabLayout mTlExploreTab;
    @Bind (R.id.vp_explore_pager)
    ViewPager mVpExplorePager;
    private String[] tabTitles = new String[]{"关注", "推荐"};
    /**
     * Set by onCategoryEvent and consumed by showWarmUpDialog, which clears it before showing the
     * dialog.
     */
    private boolean warmUpPending;
    /**
     * Holds the category from onCategoryLoaded; the dialog names it and its start button opens it.
     */
    private CategoryResult pendingCategory;
    /**
     * Badges from the last lesson-finish result, kept until showPendingBadges schedules the badge
     * screen.
     */
    private ArrayList<BadgeResult> pendingBadges;
    /**
     * True from the moment badges are scheduled until a matching dismiss event, and it holds back
     * the warm-up dialog in the meantime.
     */
    private boolean badgeShowing;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explore;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPager();
    }

    private void setupPager() {
        mVpExplorePager.setAdapter(createPagerAdapter());
        mTlExploreTab.setupWithViewPager(mVpExplorePager);

        TabTextView.setUpTabTextView(mTlExploreTab);

        // The fragment opens on the recommend tab. The listener is added afterwards, so this first
        // selection does not call onPageSelected.
        mVpExplorePager.setCurrentItem(TAB_RECOMMEND);
        mVpExplorePager.addOnPageChangeListener(this);
    }

    private FragmentPagerAdapter createPagerAdapter() {
        ArrayList<TabPagerAdapter.TabItem> tabItems = new ArrayList<>(2);

        tabItems.add(new TabPagerAdapter.TabItem(tabTitles[TAB_FEED], FeedTimeLineFragment.newInstance()));
        tabItems.add(new TabPagerAdapter.TabItem(tabTitles[TAB_RECOMMEND], new PlazaFragment()));

        return new TabPagerAdapter(getChildFragmentManager(), tabItems);
    }

    @OnClick (R.id.fl_title_bar_btn_left)
    void onClickNotification() {
        AlertFragment.start(getContext());
        trackEvent("square_notice_click");
    }

    @OnClick (R.id.fl_title_bar_btn_right)
    void onClickPost() {
        DynamicFragment.postedFromProfile = false;
        PostFeedActivity.start(getActivity(), 1);
        trackEvent("square_camera_click");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs before showPendingBadges, so the dialog waits while badges are pending;
        // onBadgeDismissed tries it again later.
        showWarmUpDialog();
        showPendingBadges();
        mBvExploreBadge.setNum(NoticeUnreadCountUtils.getUnreadTotalMessageCount());
    }

    /* 课程完成了继续练习 */
    private void showWarmUpDialog() {
        // If badges are pending or showing, nothing happens and pendingCategory is kept. If not,
        // and warmUpPending is false, pendingCategory is dropped without a dialog.
        if ((pendingBadges == null || pendingBadges.isEmpty()) && !badgeShowing) {
            if (warmUpPending && pendingCategory != null) {
                // The flag is cleared first so a later resume cannot show the dialog again. The
                // category is copied to a final local because pendingCategory is nulled below,
                // before any button is pressed.
                warmUpPending = false;
                final CategoryResult category = pendingCategory;
                logEvent(R.string.event_id_warm_up_continue_show);
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.hint_warm_up_finished)
                        .setMessage(String.format(getString(R.string.msg_warm_up_finished), category.name))
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logEvent(R.string.event_id_warm_up_continue_cancel);
                            }
                        })
                        .setPositiveButton(R.string.start_train, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logEvent(R.string.event_id_warm_up_continue_start);
                                // Plans open the plan detail screen through toTrainingPlan; other
                                // categories open the tutorial directly by category id.
                                if (category.isPlan()) {
                                    openPlanDetail(toTrainingPlan(category));
                                } else {
                                    TutorialUtils.startTutorialActivity(getActivity(), category.id, true, "热身训练完成");

                                }
                            }
                        })
                        .create()
                        .show();
            }
            pendingCategory = null;
        }
    }

    /**
     * Only these four fields are copied from the category into the new plan.
     */
    private TrainingPlan toTrainingPlan(CategoryResult category) {
        TrainingPlan plan = new TrainingPlan();
        plan.setId(category.id);
        plan.setName(category.name);
        plan.setCurrentIndex(category.index);
        plan.setLessonId(category.planLessonId);
        return plan;
    }

    private void openPlanDetail(TrainingPlan plan) {
        Bundle extras = new Bundle(2);
        extras.putBoolean("extra_is_my_plan", true);
        extras.putBoolean("auto_start_train", true);
        NewLessonDetailFragment.start(getActivity(), plan, extras, "发现页");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The badge can be null here because the hint can arrive before binding or after unbind.
        // trackCurrentTab checks the pager on its own.
        if (isVisibleToUser) {
            if (mBvExploreBadge != null) {
                mBvExploreBadge.setNum(NoticeUnreadCountUtils.getUnreadTotalMessageCount());
            }
            trackCurrentTab();
        }
    }

    /**
     * 统计
     */
    private void trackCurrentTab() {
        if (mVpExplorePager != null) {
            if (mVpExplorePager.getCurrentItem() == TAB_FEED) {
                Analytics2.EventBuilder.create("发现 - 关注 - 页面展示").send();
            } else {
                Analytics2.EventBuilder.create("发现 - 推荐 - 页面展示").send();
            }
        }
    }

    /* 课程完成后，弹出热身训练的提示或者训练计划详情，徽章等 */
    @Subscribe
    public void onCategoryEvent(CategoryEvent event) {
        Bundle bundle = event.data;
        if (bundle != null) {
            // Both extras are optional. warmUpPending is recomputed on every event, so a later
            // non-warm-up lesson clears an earlier flag.
            CategoryResult category = bundle.getParcelable("extra_category_category");
            //热身训练的分类 id 为 243
            warmUpPending = category != null && TextUtils.equals("243", String.valueOf(category.id));
            LessonFinishTrainingResult lessonFinishTrainingResult = bundle.getParcelable("extra_category_lesson_finish");
            // Badges are replaced only when both extras are present; otherwise any previously
            // queued badges stay.
            if (category != null && lessonFinishTrainingResult != null) {
                pendingBadges = lessonFinishTrainingResult.badges;
            }
        }
    }

    @Subscribe
    public void onNotificationEvent(NotificationEvent event) {
        if (mBvExploreBadge != null) {
            // A null event resets the count to zero.
            mBvExploreBadge.setNum(event == null ? 0 : event.getUnreadTotalMessageCount());
        }
    }

    @Subscribe
    public void onCategoryLoaded(CategoryPresenter.CategoryLoadedEvent event) {
        // Overwrites any earlier category. showWarmUpDialog clears it whenever it runs with no
        // badges pending or showing.
        pendingCategory = event.getCategory();
    }

    @Subscribe
    public void onSwitchToSocial(SwitchToSocialEvent event) {
        // Because this fragment listens for page changes, switching to the follow tab here calls
        // onPageSelected and its analytics.
        mVpExplorePager.setCurrentItem(TAB_FEED);
    }

    @Subscribe
    public void onBadgeDismissed(ShowBadgeFragmentDismissEvent event) {
        // Only dismissals of badges shown under this fragment's TAG count; any other dismissal
        // leaves badgeShowing set.
        if (TextUtils.equals(TAG, event.getShowFromWhere())) {
            badgeShowing = false;
            showWarmUpDialog();
        }
    }

    private void showPendingBadges() {
        // A view is needed to post the delayed call. Without one, the badges stay queued until the
        // next resume.
        if (pendingBadges != null && !pendingBadges.isEmpty() && getView() != null) {
            badgeShowing = true;
            final ArrayList<BadgeResult> badges = pendingBadges;
            // The queue is cleared at once so another resume cannot schedule the same badges,
            // while badgeShowing holds the dialog back until dismissal.
            pendingBadges = null;
            // The delay is the config_activityDefaultDur integer resource, in milliseconds.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowBadgeFragment.showListFrom(getChildFragmentManager(), 3, badges, TAG);
                }
            }, getResources().getInteger(R.integer.config_activityDefaultDur));
        }
    }

    private void trackEvent(String event) {
        Analytics.getInstance().onEvent(getActivity(), event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // Each enter call is paired with an exit call, both on the early return below and at the
        // normal end.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Followings are fetched only on the follow tab, when the user follows exactly one account
        // and RecommendedFragment still allows itself to be shown.
        if (position == TAB_FEED
                && AccountManager.getCurrentUser().following_count == 1
                && RecommendedFragment.shouldShow()) {
            if (getActivity() == null) {
                NBSEventTraceEngine.onPageSelectedExit();
                return;
            }
            AccountApi.ApiClient.getFollowings(0, AccountManager.getCurrentUser().uid)
                    .enqueue(new ApiCallback<ArrayList<SimpleUserResult>>() {
                        @Override
                        public void onSuccess(ArrayList<SimpleUserResult> simpleUserResults) {
                            if (!simpleUserResults.isEmpty()) {
                                if (simpleUserResults.get(0) != null && simpleUserResults.get(0).id == 246
                                        && getActivity() != null) {
                                    // Clearing shouldShow before starting means the screen opens
                                    // at most once, and later selections skip the fetch.
                                    RecommendedFragment.setShouldShow(false);
                                    RecommendedFragment.start(getActivity());
                                }
                            }
                        }
                    });
        }
        // Analytics fire on every selection, including the programmatic one from onSwitchToSocial.
        if (position == TAB_FEED) {
            trackEvent("square_feed_click");
        } else if (position == TAB_RECOMMEND) {
            trackEvent("square_recommend_click");
            // Selecting the recommend tab also posts an animation event on the main thread.
            BusUtils.mainThreadPost(new StartAnimationEvent());
        }
        trackCurrentTab();
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
