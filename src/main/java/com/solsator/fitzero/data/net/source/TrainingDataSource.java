/*
 * Implements TrainingApi as a thin forwarding layer over a Retrofit-generated TrainingService. It
 * covers training plans and their add, change and delete, finishing and recording training, and
 * subject enrollment and listing. It also covers lesson and category lookups, rank lists, the data
 * center, the punch calendar, lesson search and running history. One lazily created instance owns
 * the service, and each method passes its arguments to the service method of the same or nearly
 * the same name, returning the resulting ApiObservable untouched. The only value reshaping is in
 * finishTraining, which turns its boolean flag into an integer.
 */
package com.solsator.fitzero.data.net.source;

import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;
import com.solsator.fitzero.data.api.server.TrainingApi;
import com.solsator.fitzero.data.bean.model.AddSubject;
import com.solsator.fitzero.data.bean.model.CalendarPunchData;
import com.solsator.fitzero.data.bean.model.CategoriesResult;
import com.solsator.fitzero.data.bean.model.CategoryInfo;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.CategoryTraineeResult;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.data.bean.model.ClassificationResponse;
import com.solsator.fitzero.data.bean.model.DataCenter;
import com.solsator.fitzero.data.bean.model.LessonAllResources;
import com.solsator.fitzero.data.bean.model.LessonFinishTrainingResult;
import com.solsator.fitzero.data.bean.model.ManagePlanResult;
import com.solsator.fitzero.data.bean.model.NewCategoryMsg;
import com.solsator.fitzero.data.bean.model.PlanList;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.data.bean.model.ResetCategoryProgress;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.RunningData;
import com.solsator.fitzero.data.bean.model.TrainingLog;
import com.solsator.fitzero.data.bean.model.TrainingPlan;
import com.solsator.fitzero.data.net.SolsatorRetrofitBuilder;
import com.solsator.fitzero.data.net.service.TrainingService;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

import java.util.ArrayList;
import java.util.List;

public class TrainingDataSource implements TrainingApi {

    /**
     * Set on the first getInstance call and returned by every later one.
     */
    private static TrainingDataSource sInstance;

    private TrainingService mTrainingService;

    private TrainingDataSource() {
        // Retrofit's create builds the TrainingService implementation that every method below
        // calls. The field is assigned only here.
        mTrainingService = SolsatorRetrofitBuilder.build().create(TrainingService.class);
    }

    public static TrainingDataSource getInstance() {
        if (sInstance == null) {
            sInstance = new TrainingDataSource();
        }

        return sInstance;
    }

    @Override
    public ApiObservable<List<PlanList>> getTrainingPlanList() {
        return mTrainingService.getTrainingPlanList();
    }

    @Override
    public ApiObservable<TrainingPlan> getTrainingPlanDetail(long planId) {
        return mTrainingService.getTrainingPlanDetail(planId);
    }

    @Override
    public ApiObservable<TrainingPlan> getMyTrainingPlan() {
        return mTrainingService.getMyTrainingPlan();
    }

    /**
     * addTrainingPlan and changeTrainingPlan each take a program id, while deleteTrainingPlan
     * takes none. All three yield a ManagePlanResult.
     */
    @Override
    public ApiObservable<ManagePlanResult> addTrainingPlan(long programId) {
        return mTrainingService.addTrainingPlan(programId);
    }

    @Override
    public ApiObservable<ManagePlanResult> deleteTrainingPlan() {
        return mTrainingService.deleteTrainingPlan();
    }

    @Override
    public ApiObservable<ManagePlanResult> changeTrainingPlan(long newProgramId) {
        return mTrainingService.changeTrainingPlan(newProgramId);
    }

