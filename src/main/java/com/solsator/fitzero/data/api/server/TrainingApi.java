package com.solsator.fitzero.data.api.server;

import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;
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
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * Training endpoints. Most ids here are longs, but getAllSubjects takes userId as an int. Some
 * results are wrapped in Resp and others are bare, so each caller unwraps according to its own
 * signature.
 */
public interface TrainingApi {

    /**
     * Get all categories.
     *
     * @return CategoriesResult list
     */
    ApiObservable<ArrayList<CategoriesResult>> getAllSubjects(
            int page,
            int perPage,
            int userId,
            int invited
    );

    /**
     * Register one category for training.
     *
     * @param categoryId Category id
     * @return HttpResponse
     */
    ApiObservable<Void> registerSubject(long categoryId);

    /**
     * Get one category by id.
     *
     * @param categoryId Category id
     * @return CategoriesResult
     */
    ApiObservable<ArrayList<CategoriesResult>> getOneSubject(long categoryId);

    /**
     * Un-register one category.
     *
     * @param categoryId Category id
     * @return HttpResponse
     */
    ApiObservable<Void> unregisterSubject(long categoryId);

    /**
     * page comes first, then categoryId. An int passed for categoryId widens to long without a
     * cast, so swapped int arguments still compile.
     */
    ApiObservable<ArrayList<CategoryTraineeResult>> getSubjectTrainees(int page, long categoryId);

    /**
     * Get registered category list.
     *
     * @return CategoryResult list
     */
    ApiObservable<List<CategoryResult>> getEnrolledSubjects();

    /**
     * Search lesson.
     *
     * @param kw       Keyword
     * @param page     Page
     * @param per_page Items per page
     * @return CategoryV3.DataEntity list
     */
    ApiObservable<Resp<List<CategoryV3.DataEntity>>> searchLesson(
            String kw,
            int page,
            int per_page
    );

    /**
     * Get category info.
     *
     * @param categoryId Category id
     * @return CategoryInfo
     */
    ApiObservable<CategoryInfo> getCategoryInfo(long categoryId);

    /**
     * Modify training goal.
     *
     * @param newGoal New goal
     * @return HttpResponse
     */
    ApiObservable<Void> modifyTrainingGoal(
            int newGoal
    );

    /**
     * Save training record.
     *
     * @param durationInMs Duration
     * @return HttpResponse
     */
    ApiObservable<Void> saveTrainingRecord(long durationInMs);

    /**
     * Get running data.
     *
     * @param itemsCount Items count
     * @param days       Day count
     * @return RunningData
     */
    ApiObservable<RunningData> getRunningData(
            int itemsCount,
            int days
    );

    /**
     * Reset category progress by category id.
     *
     * @param categoryId Category id
     * @return ResetCategoryProgress
     */
    ApiObservable<ResetCategoryProgress> resetCategoryProgress(long categoryId);

    /**
     * Add training record.
     *
     * @return AddSubject
     */
    ApiObservable<Resp<AddSubject>> addSubjectData();

    /**
     * Load training calendar data.
     *
     * @param startDate Start date
     * @param endDate   End date
     * @return CalendarPunchData
     */
    ApiObservable<Resp<CalendarPunchData>> getPunchCalendarData(
            String startDate,
            String endDate,
            String timezone
    );

    /**
     * Get training plan list.
     *
     * @return PlanList list
     */
    ApiObservable<List<PlanList>> getTrainingPlanList();

    /**
     * Get training calendar day log.
     *
     * @param date Date
     * @return TrainingLog
     */
    ApiObservable<Resp<TrainingLog>> getTrainingLog(String date);

    /**
     * Get latest category.
     *
     * @return CategoryV3
     */
    ApiObservable<CategoryV3> getLatestCategory();

    /**
     * Get my training plan.
     *
     * @return TrainingPlan
     */
    ApiObservable<TrainingPlan> getMyTrainingPlan();

