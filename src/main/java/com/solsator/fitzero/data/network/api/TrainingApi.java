/*
 * Declares the training calls: plan lookup and management, lessons, playback scripts, finishing a
 * session, diet guidance, filters, the data center, rank lists, history, downloads, the punch
 * calendar, step sync and plan creation. Every method returns an rx Observable. Reads wrap their
 * payload in Resp, and the lesson list edits emit Void.
 */
package com.solsator.fitzero.data.network.api;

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
import com.solsator.fitzero.data.bean.model.Resp;

import java.util.List;

import rx.Observable;

public interface TrainingApi {

    Observable<Resp<PlanInfo>> getPlanInfo(String planId);

    Observable<Resp<TrainingPlanDetail>> getPlanOfMine();

    Observable<Resp<ManagePlanResult>> changePlan(String planId);

    /**
     * An overload that also passes a lessonId, and both forms return ManagePlanResult.
     */
    Observable<Resp<ManagePlanResult>> changePlan(String planId, long lessonId);

    /**
     * pausePlan and resumePlan take an int planId, while delPlan and addPlan take a long, so
     * callers may need to convert.
     */
    Observable<Resp<ManagePlanResult>> pausePlan(int planId, int period);

    Observable<Resp<ManagePlanResult>> resumePlan(int planId);

    Observable<Resp<ManagePlanResult>> delPlan(long planId);

    /**
     * Emits PlanInfo, the same type as getPlanInfo.
     */
    Observable<Resp<PlanInfo>> addPlan(long planId, long addTime);


    Observable<Resp<ClassificationData>> getGroupLessons(String classification);

    Observable<Resp<List<Lesson>>> getEnrolledSubjects();

    Observable<Resp<Lesson>> getLesson(long lessonId, String origin);

    Observable<Resp<TimeLineManagerModel>> getPlayScript(String scriptId);

    /**
     * Takes a String id, while deleteLesson and addLesson take a long.
     */
    Observable<Void> lessonSort(String id);

    Observable<Void> deleteLesson(long id);

    Observable<Void> addLesson(long id);

    /**
     * 完成训练
     *
     * @param completeAt 完成时间
     * @param times      训练次数
     */
    Observable<Resp<LessonFinishTrainingResult>> finishTraining(String classId, String gender, long completeAt,
                                                                long times, long trainingTime, int calorie, int okuCal, String currentPlanId, String courseId);

    Observable<Resp<DietaryGuidelines>> getDietaryGuidelines();

    Observable<Resp<EnableFilters>> getEnableFilters(String classId, String begin, String gender);

    /**
     * Emits a single DietaryGuidelines.Meal rather than the full DietaryGuidelines.
     */
    Observable<Resp<DietaryGuidelines.Meal>> changeDishes(String dishId);

    Observable<Resp<DataCenterModel>> getNewDataCenter();

    Observable<Resp<List<RankList>>> getDataCenterRankList();

    Observable<Resp<List<RankList>>> getFriendsRankList();

    /**
     * Only the contribute and popularity rank lists take a count, and the other rank calls take no
     * arguments.
     */
    Observable<Resp<List<RankList>>> getContributeRankList(int count);

    Observable<Resp<List<RankList>>> getPopularityRankList(int count);

    Observable<Resp<List<RankList>>> getTrainingRankList();

    Observable<Resp<List<Lesson>>> getAllLesson(String level, String tag, String order, int page, int size);

    Observable<Resp<List<Lesson>>> getLatestLessons();

    Observable<Resp<List<TrainingPlanHistory>>> getTrainingPlanHistory(int page, int size);

    Observable<Resp<PlanDownloadResource>> getPlanDownloadResources(String courseId);

    /**
     * The time range is passed as Strings, not epoch longs.
     */
    Observable<Resp<CalendarPunchData>> getPunchCalendarData(String startTime, String endTime, String userId);

    /**
     * Takes no arguments, so any step data it sends is not supplied through this signature.
     */
    Observable<Resp<StepCount>> syncStepCountToServer();

    Observable<Resp<List<PlanInfo>>> getChoicePlans(int page, int rp);

    Observable<Resp<TrainingPlanHistory>> finishTrainingPlan();

    Observable<Resp<AddSubject>> addSubjectData();

    /**
     * Emits the nested AddSubject.ClassificationLevel1 type for one tagId.
     */
    Observable<Resp<AddSubject.ClassificationLevel1>> getClassificationLevel1Detail(String tagId);

    Observable<Resp<NewSubjectsInfo>> getNewSubjectsInfo();

    /**
     * Apart from lessonId and partition, every profile value is passed as a String.
     */
    Observable<Resp<MakePlanResponse>> makePlan(long lessonId, int partition, String sex, String age, String height, String weight, String targets, String equipment, String location, String historyInjury);
}