    @Override
    public ApiObservable<LessonFinishTrainingResult> finishTraining(
            long trainingId,
            int finishTrainingCount,
            long startTimeStamp,
            long endTimeStamp,
            String unit,
            String feedText,
            String shareUrl,
            boolean includeResults,
            int count,
            int trainingScore,
            String description) {
        // includeResults is sent as 1 for true and 0 for false, because the service takes an int.
        // The other ten values go through by position in their declared order. Reordering either
        // signature without the other would silently mismatch same-typed values, such as the two
        // timestamps or the four String fields.
        return mTrainingService.finishTraining(trainingId, finishTrainingCount, startTimeStamp, endTimeStamp, unit, feedText, shareUrl, includeResults ? 1 : 0, count, trainingScore, description);
    }

    @Override
    public ApiObservable<Void> saveTrainingRecord(long pieceId) {
        // Yields Void, so callers get no body, only completion or error.
        return mTrainingService.saveTrainingRecord(pieceId);
    }

    @Override
    public ApiObservable<ArrayList<CategoryTraineeResult>> getSubjectTrainees(int page, long subjectId) {
        return mTrainingService.getSubjectTrainees(page, subjectId);
    }

    @Override
    public ApiObservable<Void> registerSubject(long id) {
        // registerSubject and unregisterSubject take the same long id and both yield Void.
        return mTrainingService.registerSubject(id);
    }

    @Override
    public ApiObservable<Void> unregisterSubject(long id) {
        return mTrainingService.unregisterSubject(id);
    }

    @Override
    public ApiObservable<List<CategoryResult>> getEnrolledSubjects() {
        return mTrainingService.getEnrolledSubjects();
    }

    @Override
    public ApiObservable<ArrayList<CategoriesResult>> getAllSubjects(int page, int pageSize, int type, int level) {
        // All four ints are forwarded as is, with no defaults or validation here.
        return mTrainingService.getAllSubjects(page, pageSize, type, level);
    }

    @Override
    public ApiObservable<ArrayList<CategoriesResult>> getOneSubject(long id) {
        // Keyed by a single id but still typed as a list of CategoriesResult, matching the
        // service's declared response.
        return mTrainingService.getOneSubject(id);
    }

    @Override
    public ApiObservable<Resp<DataCenter>> getDataCenter() {
        return mTrainingService.getDataCenter();
    }

    @Override
    public ApiObservable<Resp<TrainingLog>> getTrainingLog(String date) {
        return mTrainingService.getTrainingLog(date);
    }

    @Override
    public ApiObservable<ResetCategoryProgress> resetCategoryProgress(long subjectId) {
        return mTrainingService.resetCategoryProgress(subjectId);
    }

    @Override
    public ApiObservable<CategoryResult> getCategoryLesson(long planId, int subjectId) {
        // subjectId is an int here, unlike the long ids used elsewhere in this class.
        return mTrainingService.getCategoryLesson(planId, subjectId);
    }

    @Override
    public ApiObservable<CategoryResult> getPlanLesson(long planId, long categoryId, int lessonId) {
        return mTrainingService.getPlanLesson(planId, categoryId, lessonId);
    }

    @Override
    public ApiObservable<CategoryInfo> getCategoryInfo(long planId) {
        return mTrainingService.getCategoryInfo(planId);
    }

    @Override
    public ApiObservable<TimeLineManagerModel> getLessonV3(long planId, long categoryId) {
        return mTrainingService.getLessonV3(planId, categoryId);
    }

    @Override
    public ApiObservable<LessonAllResources> getLessonAllResources(long playListId, long lessonResourceId) {
        // There are two overloads. This one identifies the resources by play list and lesson
        // resource only, and the next one adds planId in front.
        return mTrainingService.getLessonAllResources(playListId, lessonResourceId);
    }

    @Override
    public ApiObservable<LessonAllResources> getLessonAllResources(long planId, long playListId, long lessonResourceId) {
        return mTrainingService.getLessonAllResources(planId, playListId, lessonResourceId);
    }

