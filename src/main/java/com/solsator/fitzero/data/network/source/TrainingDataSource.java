/*
 * Wraps a Retrofit TrainingService for plans, lessons, rankings, punch calendars, diet guidance
 * and step counts, returning its Observables mostly as they come. The single instance is created
 * lazily with double-checked locking, and its service is built once from the shared
 * SolsaTorRetrofit client. A few methods add logic of their own. The plan-changing calls stamp the
 * current time in seconds, and getPlanOfMine attaches a force-network cache strategy.
 * syncStepCountToServer reads the local step counter and merges a locally built response with the
 * server's, so subscribers get a step count even when the request fails.
 */
package com.solsator.fitzero.data.network.source;

import android.support.annotation.NonNull;

import com.solsator.fitzero.component.running.StepCounter;
import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;
import com.solsator.fitzero.data.bean.model.AddSubject;
import com.solsator.fitzero.data.bean.model.CalendarPunchData;
import com.solsator.fitzero.data.bean.model.ClassificationData;
import com.solsator.fitzero.data.bean.model.DataCenterModel;
import com.solsator.fitzero.data.bean.model.DietaryGuidelines;
import com.solsator.fitzero.data.bean.model.EnableFilters;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.LessonFinishTrainingResult;
import com.solsator.fitzero.data.bean.model.MakePlanResponse;
import com.solsator.fitzero.data.bean.model.ManagePlanResult;
import com.solsator.fitzero.data.bean.model.NewSubjectsInfo;
import com.solsator.fitzero.data.bean.model.PlanDownloadResource;
import com.solsator.fitzero.data.bean.model.PlanInfo;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.data.bean.model.StepCount;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.model.TrainingPlanHistory;
import com.solsator.fitzero.data.network.api.TrainingApi;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.retrofit.SolsaTorRetrofit;
import com.solsator.fitzero.data.network.service.TrainingService;
import com.solsator.fitzero.data.network.utils.CacheControlStrategy;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TrainingDataSource implements TrainingApi {

    /**
     * volatile so the double-checked locking publishes a fully built instance.
     */
    private static volatile TrainingDataSource sInstance;

    private TrainingService mTrainingService;

    /**
     * Private, so getInstance is the only way to obtain one; the service is created here once per
     * instance.
     */
    private TrainingDataSource() {
        mTrainingService = SolsaTorRetrofit.getInstance().get().create(TrainingService.class);
    }

    /**
     * The outer check skips locking once the instance exists. The inner one stops two threads that
     * both saw null from building two instances.
     */
    public static TrainingDataSource getInstance() {
        if (sInstance == null) {
            synchronized (TrainingDataSource.class) {
                if (sInstance == null) {
                    sInstance = new TrainingDataSource();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Observable<Resp<TrainingPlanDetail>> getPlanOfMine() {
        // The only call in this class that passes a cache-control value, taken from
        // CacheControlStrategy.forceNetwork().
        return mTrainingService.getPlanOfMine(CacheControlStrategy.forceNetwork());
    }

    @Override
    public Observable<Resp<PlanInfo>> getPlanInfo(String planId) {
        return mTrainingService.getPlanInfo(planId);
    }

    @Override
    public Observable<Resp<List<PlanInfo>>> getChoicePlans(int offset, int limit) {
        return mTrainingService.getChoicePlans(offset, limit);
    }

    @Override
    public Observable<Resp<ManagePlanResult>> pausePlan(int planId, int status) {
        return mTrainingService.pausePlan(planId, status);
    }

    @Override
    public Observable<Resp<ManagePlanResult>> resumePlan(int planId) {
        return mTrainingService.resumePlan(planId);
    }

    @Override
    public Observable<Resp<LessonFinishTrainingResult>> finishTraining(String type,
                                                                       String managerId,
                                                                       long subjectId,
                                                                       long calorie,
                                                                       long duration,
                                                                       int experience,
                                                                       int currentOrder,
                                                                       String sectionStatus,
                                                                       String token) {
        // The nine arguments are forwarded in the order they are declared, so adding one means
        // changing both signatures together.
        return mTrainingService
                .finishTraining(type, managerId, subjectId, calorie, duration, experience
                        , currentOrder, sectionStatus, token);
    }

    @Override
    public Observable<Void> addLesson(long lessonId) {
        // addLesson and deleteLesson emit Void, so callers react only to completion or error.
        return mTrainingService.addLesson(lessonId);
    }

    @Override
    public Observable<Void> deleteLesson(long lessonId) {
        return mTrainingService.deleteLesson(lessonId);
    }

    @Override
    public Observable<Resp<List<Lesson>>> getEnrolledSubjects() {
        return mTrainingService.getEnrolledSubjects();
    }

    @Override
    public Observable<Resp<TimeLineManagerModel>> getPlayScript(String planId) {
        return mTrainingService.getPlayScript(planId);
    }

    @Override
    public Observable<Resp<List<RankList>>> getFriendsRankList() {
        return mTrainingService.getFriendsRankList();
    }

    @Override
    public Observable<Resp<List<RankList>>> getPopularityRankList(int offset) {
        // Popularity and contribution rankings take an offset, while friends, training and
        // data-center rankings are fetched without one.
        return mTrainingService.getPopularityRankList(offset);
    }

    @Override
    public Observable<Resp<List<RankList>>> getTrainingRankList() {
        return mTrainingService.getTrainingRankList();
    }

    @Override
    public Observable<Resp<List<RankList>>> getContributeRankList(int offset) {
        return mTrainingService.getContributeRankList(offset);
    }

    @Override
    public Observable<Resp<NewSubjectsInfo>> getNewSubjectsInfo() {
        return mTrainingService.getNewSubjectsInfo();
    }

    @Override
    public Observable<Resp<AddSubject>> addSubjectData() {
        return mTrainingService.addSubjectData();
    }

    @Override
    public Observable<Resp<List<Lesson>>> getLatestLessons() {
        return mTrainingService.getLatestLessons();
    }

    @Override
    public Observable<Resp<ClassificationData>> getGroupLessons(String lessonId) {
        return mTrainingService.getGroupLessons(lessonId);
    }

    @Override
    public Observable<Resp<List<Lesson>>> getAllLesson(String equipment, String groupId, String sort, int offset, int limit) {
        // Forwards the three filter strings plus offset and limit in the order they are declared.
        return mTrainingService.getAllLesson(equipment, groupId, sort, offset, limit);
    }

    @Override
    public Observable<Resp<Lesson>> getLesson(long lessonId, String type) {
        return mTrainingService.getLesson(lessonId, type);
    }

    @Override
    public Observable<Resp<List<RankList>>> getDataCenterRankList() {
        // The service method is spelled getDataCenterRanklist, with a lower-case "l", unlike this
        // interface method.
        return mTrainingService.getDataCenterRanklist();
    }

    @Override
    public Observable<Void> lessonSort(String enrollings) {
        return mTrainingService.lessonSort(enrollings);
    }

    @Override
    public Observable<Resp<CalendarPunchData>> getPunchCalendarData(String typeAll, String year, String month) {
        return mTrainingService.getPunchCalendarData(typeAll, year, month);
    }

    @Override
    public Observable<Resp<MakePlanResponse>> makePlan(long clientAt, int autoEnroll,
                                                       String birthday, String height,
                                                       String weight, String gender,
                                                       String strength, String shape,
                                                       String purpose,
                                                       String problem
    ) {
        // Forwards the profile answers in declaration order. All but clientAt and autoEnroll are
        // strings, so no conversion happens here.
        return mTrainingService.makePlan(clientAt, autoEnroll, birthday, height, weight
                , gender, strength, shape, purpose, problem);
    }

    @Override
    public Observable<Resp<PlanInfo>> addPlan(long id, long clientAt) {
        // addPlan takes clientAt from the caller, while changePlan(String) and delPlan compute it
        // themselves.
        return mTrainingService.addPlan(id, clientAt);
    }

    @Override
    public Observable<Resp<ManagePlanResult>> changePlan(String planId) {
        // Stamps the call with the current time in whole seconds; integer division turns 12,345 ms
        // into 12.
        return changePlan(planId, System.currentTimeMillis() / 1000);
    }

    @Override
    public Observable<Resp<ManagePlanResult>> changePlan(String planId, long clientAt) {
        return mTrainingService.changePlan(planId, clientAt);
    }

    @Override
    public Observable<Resp<ManagePlanResult>> delPlan(long id) {
        // Uses the same seconds timestamp as changePlan, but delPlan has no overload that takes an
        // explicit time.
        return mTrainingService.delPlan(id, System.currentTimeMillis() / 1000);
    }

    @Override
    public Observable<Resp<List<TrainingPlanHistory>>> getTrainingPlanHistory(int offset, int limit) {
        return mTrainingService.getTrainingPlanHistory(offset, limit);
    }

    @Override
    public Observable<Resp<TrainingPlanHistory>> finishTrainingPlan() {
        return mTrainingService.finishTrainingPlan();
    }

    @Override
    public Observable<Resp<PlanDownloadResource>> getPlanDownloadResources(String planId) {
        return mTrainingService.getPlanDownloadResources(planId);
    }

    @Override
    public Observable<Resp<DietaryGuidelines>> getDietaryGuidelines() {
        return mTrainingService.getDietaryGuidelines();
    }

    @Override
    public Observable<Resp<DietaryGuidelines.Meal>> changeDishes(String dishId) {
        // Returns a single Meal rather than the whole DietaryGuidelines.
        return mTrainingService.changeDishes(dishId);
    }

    @Override
    public Observable<Resp<StepCount>> syncStepCountToServer() {
        // The count is read once, when this method is called rather than when it is subscribed.
        // Both locally built responses use this captured value.
        final int stepCount = StepCounter.getInstance().getTodaySteps();
        // startWith puts a Resp built from the local count first, and the server's response
        // follows. With 1,200 steps the subscriber gets StepCount(1200) at once, then whatever the
        // server returns.
        return mTrainingService.syncStepCountToServer(stepCount)
                .startWith(Observable.just(createStepCountResp(stepCount)))
                .onErrorReturn(new Func1<Throwable, Resp<StepCount>>() {
                    @Override
                    public Resp<StepCount> call(Throwable throwable) {
                        // If the server request fails, onErrorReturn replaces the error with
                        // another local Resp of the same count and completes. The subscriber then
                        // sees the local value twice and never gets onError.
                        return createStepCountResp(stepCount);
                    }
                });
    }

    @NonNull
    private Resp<StepCount> createStepCountResp(int stepCount) {
        // Wraps the count in a Resp for both the immediate and the fallback emission.
        return new Resp<>(new StepCount(stepCount));
    }

    @Override
    public Observable<Resp<DataCenterModel>> getNewDataCenter() {
        return mTrainingService.getNewDataCenter();
    }

    @Override
    public Observable<Resp<AddSubject.ClassificationLevel1>> getClassificationLevel1Detail(String subjectId) {
        return mTrainingService.getClassificationLevel1Detail(subjectId);
    }

    @Override
    public Observable<Resp<EnableFilters>> getEnableFilters(String subjectId, String apparatus, String level) {
        // The subject, apparatus and level strings are forwarded in the order they are declared.
        return mTrainingService.getEnableFilters(subjectId, apparatus, level);
    }
}
