/*
 * Lesson detail screen for one day of a training plan. It reuses the NewLessonDetailFragment flow
 * but points each loading hook at plan endpoints and plan-keyed caches. start copies optional
 * extras, plus the plan's id, name, current index and lesson id, into the arguments, and onCreate
 * reads them back. The flags that start does not set come only from the extras and default to
 * false. When the category arrives, applyPlanToCategory rewrites it with plan data before the base
 * class handles it. Day numbers in titles are one-based, and deleting or adding a plan closes the
 * screen.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import rx.Observable;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.AddTrainPlanEvent;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.DeleteTrainPlanEvent;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.models.LessonAllResources;
import com.solsator.fitzero.models.TrainingPlan;
import com.solsator.fitzero.rebirth.data.api.AccountApi;
import com.solsator.fitzero.rebirth.data.api.call.ApiCall;
import com.solsator.fitzero.rebirth.model.response.LessonBaseInfo;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.fragment.PlanDetailFragment;
import com.squareup.otto.Subscribe;

import java.util.Locale;

public class TrainPlanLessonDetailFragment extends NewLessonDetailFragment {

    private long planId;
    private String planName;
    private int planIndex;
    private long lessonId;
    private boolean isMyPlan;
    private boolean isCalendarBtnHidden;

    public static void start(Context context, TrainingPlan planDetail, Bundle extra, String from) {

        Bundle bundle = new Bundle();

        // Extras are copied first, so the keys set below override any same-named keys in extra.
        if (extra != null) {
            bundle.putAll(extra);
        }

        // start never sets extra_is_my_plan, extra_is_calendar_btn_hide or extra_is_init_add_plan;
        // callers pass those through extra.
        bundle.putBoolean("is_enrolled", true);
        bundle.putString("JUMP_REF", from);

        bundle.putLong("extra_plan_id", planDetail.getId());
        bundle.putString("extra_plan_name", planDetail.getName());
        bundle.putInt("extra_plan_index", planDetail.getCurrentIndex());
        bundle.putLong("extra_category_lesson_id", planDetail.getLessonId());

        context.startActivity(SimpleFragmentActivity.newIntent(context, null, TrainPlanLessonDetailFragment.class, bundle));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null here. Missing keys read as 0, null or false.
        this.planName = getArguments().getString("extra_plan_name");
        this.planId = getArguments().getLong("extra_plan_id");
        this.planIndex = getArguments().getInt("extra_plan_index");
        this.lessonId = getArguments().getLong("extra_category_lesson_id");
        this.isMyPlan = getArguments().getBoolean("extra_is_my_plan");
        this.isCalendarBtnHidden = getArguments().getBoolean("extra_is_calendar_btn_hide");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean isInitAddPlan = getArguments().getBoolean("extra_is_init_add_plan");
        // The ready toast appears only when the caller set extra_is_init_add_plan in the extras.
        if (isInitAddPlan) {
            ToastUtils.show("训练计划准备就绪，等你随时开练");
        }

        // Unless the caller hid it, the first title action becomes a calendar icon, and
        // onAction1Click then opens the plan details.
        if (isCalendarBtnHidden) {
            mAction1Iv.setVisibility(View.GONE);
        } else {
            mAction1Iv.setImageResource(R.drawable.selector_ic_title_bar_calendar_light);
            mAction1Iv.setSecondImageResource(R.drawable.selector_ic_title_bar_calendar);
        }
    }

    @Override
    protected Observable<CategoryResult> loadCategory() {
        // The category is fetched by plan id, lesson id and plan index rather than by series.
        return AccountApi.ApiClient.getPlanCategory(planId, lessonId, planIndex).toObservable(true);
    }

    @Override
    protected ApiCall<LessonAllResources> loadLessonResources(long contentId) {
        return AccountApi.ApiClient.getPlanLessonResources(planId, planIndex, contentId);
    }

    /**
     * Cache entries are keyed by plan id and plan index, so each plan day has its own cached
     * resources.
     */
    @Override
    protected LessonAllResources loadResourcesCache() {
        return LessonAllResources.getPlanResourcesCache(planId, planIndex);
    }

    @Override
    protected void saveResourcesCache(LessonAllResources resources) {
        LessonAllResources.savePlanResourcesCache(planId, planIndex, resources);
    }

    @Override
    protected void onCategoryLoaded(CategoryResult result) {
        // Runs before super so that the base handling already sees the plan's values in category.
        applyPlanToCategory();
        super.onCategoryLoaded(result);
    }

    @Override
    protected String getPlanIdString() {
        return String.valueOf(planId);
    }

    @Override
    protected LessonBaseInfo createLessonInfo() {
        // Starts from the base info, then replaces the sub name with the plan name and the
        // introduction with the lesson's description.
        LessonBaseInfo resultLesson = super.createLessonInfo();
        resultLesson.setSubName(planName);
        resultLesson.setIntroduction(lesson.description);
        return resultLesson;
    }

    private void applyPlanToCategory() {
        // Overwrites the loaded category with plan data, so lesson and category must not be null
        // here. isPlan is true only for a positive plan id; an id of 0 gives false.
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
        // The trainee count is copied from the enrolling count.
        category.trainee_count = category.getEnrollingCount();
    }

    @Override
    public void onAction1Click(View view) {
        super.onAction1Click(view);
        openPlanDetail();
    }

    private void openPlanDetail() {
        // Logs the plan detail view along with its source before opening it.
        Analytics2.EventBuilder.create("训练计划详情页 - 展示")
                .put("来源", "开始训练页面 - 日历")
                .put("训练计划 ID", planId + "").track();
        PlanDetailFragment.start(getActivity(), planId, isMyPlan);
    }

    @Override
    protected String[] getDownloadMenuItems() {
        // There is a single entry, so onDownloadRequested only ever receives position 0, which it
        // ignores.
        return new String[]{"下载本周视频"};
    }

    @Override
    protected void onDownloadRequested(int position) {
        startDownload();
    }

    @Override
    protected void onPunchItemClick(View view, int position) {
        // Opens the punch timeline at the clicked position for this plan, titled with the plan
        // name that applyPlanToCategory put into category.
        PunchTimelineFragment.launch(getActivity(), position, planId, category.name, true);
    }

    @Override
    protected void reportDownload(DownloadService.DownloadCallback download) {
        // Passes a one-based day: category.index was copied from lesson.index, so index 2 is
        // reported as day 3.
        downloadHelper.download(download, true, getDownloadId(), lesson.name, category.name, getDownloadType(download),
                category.index + 1);
    }

    @Override
    protected String getDownloadHint() {
        return "本周我们为你安排了全新的训练动作。提前下载本周视频，随时开始训练";
    }

    @Override
    protected String[] getDownloadOptions() {
        // The first option shows the whole week's size from allResources, and the second shows the
        // size of the current day's resources.
        return new String[]{
                String.format("下载%s视频（%s）", "本周", allResources.getAllFileSizeStr()),
                String.format("下载当天视频（%s）", getCurrentResources().getAllFileSizeStr())
        };
    }

    @Override
    protected String getSubtitle() {
        // Falls back to the base subtitle when the lesson has no name. Otherwise index 4 gives 第 5
        // 天, and any index below 0 still shows day 1.
        return TextUtils.isEmpty(lesson.name) ? super.getSubtitle() :
                String.format("第 %s 天 ：%s", Math.max(1, lesson.index + 1), lesson.name);
    }

    @Override
    protected String getStartButtonText() {
        // Uses the same day number as getSubtitle, and Locale.CHINESE fixes the digit format for
        // %d.
        return String.format(Locale.CHINESE, "开始第 %d 天训练",
                Math.max(1, lesson.index + 1));
    }

    protected int getDownloadType(DownloadService.DownloadCallback download) {
        // reportDownload sends this value to the download helper: type 7 for a full
        // LessonAllResources bundle and type 1 for anything else.
        return download instanceof LessonAllResources ? 7 : 1;
    }

    /**
     * Otto delivers these events while the fragment is registered on the bus, and either plan
     * change closes this screen.
     */
    @Subscribe
    public void onDeleteTrainPlan(DeleteTrainPlanEvent event) {
        getActivity().finish();
    }

    @Subscribe
    public void onAddTrainPlan(AddTrainPlanEvent event) {
        getActivity().finish();
    }
}
