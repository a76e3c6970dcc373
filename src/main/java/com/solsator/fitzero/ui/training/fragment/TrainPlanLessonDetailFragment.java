/*
 * Specialises the lesson detail screen for a lesson inside a training plan. launchPlanLesson
 * copies any extra bundle and adds the plan id, name, current index and lesson id; it then opens
 * the fragment in a generic fragment activity, and onCreate reads these values back. The category
 * and resources are fetched and cached by plan id and plan index rather than by category. Once
 * loaded, the category is overwritten from the plan and the current lesson before the base
 * handling runs. Downloads are keyed by plan id, the calendar action opens the plan detail, and
 * deleting or adding a plan or the end of video playback closes the activity.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.AddTrainPlanEvent;
import com.solsator.fitzero.bean.DeleteTrainPlanEvent;
import com.solsator.fitzero.data.bean.event.LessonVideoPlayEvent;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.LessonAllResources;
import com.solsator.fitzero.data.bean.model.TrainingPlan;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.punch_timeline.PunchTimelineFragment;
import com.squareup.otto.Subscribe;

import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

public class TrainPlanLessonDetailFragment extends NewLessonDetailFragment {

    private boolean hideCalendarBtn;
    private boolean isMyPlan;
    private String planName;
    private long planId;
    private int planIndex;
    private long lessonId;

    /**
     * The extra bundle is copied first, so the enrolled flag, jump source and plan keys written
     * after it replace any keys of the same name.
     */
    public static void launchPlanLesson(Context context, TrainingPlan plan, Bundle bundle, String jumpRef){
        Bundle argBundle = new Bundle();
        if (bundle != null) {
            argBundle.putAll(bundle);
        }
        argBundle.putBoolean("is_enrolled", true);
        argBundle.putString("JUMP_REF", jumpRef);

        argBundle.putLong("extra_plan_id", plan.getId());
        argBundle.putString("extra_plan_name", plan.getName());
        argBundle.putInt("extra_plan_index", plan.getCurrentIndex());
        argBundle.putLong("extra_category_lesson_id", plan.getLessonId());
        context.startActivity(SimpleFragmentActivity.newIntent(context, null, TrainPlanLessonDetailFragment.class, argBundle));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        planName = getArguments().getString("extra_plan_name");
        planId = getArguments().getLong("extra_plan_id");
        planIndex = getArguments().getInt("extra_plan_index");
        lessonId = getArguments().getLong("extra_category_lesson_id");
        // The my-plan, hide-calendar and init flags come only from the extra bundle; missing keys
        // read as false.
        isMyPlan = getArguments().getBoolean("extra_is_my_plan");
        hideCalendarBtn = getArguments().getBoolean("extra_is_calendar_btn_hide");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows a ready toast when the screen is opened right after the plan was added.
        if (getArguments().getBoolean("extra_is_init_add_plan")) {
            ToastUtils.showToast("训练计划准备就绪，等你随时开练");
        }
        // 如果隐藏 日历按钮
        if (hideCalendarBtn) {
            mAction1Iv.setVisibility(View.GONE);
        } else {
            // Otherwise the first title bar action shows the calendar icon, in a light and a
            // normal variant.
            mAction1Iv.setImageResource(R.drawable.selector_ic_title_bar_calendar_light);
            mAction1Iv.setSecondImageResource(R.drawable.selector_ic_title_bar_calendar);
        }
    }

    @Override
    protected Observable<CategoryResult> createCategoryObservable() {
        // Loads the lesson for this plan, lesson and plan index, then marks each emitted category
        // as a plan before the base class receives it.
        return RepositoryFactory.getTrainingRepo()
                .getPlanLesson(planId, lessonId, planIndex)
                .getObservable(true)
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return markAsPlan((CategoryResult) o);
                    }

                    public CategoryResult markAsPlan(CategoryResult result) {
                        result.setIsPlan(true);
                        return result;
                    }
                });
    }

    @Override
    protected ApiObservable<LessonAllResources> loadLessonAllResources(long lessonId) {
        // Resources are requested with the plan id and plan index as well as the lesson id.
        return RepositoryFactory.getTrainingRepo()
                .getLessonAllResources(planId, planIndex, lessonId);
    }

    @Override
    protected LessonAllResources createLessonResources() {
        // Reads cached resources for this plan id and index; onResourcesReady writes under the
        // same pair, so each plan index has its own cache entry.
        return LessonAllResources.getPlanResourcesCache(planId, planIndex);
    }

    @Override
    protected void onResourcesReady(LessonAllResources resources) {
        LessonAllResources.savePlanResourcesCache(planId, planIndex, resources);
    }

    @Override
    protected void onCategoryLoaded(CategoryResult categoryResult) {
        // Overwrites the category field from lesson data, so both must already be set when this
        // callback runs; the base handling then sees the plan values.
        fillCategoryFromPlan();
        super.onCategoryLoaded(categoryResult);
    }

    @Override
    protected String getDownloadKey() {
        // Download state is tracked per plan rather than per category.
        return String.valueOf(planId);
    }

    /**
     * 用当前计划和课程的数据填充 category
     */
    private void fillCategoryFromPlan(){

        // Plan values replace the category's id and name, and lesson values replace its index,
        // images, equipment, duration and calories; the plan flag is set only when planId is above
        // 0.
        category.id = planId;
        category.name = planName;
        category.index = lesson.index;
        category.icon = lesson.image;
        category.background_image = lesson.image;
        category.setIsPlan(planId > 0);
        category.planLessonId = lessonId;
        category.warmUpFlag = 1;
        category.equipment = lesson.equipment;
        category.level = -1;
        category.trainee_count = category.getEnrollingCount();
        category.duration_in_minute = lesson.duration_in_minute;
        category.calorie_count = lesson.calorie;
    }

    @Override
    public void onAction1Click(View view) {
        super.onAction1Click(view);
        showStartTipIfNeeded();
    }

    /**
     * Tracks a plan detail view event from the calendar source, with the plan id as text, then
     * opens the plan detail for this plan.
     */
    private void showStartTipIfNeeded() {
        Analytics.EventBuilder
                .newEvent("训练计划详情页 - 展示")
                .put("来源", "开始训练页面 - 日历")
                .put("训练计划 ID", planId + "")
                .track();
        PlanDetailFragment.start(getActivity(), planId, isMyPlan);
    }

    @Override
    protected String[] getActionNames() {
        return new String[]{"下载本周视频"};
    }

    @Override
    protected void onActionSelected(int which) {
        // The only action downloads all resources, and the service is marked as downloading
        // everything.
        downloadAllResources();
        downloadService.setDownloadAll(true);
    }

    @Override
    protected void onTraineeCountClick(View view, int traineeCount) {
        PunchTimelineFragment.start(getActivity(), traineeCount, lessonId, category.name, String.valueOf(planId));
    }

    @Override
    protected void startDownload(DownloadService.DownloadItem item) {
        // Passes a 1-based day number, so lesson index 0 is sent as day 1.
        downloadService.download(item, true, isLessonV3(), lesson.name, category.name,getDownloadType(item), category.index+1);
    }

    @Override
    protected String getDialogTitle() {
        return "本周我们为你安排了全新的训练动作。提前下载本周视频，随时开始训练";
    }

    @Override
    protected String[] getDialogItems() {
        // The first item shows the size of the whole week's resources, the second the size of the
        // current day's script.
        return new String[]{
                String.format("下载%s视频（%s）", "本周", allResources.getAllFileSizeStr()),
                String.format("下载当天视频（%s）", getScriptModel().getAllFileSizeStr()),
        };
    }

    @Override
    protected String getStartButtonText() {
        // The day is the lesson index plus one, never below 1, so both index 0 and index -1 show
        // day 1.
        return String.format(Locale.CHINESE, "开始第 %d 天训练", Math.max(1, lesson.index + 1));
    }

    protected int getDownloadType(DownloadService.DownloadItem item) {
        // LessonAllResources items get download type 7; any other item gets 1.
        return item instanceof LessonAllResources ? 7 : 1;
    }

    /**
     * Deleting or adding a training plan closes this screen; the null check skips the call when
     * the fragment is detached.
     */
    @Subscribe
    public void onDeleteTrainPlan(DeleteTrainPlanEvent event) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe
    public void onAddTrainPlan(AddTrainPlanEvent event) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe
    public void onLessonVideoPlay(LessonVideoPlayEvent event) {
        // Closes the screen only when playback reports its end.
        if (event.isPlayEnd() && getActivity() != null) {
            getActivity().finish();
        }
    }
}
