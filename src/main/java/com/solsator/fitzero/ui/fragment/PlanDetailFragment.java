/*
 * Shows one training plan: a header with image and texts, a tab per week, a pager whose pages list
 * that week's lessons, and progress when the plan is the user's own. Arguments from start drive
 * onCreate; onViewCreated fires loadPlan, whose main-thread result reaches showPlan, which fills
 * the bound views and builds WeekPagerAdapter. That adapter creates a WeekLessonAdapter per page
 * and a LessonViewHolder per lesson row. A single TrainingPlan instance is shared by the fragment,
 * the adapters and the holders, and lesson clicks write into it. For an own plan, a title-bar menu
 * offers changing the plan or quitting it via quitPlan.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.bean.DeleteTrainPlanEvent;
import com.solsator.fitzero.bean.LessonResult;
import com.solsator.fitzero.bean.event.CategoryEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.models.ManagePlanResult;
import com.solsator.fitzero.models.TrainingPlan;
import com.solsator.fitzero.models.TrainingPlanWeekly;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.fragment.NewLessonDetailFragment;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.activity.TrainInstructionHintActivity;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 训练计划详情
 */
public class PlanDetailFragment extends BaseFragment {

    /**
     * Opens the fragment inside SimpleFragmentActivity. The title follows isMyPlan, and onCreate
     * reads both values back under the same two keys.
     */
    public static void start(Context context, long planId, boolean isMyPlan) {
        Bundle bundle = new Bundle(1);
        bundle.putLong("extra_plan_id", planId);
        bundle.putBoolean("extra_is_my_plan", isMyPlan);
        Intent intent = SimpleFragmentActivity.newIntent(context, isMyPlan ? "我的计划" : "训练计划",
                PlanDetailFragment.class.getName(), bundle);

        context.startActivity(intent);
    }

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
     * Read from the arguments in onCreate and used as the only input of the detail request.
     */
    private long planId;

    /**
     * Stays null until a detail response has been shown; onClickInfo relies on this to do nothing
     * before loading finishes.
     */
    private TrainingPlan plan;

    private boolean isMyPlan;

