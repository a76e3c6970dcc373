/*
 * Shows one training plan: it loads the plan by id, fills a header, and builds one pager tab per
 * week, each holding a list of that week's lessons. The loaded TrainingPlan object is shared by
 * the fragment, the week pager adapter, every lesson adapter and every lesson view holder. The
 * isMyPlan flag is read from the arguments in onCreate and copied onto the plan when it arrives.
 * That flag decides whether the progress panel and the overflow menu appear, and whether lessons
 * show a trained check mark. From the menu the user can switch to another plan or quit the current
 * one, and quitting ends the host activity.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.bean.DeleteTrainPlanEvent;
import com.solsator.fitzero.bean.LessonResult;
import com.solsator.fitzero.data.bean.model.ManagePlanResult;
import com.solsator.fitzero.data.bean.model.TrainingPlan;
import com.solsator.fitzero.models.TrainingPlanWeekly;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.activity.TrainInstructionHintActivity;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * The view fields are filled by the generated ViewBinder and are null until the view has been
 * bound.
 */
public class PlanDetailFragment extends BaseFragment {

    /**
     * Launches a SimpleFragmentActivity that hosts this fragment, with a screen title chosen by
     * isMyPlan, and passes the plan id and flag as arguments for onCreate to read.
     */
    public static void start(Context context, long planId, boolean isMyPlan) {
        Bundle bundle = new Bundle(1);

        bundle.putLong(PlanDetailFragment.EXTRA_PLAN_ID, planId);
        bundle.putBoolean(PlanDetailFragment.EXTRA_IS_MY_PLAN, isMyPlan);
        context.startActivity(SimpleFragmentActivity
                .newIntent(context, isMyPlan ? "我的计划" : "训练计划", PlanDetailFragment.class, bundle));
    }

    private static final String EXTRA_PLAN_ID = "extra_plan_id";
    private static final String EXTRA_IS_MY_PLAN = "extra_is_my_plan";

    @Bind(R.id.abl_appbar_root)
    AppBarLayout mAblAppbarRoot;
    @Bind(R.id.sdv_plan_image)
    SimpleDraweeView mSdvPlanImage;
    @Bind(R.id.tv_plan_main_title)
    TextView mTvPlanMainTitle;
    @Bind(R.id.tv_plan_sub_title)
    TextView mTvPlanSubTitle;
    @Bind(R.id.tv_plan_desc)
    TextView mTvPlanDesc;
    @Bind(R.id.tl_plan_weeks_tab)
    TabLayout mTlPlanWeeksTab;
    @Bind(R.id.vp_plan_weeks_pager)
    ViewPager mVpPlanWeeksPager;
    @Bind(R.id.fl_plan_progress_root)
    FrameLayout mFlPlanProgressRoot;
    @Bind(R.id.tv_plan_current_day)
    TextView mTvPlanCurrentDay;
    @Bind(R.id.tv_plan_current_progress)
    TextView mTvPlanCurrentProgress;
    @Bind(R.id.pb_plan_progress)
    ProgressBar mPbPlanProgress;

    /**
     * isMyPlan and planId come only from the arguments, while plan stays null until the detail
     * request succeeds.
     */
    private boolean isMyPlan;
    private long planId;
    private String planName;
    private TrainingPlan plan;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created with arguments, as start does; a missing key yields
        // Bundle's defaults of 0 and false.
        planId = getArguments().getLong(EXTRA_PLAN_ID);
        isMyPlan = getArguments().getBoolean(EXTRA_IS_MY_PLAN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupMoreButton depends on isMyPlan, which onCreate set earlier in the fragment
        // lifecycle.
        setupMoreButton();
        loadPlanDetail();
    }

    @Override
    public void showLog() {

        // The analytics event carries only the plan id, so it is the same for a user's own plan
        // and a browsed one.
        Analytics.EventBuilder.newEvent("训练计划详情页 - 展示")
                .put("训练计划 ID", planId)
                .track();

    }

    @OnClick({R.id.tv_plan_desc, R.id.tv_lesson_info})
    void onClickInfo() {
        // Taps that arrive before the plan has loaded are ignored, because the info screen needs
        // the full plan object.
        if (plan != null) {
            TrainInstructionHintActivity.start(getActivity(), plan);
        }
    }