    /**
     * Get training plan detail.
     *
     * @param planId Plan id
     * @return TrainingPlan
     */
    ApiObservable<TrainingPlan> getTrainingPlanDetail(long planId);

    /**
     * Change training plan.
     *
     * @param planId Old training plan id
     * @return ManagePlanResult
     */
    ApiObservable<ManagePlanResult> changeTrainingPlan(long planId);

    /**
     * Add training plan.
     *
     * @param planId Training plan id
     * @return ManagePlanResult
     */
    ApiObservable<ManagePlanResult> addTrainingPlan(long planId);

    /**
     * Delete training plan.
     *
     * @return ManagePlanResult
     */
    ApiObservable<ManagePlanResult> deleteTrainingPlan();

    /**
     * Get calendar categories and it's recommended lessons.
     *
     * @param date Calendar date
     */
    ApiObservable<Resp> lessonSort(String date);

    /**
     * 部落排行榜
     */
    ApiObservable<Resp<List<RankList>>> getContributeRankList(int type);

    /**
     * 训练排行榜
     */
    ApiObservable<Resp<List<RankList>>> getTrainingRankList();

    /**
     * 关注排行榜
     */
    ApiObservable<Resp<List<RankList>>> getFriendsRankList();

    /**
     * 排行信息
     */
    ApiObservable<Resp<DataCenter>> getDataCenter();

    /**
     * 人气排行榜
     */
    ApiObservable<Resp<List<RankList>>> getPopularityRankList(int type);

    /**
     * 数据中心
     */
    ApiObservable<Resp<List<RankList>>> getDataCenterRankList();

    /**
     * 课程库
     */
    ApiObservable<CategoryV3> getAllCategory(
            String duration,
            String intensityLevel,
            String programIds,
            int page,
            int perPage
    );

    /**
     * 相关推荐课程
     */
    ApiObservable<CategoryV3> getRelativeLessons(String lessonId);

    /**
     * 个人中心推荐课程
     */
    ApiObservable<CategoryV3> getRecommendLessons(
            String duration,
            String intensityLevel,
            String fp,
            String page,
            String perPage,
            String lang
    );

    /**
     * 课程分类
     */
    ApiObservable<ClassificationResponse> getSortCategory(String freetuts);

    /**
     * 获取课程页面分组信息
     */
    ApiObservable<CategoryResult> getCategoryLesson(long lessonId, int page);

    /**
     * 获取课程页面信息
     */
    ApiObservable<Resp<CategoryResult>> getCategoryLessonV3(long lessonId);

    /**
     * 获取训练计划页面课程信息
     */
    ApiObservable<CategoryResult> getPlanLesson(long planId, long sectionId, int page);

    /**
     * 获取新的课程页面信息
     */
    ApiObservable<TimeLineManagerModel> getLessonV3(
            long lessonId,
            long categoryId
    );

    /**
     * 获取新的课程页面资源信息
     */
    ApiObservable<LessonAllResources> getLessonAllResources(
            long lessonId,
            long categoryId
    );

    /**
     * Overload that adds planId; the call is chosen by argument count. All three ids are longs, so
     * a swapped argument compiles silently, and the order lessonId, categoryId, planId must be
     * kept.
     */
    ApiObservable<LessonAllResources> getLessonAllResources(
            long lessonId,
            long categoryId,
            long planId
    );

    /**
     * 课程结束后上传数据
     */
    ApiObservable<LessonFinishTrainingResult> finishTraining(
            long duration,
            int programId,
            long categoryId,
            long planId,
            String startTime,
            String endTime,
            String note,
            boolean feedbackShown,
            int feedbackValue,
            int feedbackTexts,
            String feedbackTags
    );

    /**
     * Takes a language string and wraps the result in Resp.
     */
    ApiObservable<Resp<NewCategoryMsg>> getNewCategoryMsg(String lang);
}