    /**
     * Filled by the load callback just before showPlan, so analytics sent earlier carry a null
     * name.
     */
    private String planName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onCategoryEvent close the screen; it is undone in onDestroyView.
        BusUtils.register(this);
        // Assumes arguments exist, as start always supplies them; with no arguments getArguments
        // returns null and this line throws.
        planId = getArguments().getLong("extra_plan_id");
        isMyPlan = getArguments().getBoolean("extra_is_my_plan");
        if (!isMyPlan) {
            Analytics.getInstance().onEvent(getActivity(), "plan_detail_show");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_detail, container, false);
        ButterKnife.bind(this, view);
        // Runs after onCreate has set isMyPlan, and touches a view of the hosting activity, not of
        // this fragment's layout.
        setupMoreButton();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the views are bound, because the response callback writes
        // straight into them.
        loadPlan();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusUtils.unregister(this);
        // Nulls the bound fields; a response that arrives later is then dropped by the check in
        // loadPlan.
        ButterKnife.unbind(this);
    }

    /**
     * Both the description and the lesson info view route here. The plan != null check keeps taps
     * before the first response from doing anything.
     */
    @OnClick({R.id.tv_plan_desc, R.id.tv_lesson_info})
    void onClickInfo() {
        if (plan != null) {
            String eventName = isMyPlan ? "my_plan_btn_instruction_click" : "plan_detail_btn_instruction_click";
            Map<String, String> map = new HashMap<>();
            map.put("name", planName);
            Analytics.getInstance().onEvent(getActivity(), eventName, map);
            Analytics.getInstance().onEvent(getActivity(), "training_instruction_show", map);
            TrainInstructionHintActivity.start(getActivity(), plan);
        }
    }

    private void loadPlan() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks can touch views directly. On failure only a toast appears, and the views
        // keep their empty layout state.
        FeedApi.planService.getPlanDetail(planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TrainingPlan>() {
                    @Override
                    public void call(TrainingPlan plan) {
                        // mTvPlanMainTitle is null once unbind has run, so a response that
                        // outlives the view is ignored.
                        if (mTvPlanMainTitle == null) {
                            return;
                        }
                        planName = plan.getName();
                        // The static inner classes cannot see this fragment's field, so isMyPlan
                        // is copied into the plan where holders read it.
                        plan.setIsMyPlan(isMyPlan);
                        showPlan(plan);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show("请求训练计划详情失败");
                    }
                });
    }

    /**
     * Storing the plan first makes onClickInfo active. The order below matters: the adapter must
     * be set before tabs are linked and before the current week is selected.
     */
    private void showPlan(TrainingPlan plan) {
        this.plan = plan;

        if (isMyPlan) {
            trackEvent("my_plan_show");
        }

        ImageLoader.load(mSdvPlanImage, plan.getImage());

        mTvPlanMainTitle.setText(plan.getName());
        mTvPlanSubTitle.setText(plan.getSubDesc());

        mTvPlanDesc.setText(plan.getDescription());

        // Setup view pager
        mVpPlanWeeksPager.setAdapter(new WeekPagerAdapter(plan));
        // On a week change the app bar is re-expanded. Only RecyclerView pages currently attached
        // to the pager get scrollToPosition(0). Pages built later come fresh from instantiateItem.
        mVpPlanWeeksPager.addOnPageChangeListener((new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The trace calls bracket the handler body so the instrumentation times each page
                // change.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                mAblAppbarRoot.setExpanded(true);
                // Only children currently attached to the pager are reached, which are the pages
                // the pager is keeping alive at that moment.
                for (int i = 0, count = mVpPlanWeeksPager.getChildCount(); i < count; i++) {
                    if (mVpPlanWeeksPager.getChildAt(i) instanceof RecyclerView) {
                        ((RecyclerView) mVpPlanWeeksPager.getChildAt(i)).scrollToPosition(0);
                    }
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }
        }));
        // Linking after setAdapter makes the tabs take their labels from
        // WeekPagerAdapter.getPageTitle.
        mTlPlanWeeksTab.setupWithViewPager(mVpPlanWeeksPager);
        selectCurrentWeek(mVpPlanWeeksPager, plan);

        if (isMyPlan) {
            mFlPlanProgressRoot.setVisibility(View.VISIBLE);
            // Percentage is rounded from a float division. For example, currentIndex 9 of total 28
            // gives round(32.14) = 32, shown as 完成 32%, and the day line reads 第 10/28 天. Math.max
            // keeps the day at 1 or more.
            int progressPercentage = Math.round(100F * plan.getCurrentIndex() / plan.getTotal());
            // 已加入的计划显示当前进度
            mTvPlanCurrentDay.setText(String.format("第 %d/%d 天", Math.max(1, plan.getCurrentIndex() + 1), plan.getTotal()));
            mTvPlanCurrentProgress.setText(String.format("完成 %d%%", progressPercentage));
            // The bar uses the raw day counts, so with 9 of 28 it fills 9/28 of its width.
            mPbPlanProgress.setMax(plan.getTotal());
            mPbPlanProgress.setProgress(plan.getCurrentIndex());
        } else {
            mFlPlanProgressRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Only an own plan gets the menu button; for others, action_image_1 is left exactly as the
     * activity set it.
     */
    private void setupMoreButton() {
        if (isMyPlan) {
            ImageView imageView = (ImageView) getActivity().findViewById(R.id.action_image_1);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.selector_ic_title_bar_more);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    showPlanMenu();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * currentIndex is a zero-based day, so dividing by 7 gives the week tab. Day index 9 selects
     * position 1, the second week.
     */
    private void selectCurrentWeek(ViewPager pager, TrainingPlan plan) {
        if (pager != null && plan != null) {
            pager.setCurrentItem(plan.getCurrentIndex() / 7);
        }
    }

    /**
     * Item 0 opens the plan list to pick another plan. Item 1 asks for confirmation before
     * quitting.
     */
    private void showPlanMenu() {
        new MaterialDialog.Builder(getActivity())
                .items("更换计划", "退出计划")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                trackEvent("my_plan_menu_change_plan_click");
                                Analytics2.EventBuilder.create("训练计划列表页 - 展示").put("来源", "更换计划").track();
                                TrainPlanListFragment.start(getActivity(), 1);
                                break;
                            case 1:
                                confirmExitPlan();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * The negative button carries the quit action and the positive one only dismisses the dialog,
     * so the destructive choice is not the default one.
     */
    private void confirmExitPlan() {
        trackEvent("my_plan_menu_exit_click");
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle("退出计划后，当前进度将不会保留")
                .setNegativeButton("退出计划", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitPlan();
                    }
                })
                .setPositiveButton("取消", null)
                .show();
    }

    private void exitPlan() {
        // Takes no plan id, so it quits whatever plan the server holds as current.
        FeedApi.planService.quitPlan()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ManagePlanResult>() {
                    @Override
                    public void call(ManagePlanResult result) {
                        onRequestSuccess();
                        // The delete event and CategoryEvent type 3 are posted for other
                        // subscribers. Type 3 is also one of the types onCategoryEvent here
                        // answers by finishing.
                        BusUtils.mainThreadPost(new DeleteTrainPlanEvent());
                        BusUtils.mainThreadPost(new CategoryEvent(3));
                        trackEvent("my_plan_exit_ok");
                        // Closes the host screen once the server has confirmed the quit.
                        getActivity().finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onRequestFailed();
                    }
                });
    }

    /**
     * Sends the plan name under the key plan, while onClickInfo uses the key name for the same
     * value.
     */
    private void trackEvent(String eventName) {
        Map<String, String> map = new HashMap<>();
        map.put("plan", planName);
        Analytics.getInstance().onEvent(getActivity(), eventName, map);
    }

    /**
     * Types 2 and 3 close the hosting activity; all other types are ignored.
     */
    @Subscribe
    public void onCategoryEvent(CategoryEvent event) {
        switch (event.type) {
            case 2:
            case 3:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * One page per TrainingPlanWeekly. Each page is a fresh RecyclerView built in instantiateItem
     * and dropped in destroyItem, so no page view is reused.
     */
    private static class WeekPagerAdapter extends PagerAdapter {

        private final TrainingPlan plan;
        private final List<TrainingPlanWeekly> weeklyList;

        public WeekPagerAdapter(TrainingPlan plan) {
            this.plan = plan;
            this.weeklyList = plan.getPlanWeeklyList();
        }

        @Override
        public int getCount() {
            return weeklyList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles count from one: position 0 becomes 第1周.
            return String.format("第%d周", position + 1);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the page view itself as its key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets its own layout manager and adapter, since a layout manager cannot be
            // shared between RecyclerViews.
            LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
            WeekLessonAdapter adapter = new WeekLessonAdapter(plan, weeklyList.get(position));
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setBackgroundColor(recyclerView.getResources().getColor(R.color.background_general5));
            recyclerView.setAdapter(adapter);
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view is the whole cleanup; the RecyclerView and its adapter are then
            // unreferenced by the pager.
            container.removeView((View) object);
        }
    }

    /**
     * Row 0 is a header with the week description, and rows 1..n are that week's lessons in list
     * order.
     */
    private static class WeekLessonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Distinct from 0, which the base getItemViewType returns for every other row.
         */
        private static final int TYPE_HEADER = 1;

        private final TrainingPlan plan;
        private final TrainingPlanWeekly weekly;

        public WeekLessonAdapter(TrainingPlan plan, TrainingPlanWeekly weekly) {
            this.plan = plan;
            this.weekly = weekly;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                LinearLayout layout = new LinearLayout(parent.getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

                TextView headerView = new TextView(parent.getContext());
                int paddingTop = DisplayUtils.dp2px(12);
                int paddingLeft = DisplayUtils.dp2px(16);
                headerView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
                headerView.setTextSize(12);
                headerView.setTextColor(headerView.getResources().getColor(R.color.main2_333333));
                headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dp2px(57)));
                // The header text is set only when the row is created, since onBindViewHolder
                // skips position 0. A reused header keeps the text of the week it was built for.
                headerView.setText(weekly.getDesc());
                headerView.setBackgroundColor(0xFFFFFFFF);
                layout.addView(headerView);
                View paddingView = new View(parent.getContext());
                paddingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dp2px(7)));
                paddingView.setBackgroundColor(paddingView.getResources().getColor(R.color.background_general5));
                layout.addView(paddingView);

                // The anonymous subclass exists only because RecyclerView.ViewHolder is abstract;
                // the header needs no extra state.
                return new RecyclerView.ViewHolder(layout) {
                };
            } else {
                LessonItemView itemView = new LessonItemView(parent.getContext());
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(48)));

                return new LessonViewHolder(itemView, plan);
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the header: a week with 5 lessons yields 6 rows.
            return weekly.getLessons().size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row other than 0 gets the base type 0, which onCreateViewHolder treats as a
            // lesson row.
            return position == 0 ? TYPE_HEADER : super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header row needs no binding.
            if (position == 0) return;

            // header
            position--;
            // Shifted back by one: adapter row 3 shows lessons.get(2).
            if (holder instanceof LessonViewHolder) {
                ((LessonViewHolder) holder).bindLesson(weekly.getLessons().get(position), position);
            }
        }
    }

    /**
     * The click listener is set once in the constructor. Each bind only swaps the lesson that
     * onClick will use.
     */
    private static class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LessonItemView itemView;

        private LessonResult lesson;
        private TrainingPlan plan;

        public LessonViewHolder(View itemView, TrainingPlan plan) {
            super(itemView);

            this.itemView = (LessonItemView) itemView;
            this.itemView.setOnClickListener(this);

            this.plan = plan;
        }

        public void bindLesson(LessonResult lesson, int position) {
            this.lesson = lesson;
            // Rest days show no duration text; other lessons show minutes such as 45分钟.
            String lessonTime = !this.lesson.isRest() ? String.format("%d分钟", lesson.duration_in_minute) : "";
            // The checkmark appears only for an own plan's trained lessons. In all other cases the
            // duration text is shown instead.
            itemView.bind(
                    plan.isMyPlan() && lesson.isTrained(),
                    String.format("第%d天：%s", lesson.index, lesson.name),
                    lessonTime
            );
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Ignores taps before any lesson is bound and on rest days; the exit trace call is
            // still made so every enter call is paired.
            if (lesson == null || lesson.isRest()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("lesson", lesson.name);
            if (plan.isMyPlan()) {
                Analytics.getInstance().onEvent(v.getContext(), "my_plan_item_click", map);
            } else {
                Analytics.getInstance().onEvent(v.getContext(), "plan_detail_item_click", map);
            }

            Bundle args = new Bundle();
            args.putBoolean("extra_is_my_plan", plan.isMyPlan());
            // The start button is hidden unless this is the user's own plan and the lesson allows
            // training now.
            args.putBoolean("extra_is_start_btn_hide", !plan.isMyPlan() || !lesson.canDoTrain());
            args.putBoolean("extra_is_calendar_btn_hide", true);
            // These setters change the TrainingPlan shared with the fragment and every page
            // adapter, not a copy. lesson.index 3 turns into currentIndex 2, because currentIndex
            // is zero-based.
            plan.setCurrentIndex(lesson.index - 1);
            plan.setLessonId(lesson.id);
            plan.setLessonName(lesson.name);
            NewLessonDetailFragment.start(v.getContext(), plan, args, "训练计划详情页");
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Builds one lesson row in code: a white background, an 8dp top strip in the page background
     * colour, a title on the left, and a duration or checkmark on the right.
     */
    private static class LessonItemView extends FrameLayout {

        private ImageView checkView;
        private TextView durationView;
        private TextView titleView;

        public LessonItemView(Context context) {
            super(context);

            setBackgroundColor(0xFFFFFFFF);

            // 顶部分隔
            View borderView = new View(context);
            borderView.setBackgroundColor(borderView.getResources().getColor(R.color.background_general5));
            addView(borderView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(8)));

            // The 4dp top margin pushes the vertically centred texts slightly down, to balance the
            // 8dp strip across the top of the row.
            LayoutParams flp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            flp.topMargin = DisplayUtils.dp2px(4);
            flp.leftMargin = DisplayUtils.dp2px(16);
            flp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            // 标题
            titleView = new TextView(context);
            titleView.setTextSize(12);
            titleView.setTextColor(context.getResources().getColor(R.color.main2_333333));
            addView(titleView, flp);

            LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightLp.topMargin = DisplayUtils.dp2px(4);
            rightLp.rightMargin = DisplayUtils.dp2px(16);
            rightLp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            // 耗时
            durationView = new TextView(context);
            durationView.setTextSize(10);
            durationView.setTextColor(context.getResources().getColor(R.color.general2_999999));
            addView(durationView, rightLp);
            // 完成标志
            checkView = new ImageView(context);
            checkView.setImageResource(R.drawable.checkmark_plan_trained);
            // checkView reuses rightLp, so it sits in the same spot as durationView; bind shows
            // exactly one of them.
            addView(checkView, rightLp);
        }

        /**
         * Both views have their visibility set on every call, so a recycled row never keeps the
         * state from its previous lesson.
         */
        public void bind(boolean isTrained, String title, String duration) {

            titleView.setText(title);

            if (isTrained) {
                checkView.setVisibility(VISIBLE);
                durationView.setVisibility(GONE);
            } else {
                checkView.setVisibility(GONE);
                durationView.setVisibility(VISIBLE);
                durationView.setText(duration);
            }
        }
    }
}