    @Override
    public ApiObservable<Resp<List<RankList>>> getFriendsRankList() {
        return mTrainingService.getFriendsRankList();
    }

    @Override
    public ApiObservable<Resp<List<RankList>>> getPopularityRankList(int time) {
        // time is forwarded unchanged. Among the rank list methods, only this one and
        // getContributeRankList take it.
        return mTrainingService.getPopularityRankList(time);
    }

    @Override
    public ApiObservable<Resp<List<RankList>>> getTrainingRankList() {
        return mTrainingService.getTrainingRankList();
    }

    @Override
    public ApiObservable<Resp<List<RankList>>> getContributeRankList(int time) {
        return mTrainingService.getContributeRankList(time);
    }

    @Override
    public ApiObservable<Resp<NewCategoryMsg>> getNewCategoryMsg(String completed_weeks) {
        // completed_weeks is a String and is forwarded as text, not parsed.
        return mTrainingService.getNewCategoryMsg(completed_weeks);
    }

    @Override
    public ApiObservable<Resp<AddSubject>> addSubjectData() {
        return mTrainingService.addSubjectData();
    }

    @Override
    public ApiObservable<CategoryV3> getLatestCategory() {
        return mTrainingService.getLatestCategory();
    }

    @Override
    public ApiObservable<ClassificationResponse> getSortCategory(String parameter) {
        return mTrainingService.getSortCategory(parameter);
    }

    @Override
    public ApiObservable<CategoryV3> getAllCategory(String effect, String position, String sort, int page, int pageSize) {
        // The filter and sort strings are forwarded as given, so an empty or null value reaches
        // the service unchanged. Paging uses page and pageSize.
        return mTrainingService.getAllCategory(effect, position, sort, page, pageSize);
    }

    @Override
    public ApiObservable<CategoryV3> getRecommendLessons(String exerciseGoal, String exerciseLevel, String trainPart, String trainEquipment, String trainTime, String trainTimeSort) {
        // Six String filters are forwarded by position. Because they share one type, the compiler
        // can't catch a swap against TrainingService's parameter order.
        return mTrainingService.getRecommendLessons(exerciseGoal, exerciseLevel, trainPart, trainEquipment, trainTime, trainTimeSort);
    }

    @Override
    public ApiObservable<Resp<CategoryResult>> getCategoryLessonV3(long categoryId) {
        return mTrainingService.getCategoryLessonV3(categoryId);
    }

    @Override
    public ApiObservable<Resp<List<RankList>>> getDataCenterRankList() {
        // Delegates to the service method spelled getDataCenterRanklist.
        return mTrainingService.getDataCenterRanklist();
    }

    @Override
    public ApiObservable<Resp> lessonSort(String str) {
        // Returns a raw Resp, so the compiler tracks no payload type for this result.
        return mTrainingService.lessonSort(str);
    }

    @Override
    public ApiObservable<Resp<CalendarPunchData>> getPunchCalendarData(String startDate, String endDate, String filter) {
        return mTrainingService.getPunchCalendarData(startDate, endDate, filter);
    }

    @Override
    public ApiObservable<CategoryV3> getRelativeLessons(String category_id) {
        return mTrainingService.getRelativeLessons(category_id);
    }

    @Override
    public ApiObservable<Void> modifyTrainingGoal(int weeks) {
        return mTrainingService.modifyTrainingGoal(weeks);
    }

    @Override
    public ApiObservable<Resp<List<CategoryV3.DataEntity>>> searchLesson(String keyword, int tag, int page) {
        // The result is a Resp-wrapped list of CategoryV3.DataEntity, not a CategoryV3 as
        // getAllCategory returns.
        return mTrainingService.searchLesson(keyword,tag,page);
    }

    @Override
    public ApiObservable<RunningData> getRunningData(int page, int pageSize) {
        // Running history is fetched through TrainingService, not through RunningDataSource.
        return mTrainingService.getRunningData(page, pageSize);
    }

}