    private void loadPlanDetail() {
        // The request is registered through addSubscription from the base fragment, and its result
        // arrives as an untyped Object that is cast back to TrainingPlan.
        addSubscription(RepositoryFactory.getTrainingRepo().getTrainingPlanDetail(planId)
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        TrainingPlan plan = (TrainingPlan) o;
                        onPlanLoaded(plan);
                    }

                    public void onPlanLoaded(TrainingPlan plan) {
                        planName = plan.getName();
                        // The flag is stored on the plan itself so that the lesson adapters and
                        // view holders can read it through plan.isMyPlan() without holding a
                        // reference to the fragment.
                        plan.setIsMyPlan(isMyPlan);
                        showPlan(plan);
                    }

                    @Override
                    public void onFailure(OkHttpException exception) {
                        // On failure nothing is drawn: plan stays null and the views keep their
                        // layout defaults, with only a toast shown.
                        super.onFailure(exception);
                        ToastUtils.showToast("请求训练计划详情失败");
                    }
                })
        );
    }

    private void showPlan(TrainingPlan plan) {
        // Keeping the plan here is what lets onClickInfo act once loading is done.
        this.plan = plan;

        FrescoUtils.loadImage(mSdvPlanImage, plan.getImage());
        mTvPlanMainTitle.setText(plan.getName());
        mTvPlanSubTitle.setText(plan.getSubDesc());
        mTvPlanDesc.setText(plan.getDescription());
        mVpPlanWeeksPager.setAdapter(new WeekPagerAdapter(plan));
        // A new listener is added on every call; showPlan runs once for each successful load.
        mVpPlanWeeksPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The app bar is expanded again so the tabs and the top of the new week are
                // visible after a page change.
                mAblAppbarRoot.setExpanded(true);

                // Scroll every week list back to its first item.
                int childCount = mVpPlanWeeksPager.getChildCount();
                // Only pages the pager currently keeps as children are reset, and each is a
                // RecyclerView built by WeekPagerAdapter.
                for (int i = 0; i < childCount; i++) {
                    if (mVpPlanWeeksPager.getChildAt(i) instanceof RecyclerView) {
                        ((RecyclerView) mVpPlanWeeksPager.getChildAt(i)).scrollToPosition(0);
                    }
                }
            }
        });
        // The pager's adapter must be set first, since the tabs are built from its page count and
        // getPageTitle.
        mTlPlanWeeksTab.setupWithViewPager(mVpPlanWeeksPager);
        // Must follow setupWithViewPager so that the chosen page is reflected in the tab strip.
        selectCurrentWeek(mVpPlanWeeksPager, plan);

        if (isMyPlan) {
            mFlPlanProgressRoot.setVisibility(View.VISIBLE);
            // Uses float division so integer truncation does not hide the percentage; for example,
            // index 15 of 28 gives 1500/28 = 53.57, which rounds to 54. With a total of 0 the
            // division is NaN or infinite, and Math.round turns that into 0 or Integer.MAX_VALUE.
            int currentProgressPercent = Math.round(
                    plan.getCurrentIndex() * 100f / plan.getTotal()
            );

            // currentIndex is zero-based, so one is added to get the day shown; for example, index
            // 15 of 28 reads as day 16 of 28. Math.max keeps the day at 1 or more when the index
            // is negative.
            mTvPlanCurrentDay.setText(
                    String.format("第 %d/%d 天", Math.max(1, plan.getCurrentIndex() + 1), plan.getTotal())
            );
            mTvPlanCurrentProgress.setText(
                    String.format("完成 %d%%", currentProgressPercent)
            );
            // The bar uses the raw day counts rather than the rounded percentage, so its fill
            // matches the day position exactly.
            mPbPlanProgress.setMax(plan.getTotal());
            mPbPlanProgress.setProgress(plan.getCurrentIndex());
        } else {
            mFlPlanProgressRoot.setVisibility(View.GONE);
        }
    }

    private void setupMoreButton() {
        if (isMyPlan) {
            // The button lives in the host activity's title bar, not in this fragment's layout, so
            // the host must provide action_image_1 whenever isMyPlan is true.
            ImageView actionImage1 = (ImageView) getActivity().findViewById(R.id.action_image_1);
            actionImage1.setVisibility(View.VISIBLE);
            actionImage1.setImageDrawable(getResources().getDrawable(R.drawable.selector_ic_title_bar_more));
            actionImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPlanMenu();
                }
            });
        }
    }


    private void selectCurrentWeek(ViewPager viewPager, TrainingPlan plan) {
        if (viewPager != null && plan != null) {
            // Weeks hold seven days each, so the zero-based day index divided by 7 selects the
            // tab; for example, index 15 selects page 2, the third week.
            viewPager.setCurrentItem(plan.getCurrentIndex() / 7);
        }
    }

    private void showPlanMenu() {
        new MaterialDialog.Builder(getActivity())
                .items(new String[]{"更换计划", "退出计划"})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence s) {
                        // Position 0 opens the plan list in mode 1 so the user can pick a
                        // replacement plan; position 1 asks before quitting.
                        switch (i) {
                            case 0:
                                TrainPlanListFragment
                                        .startPlanList(getActivity(), 1, "更换计划");
                                break;
                            case 1:
                                confirmQuitPlan();
                                break;
                        }
                    }
                })
                .show();
    }

    private void confirmQuitPlan() {
        new AlertDialog.Builder(getActivity())
                .setTitle("退出计划后，当前进度将不会保留")
                .setNegativeButton("退出计划", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The cached copy of the user's plan is dropped before the delete request
                        // is sent, so it is gone even if that request later fails.
                        RepositoryFactory.getTrainingRepo().getMyTrainingPlan().removeCache();
                        quitPlan();
                    }
                })
                .setPositiveButton("取消", null)
                .show();
    }

    private void quitPlan() {
        addSubscription(RepositoryFactory.getTrainingRepo()
                .deleteTrainingPlan()
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The delete result is cast from the untyped callback; only success
                        // matters, and its content is not read.
                        ManagePlanResult result = (ManagePlanResult) o;
                        onPlanDeleted(result);
                    }

                    public void onPlanDeleted(ManagePlanResult result) {
                        PlanDetailFragment.this.onRequestSuccess();
                        // Other screens learn of the deletion through the bus; the CategoryEvent
                        // of type 3 is also a type that onCategoryEvent here answers by finishing.
                        BusUtils.mainThreadPost(new DeleteTrainPlanEvent());
                        BusUtils.mainThreadPost(new CategoryEvent(3));
                        // Closing the host activity ends this screen once the plan is gone.
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(OkHttpException exception) {
                        super.onFailure(exception);
                        PlanDetailFragment.this.onRequestFailure();
                    }
                }));

    }

    @Subscribe
    public void onCategoryEvent(CategoryEvent event) {
        // Types 2 and 3 close the host activity and every other type is ignored; case 3 is last,
        // so the missing break has no effect.
        switch (event.type) {
            case 2:
            case 3:
                // The event can arrive after the fragment has detached, and then getActivity
                // returns null.
                if (getActivity() != null) {
                    getActivity().finish();
                }

        }
    }

    /**
     * Supplies one page per week, and each page is a RecyclerView created on demand.
     */
    private static class WeekPagerAdapter extends PagerAdapter {

        private final TrainingPlan plan;

        private final List<TrainingPlanWeekly> weeks;

        public WeekPagerAdapter(TrainingPlan plan) {
            this.plan = plan;

            // The week list is taken once, when the adapter is built, so later changes to the
            // plan's list object are not seen by getCount.
            weeks = plan.getPlanWeeklyList();
        }

        @Override
        public int getCount() {
            return weeks.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are 1-based, so page 0 is labelled as week 1.
            return String.format("第%d周", position + 1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setBackgroundColor(recyclerView.getResources().getColor(R.color.background_general5));
            recyclerView.setAdapter(new LessonListAdapter(plan, weeks.get(position)));

            container.addView(recyclerView);
            // The page view itself is returned as the page key, which is why isViewFromObject can
            // use a plain identity check.
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Lists one week as a header row at position 0, holding the week description, followed by one
     * row per lesson at positions 1 to n.
     */
    private static class LessonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final TrainingPlan plan;

        private final TrainingPlanWeekly week;

        public LessonListAdapter(TrainingPlan plan, TrainingPlanWeekly week) {
            this.plan = plan;
            this.week = week;
        }


        /**
         * Lesson rows use the default view type from RecyclerView.Adapter, which is 0, so this
         * value of 1 keeps the header distinct.
         */
        private static final int VIEW_TYPE_HEADER = 0x01;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;

            if (viewType == VIEW_TYPE_HEADER) {
                LinearLayout linearLayout = new LinearLayout(parent.getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                TextView textView = new TextView(parent.getContext());
                int paddingVertical = DisplayUtils.dp2px(12);
                int paddingHorizontal = DisplayUtils.dp2px(16);
                textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                textView.setTextSize(12);
                textView.setTextColor(textView.getResources().getColor(R.color.main2_333333));
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dp2px(57)
                ));
                // The header text is set here and not in onBindViewHolder; that works because each
                // adapter serves only one week and has only one header row.
                textView.setText(week.getDesc());
                textView.setBackgroundColor(Color.WHITE);
                linearLayout.addView(textView);

                View line = new View(parent.getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dp2px(7)
                ));
                line.setBackgroundColor(line.getResources().getColor(R.color.background_general5));

                linearLayout.addView(line);
                viewHolder = new RecyclerView.ViewHolder(linearLayout) {
                };
            } else {

                LessonItemView lessonItemView = new LessonItemView(parent.getContext());
                viewHolder = new LessonViewHolder(lessonItemView, plan);
                viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dp2px(48)
                ));
            }

            return viewHolder;
        }

        @Override
        public int getItemCount() {
            // The extra 1 accounts for the header row, so a week with 7 lessons yields 8 rows.
            return week.getLessons().size() + 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The header has no data to bind, since its text was fixed when it was created.
            if (position == 0) {
                return;
            }

            // The position is shifted past the header; for example, row 1 maps to lesson 0 of the
            // week.
            position = position - 1;

            if (holder instanceof LessonViewHolder) {
                LessonResult lessonResult = week.getLessons().get(position);
                ((LessonViewHolder) holder).bind(lessonResult, position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            }

            // Every row other than the header falls back to the default type, so it gets a
            // LessonItemView holder.
            return super.getItemViewType(position);
        }
    }

    /**
     * A fixed-height lesson row with an 8dp divider strip at the top, a title on the left, and a
     * duration or trained check mark on the right.
     */
    private static class LessonItemView extends FrameLayout {

        private ImageView checkView;
        private TextView titleView;
        private TextView durationView;

        public LessonItemView(Context context) {
            super(context);

            this.setBackgroundColor(Color.WHITE);

            View divider = new View(context);
            divider.setBackgroundColor(divider.getResources().getColor(R.color.background_general5));
            addView(divider, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(8)
            ));

            // The 4dp top margin together with vertical centring moves the text slightly down,
            // below the divider strip.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.topMargin = DisplayUtils.dp2px(4);
            layoutParams.leftMargin = DisplayUtils.dp2px(16);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

            titleView = new TextView(context);
            titleView.setTextSize(12);
            titleView.setTextColor(context.getResources().getColor(R.color.main2_333333));
            addView(titleView, layoutParams);

            // The duration and the check mark share these same right-aligned params, so they sit
            // in the same spot, and bindItem shows only one of them at a time.
            layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.topMargin = DisplayUtils.dp2px(4);
            layoutParams.rightMargin = DisplayUtils.dp2px(16);
            layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;

            durationView = new TextView(context);
            durationView.setTextSize(10);
            durationView.setTextColor(context.getResources().getColor(R.color.general2_999999));
            addView(durationView, layoutParams);

            checkView = new ImageView(context);
            checkView.setImageResource(R.drawable.checkmark_plan_trained);
            addView(checkView, layoutParams);
        }

        /**
         * A trained lesson shows the check mark in place of its duration; otherwise the duration
         * text is shown, and it may be empty.
         */
        public void bindItem(boolean isTrained, String title, String duration) {
            titleView.setText(title);
            if (isTrained) {
                checkView.setVisibility(View.VISIBLE);
                durationView.setVisibility(View.GONE);
            } else {
                checkView.setVisibility(View.GONE);
                durationView.setVisibility(View.VISIBLE);
                durationView.setText(duration);
            }
        }

    }

    /**
     * Binds one lesson row and opens that lesson when the row is tapped, writing the chosen lesson
     * into the shared plan object first.
     */
    private static class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LessonItemView itemView;

        private TrainingPlan plan;

        private LessonResult lesson;

        public LessonViewHolder(View itemView, TrainingPlan plan) {
            super(itemView);
            this.itemView = (LessonItemView) itemView;
            itemView.setOnClickListener(this);
            this.plan = plan;
        }

        public void bind(LessonResult lesson, int position) {
            this.lesson = lesson;
            // Rest days get an empty duration, so their right side stays blank; for example, a
            // 30-minute lesson reads as 30 followed by the minutes label.
            String duration = !lesson.isRest() ? String.format("%d分钟", lesson.duration_in_minute) : "";
            // The check mark needs both conditions, so browsing a plan that is not the user's own
            // never shows lessons as trained.
            itemView.bindItem(plan.isMyPlan() && lesson.isTrained(), String.format("第%d天：%s", lesson.index, lesson.name), duration
            );
        }

        @Override
        public void onClick(View v) {

            // Does nothing if the row was never bound or is a rest day, since neither has a lesson
            // to open.
            if (lesson == null || lesson.isRest()) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean(EXTRA_IS_MY_PLAN, plan.isMyPlan());
            // The start button is hidden unless the plan is the user's own and the lesson reports
            // that it can be trained.
            bundle.putBoolean("extra_is_start_btn_hide", !plan.isMyPlan() || !lesson.canDoTrain());
            bundle.putBoolean("extra_is_calendar_btn_hide", true);

            // This changes the TrainingPlan shared with the fragment and every adapter:
            // lesson.index is 1-based and currentIndex is zero-based, so tapping day 10 sets the
            // index to 9. The progress views already drawn are not recomputed from it.
            plan.setCurrentIndex(lesson.index - 1);
            plan.setLessonId(lesson.id);
            plan.setLessonName(lesson.name);

            NewLessonDetailFragment.openPlanLesson(v.getContext(), plan, bundle, null);
        }

    }

    @Override
    public String getPageName() {
        // The page name is the same whether or not the plan belongs to the user.
        return "我的计划页面";
    }
}
