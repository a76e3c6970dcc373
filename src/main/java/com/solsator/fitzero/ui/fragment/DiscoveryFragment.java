/*
 * Hosts the discovery screen's three tabs and shows the dialogs that follow a finished training
 * category. A tab change posts an AutoUpdateEvent with the new position and logs analytics for
 * that tab. A category event stores the finished category, the next one and any earned badges. The
 * next onResume shows the badges, and a later resume shows the category dialog. Choosing restart
 * or advance unregisters the current subject and registers the chosen one through the training
 * repository, with the loading dialog shown meanwhile.
 */
package com.solsator.fitzero.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.solsator.fitzero.common.app.UserSession;
import com.solsator.fitzero.common.analytics.EventTracker;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.AutoUpdateEvent;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.event.SwitchToSocialEvent;
import com.solsator.fitzero.data.bean.model.BadgeResult;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.LessonFinishTrainingResult;
import com.solsator.fitzero.data.bean.model.SimpleUserResult;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.data.retrofit.subscriber.SubjectSubscriber;
import com.solsator.fitzero.ui.explore.fragment.FeedTimeLineFragment;
import com.solsator.fitzero.ui.explore.fragment.PlazaFragment;
import com.solsator.fitzero.ui.training.fragment.ShowBadgeFragment;
import com.solsator.fitzero.ui.training.fragment.V3CategoryListFragment;
import com.solsator.fitzero.ui.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class DiscoveryFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private View contentView;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    /**
     * Set together by onCategoryEvent and consumed by showPendingDialogs on resume; null means
     * nothing is pending.
     */
    private CategoryResult currentCategory;
    private CategoryResult nextCategory;
    private ArrayList<BadgeResult> badges;
    /**
     * String.format fills the three %s with the next category's name and two level words. The x
     * and y inside the red font tags are not format slots: they are replaced later with minutes
     * and calories, giving HTML text for the dialog.
     */
    private static final String PROMOTION_MESSAGE_FORMAT = "你完成了%s%s，累计运动<font color='#DB0606'>x</font>分钟，消耗<font color='#DB0606'>y</font>千卡，是时候进阶%s了";
    /**
     * Same scheme with a single %s, the finished category's name, used when there is no next
     * category.
     */
    private static final String COMPLETION_MESSAGE_FORMAT = "你完成了%s，累计运动<font color='#DB0606'>x</font>分钟，消耗<font color='#DB0606'>y</font>千卡";

    public static DiscoveryFragment newInstance() {
        DiscoveryFragment fragment = new DiscoveryFragment();
        // An empty argument Bundle is attached, so getArguments returns a Bundle rather than null.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe
    public void onSwitchToSocial(SwitchToSocialEvent event) {
        // Jumps to tab 0, the following feed, and does nothing while viewPager is unset.
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    private void setupViews(View view) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each way out of this method calls onPageSelectedExit to close the trace opened here,
        // including the early return below.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // The followed accounts are fetched only on the following tab, for a user following
        // exactly one account, while the recommended page is still flagged as needed.
        if (position == 0
                && UserSession.getCurrentUser().following_count == 1
                && RecommendedFragment.isNeedShowRecommended()) {
            // Without an activity the method returns early, so neither the AutoUpdateEvent nor the
            // tab analytics below are sent for this selection.
            if (getActivity() == null) {
                NBSEventTraceEngine.onPageSelectedExit();
                return;
            }
            RepositoryFactory.getUserRepo().getUserIdols(0, UserSession.getCurrentUser().uid)
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onSuccess(Object result) {
                            handleIdols((ArrayList<SimpleUserResult>) result);
                        }

                        public void handleIdols(ArrayList<SimpleUserResult> result) {
                            // The recommended page opens only when the first followed account has
                            // id 246; the per-user flag is set false before it opens.
                            if (!result.isEmpty() && result.get(0) != null && result.get(0).id == 246) {
                                RecommendedFragment.setCurrentUserNeedShowRecommended(false);
                                RecommendedFragment.openRecommendedPage(getActivity());
                            }
                        }
                    });
        }
        // Posted for every position on the main thread, carrying the newly selected index.
        BusUtils.mainThreadPost(new AutoUpdateEvent(position));
        // Positions follow MyPagerAdapter's order (0 following, 1 recommended, 2 newest), and each
        // logs a view event and a click event.
        if (position == 0) {
            EventTracker.getInstance().onEvent(getActivity(), "square_feed");
            EventTracker.getInstance().onEvent(getActivity(), "square_feed_click");
        } else if (position == 1){
            EventTracker.getInstance().onEvent(getActivity(), "square_recommend");
            EventTracker.getInstance().onEvent(getActivity(), "square_recommend_click");
        } else if (position == 2){
            EventTracker.getInstance().onEvent(getActivity(), "square_newest");
            EventTracker.getInstance().onEvent(getActivity(), "square_new_click");
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe
    public void onCategoryEvent(CategoryEvent event) {
        Bundle bundle = event.data;
        // Both the category and the lesson-finish result must be present; otherwise pending state
        // from an earlier event stays as it was.
        if (bundle != null) {
            CategoryResult currentCategory = (CategoryResult) bundle.getSerializable("extra_category_category");
            LessonFinishTrainingResult lessonFinishTrainingResult = (LessonFinishTrainingResult) bundle.getSerializable("extra_category_lesson_finish");
            if (currentCategory != null && lessonFinishTrainingResult != null) {
                this.currentCategory = currentCategory;
                this.nextCategory = lessonFinishTrainingResult.next_category;
                this.badges = lessonFinishTrainingResult.badges;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pending dialogs wait for resume, so an event that arrives while another screen is in
        // front is shown when this fragment comes back.
        showPendingDialogs();
    }

    private void showPendingDialogs() {
        // Badges win and the category fields stay set, so the category dialog comes on the
        // following resume. Example: badges and a finished category arrive together; the first
        // resume shows badges, the second the category dialog.
        if (badges != null && !badges.isEmpty()) {
            // Has pending badges, show Dialog for them
            ShowBadgeFragment.show(getFragmentManager(), 3, badges);
            badges = null;
        } else {
            // The category fields are cleared whether or not a dialog was shown, so each finished
            // category is offered at most once.
            showCategoryFinishDialog();
            currentCategory = null;
            nextCategory = null;
        }
    }

    private void showCategoryFinishDialog() {
        if (currentCategory != null) {
            // Only the last lesson of a non-looping category counts: with lesson_count 10, index 9
            // passes and index 8 does not.
            if (!currentCategory.isLooping() && currentCategory.index == currentCategory.lesson_count -1) {
                if (nextCategory != null) {
                    String promotionMsg;
                    final String restartTxt;
                    String promotionTxt;
                    // Any difficulty other than 2, such as 1 or 3, takes the else branch and its
                    // wording.
                    if (nextCategory.difficulty == 2) {
                        // advance to intermediate, show a dialog with 进阶中级 and 再练初级
                        promotionMsg = String.format(PROMOTION_MESSAGE_FORMAT, nextCategory.name, "初级", "中级");
                        promotionTxt = "进阶中级";
                        restartTxt = "再练初级";
                    } else {
                        // advance to advance, show a dialog with 进阶高级 and 再练中级
                        promotionMsg = String.format(PROMOTION_MESSAGE_FORMAT, nextCategory.name, "中级", "高级");
                        promotionTxt = "进阶高级";
                        restartTxt = "再练中级";
                    }
                    // The ids are copied into finals for the callbacks, because showPendingDialogs
                    // clears currentCategory and nextCategory right after this method returns.
                    final long currentId = currentCategory.id;
                    final long nextId = nextCategory == null ? 0 : nextCategory.id;
                    final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                    dialog.setAdvanceText(promotionTxt);
                    dialog.setRestartText(restartTxt);
                    dialog.setUserName(UserSession.getCurrentUser().username);
                    String msg = promotionMsg;
                    // Example: duration_count 30 and calorie_count 250 turn the red x and y into
                    // 30 and 250. The match includes the quote and closing tag, so a plain x or y
                    // in a name is untouched.
                    msg = msg.replace("'>x</font>", "'>" + currentCategory.duration_count + "</font>");
                    msg = msg.replace("'>y</font>", "'>" + currentCategory.calorie_count + "</font>");
                    dialog.setMessage(msg);
                    dialog.setCallback(new ConfirmDialog.Callback() {
                        @Override
                        public void onRestart() {
                            Toast.makeText(getContext(), "重新开始训练吧!", Toast.LENGTH_SHORT).show();
                            // Restart passes the current id as both ids: the subject is
                            // unregistered and then registered again.
                            switchSubject(dialog, currentId, currentId);
                            // The dialog closes right away, before the requests finish, and the
                            // loading dialog covers the wait.
                            dialog.dismiss();
                        }

                        @Override
                        public void onAdvance() {
                            // A next id of 0 or less opens the category list instead of switching
                            // subjects.
                            if (nextId > 0) {
                                Toast.makeText(getContext(), "已进阶", Toast.LENGTH_SHORT).show();
                                // auto advance to next level.
                                switchSubject(dialog, nextId, currentId);
                            } else {
                                // open the category list.
                                V3CategoryListFragment.start(getActivity());
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onOther() {

                        }
                    });
                    dialog.show();
                } else {
                    // no next category.
                    String msg = String.format(COMPLETION_MESSAGE_FORMAT, currentCategory.name);
                    msg = msg.replace("'>x</font>", "'>" + currentCategory.duration_count + "</font>");
                    msg = msg.replace("'>y</font>", "'>" + currentCategory.calorie_count + "</font>");
                    final long currentId = currentCategory.id;
                    final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                    dialog.setAdvanceText("发现更多");
                    dialog.setRestartText("再练一次");
                    dialog.setUserName(UserSession.getCurrentUser().username);
                    dialog.setMessage(msg);
                    dialog.setCallback(new ConfirmDialog.Callback() {
                        @Override
                        public void onRestart() {
                            Toast.makeText(getContext(), "重新开始训练吧!", Toast.LENGTH_SHORT).show();
                            switchSubject(dialog, currentId, currentId);
                            dialog.dismiss();
                        }

                        @Override
                        public void onAdvance() {
                            // With no next category, advance only opens the category list and
                            // registers nothing.
                            V3CategoryListFragment.start(getActivity());
                            dialog.dismiss();
                        }

                        @Override
                        public void onOther() {

                        }
                    });
                    dialog.show();
                }
            }
        }

    }

    private void switchSubject(final ConfirmDialog dialog, final long newId, final long oldId) {
        // This loading dialog is ended by dismissLoadingDialog on success, or replaced by the
        // failure mark on either failure.
        showLoadingDialog();
        // Unregistering runs first, and registration starts only after it succeeds; if
        // unregistering fails, newId is never registered.
        RepositoryFactory.getTrainingRepo().unregisterSubject(oldId)
                .subscribe(new SubjectSubscriber<Void>(3) {
                    @Override
                    public void onSuccess(Void result) {
                        handleUnregistered(result);
                    }

                    public void handleUnregistered(Void result) {
                        // A newId of 0 skips registration and just ends the loading state.
                        if (newId != 0) {
                            RepositoryFactory.getTrainingRepo().registerSubject(newId)
                                    .subscribe(new SubjectSubscriber<Void>(2) {
                                        @Override
                                        public void onSuccess(Void result) {
                                            handleRegistered(result);
                                        }

                                        public void handleRegistered(Void result) {
                                            dialog.dismiss();
                                            dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onFailure(OkHttpException e) {
                                            super.onFailure(e);
                                            dialog.dismiss();
                                            showErrorDialog();
                                        }
                                    });
                        } else {
                            dialog.dismiss();
                            dismissLoadingDialog();
                        }

                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        super.onFailure(e);
                        dialog.dismiss();
                        showErrorDialog();
                    }
                });
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * The titles fix the tab count and order; getItem and onPageSelected use the same
         * positions.
         */
        private final String[] titles = {"关注", "推荐", "最新"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f;
            switch (position) {
                case 0:
                    f = FeedTimeLineFragment.newInstance();
                    break;
                case 1:
                    f = new PlazaFragment();
                    break;
                case 2:
                    f = PlazaNewsFragment.newInstance();
                    break;
                default:
                    // The pager never asks for this, because getCount limits positions to 0
                    // through 2.
                    throw new IllegalArgumentException("不存在类型");
            }
            return f;
        }
    }


}
