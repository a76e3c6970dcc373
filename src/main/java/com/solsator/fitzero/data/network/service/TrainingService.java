/*
 * Retrofit declarations for the training side: browsing and filtering the lesson catalogue,
 * enrolling, ordering and removing lessons, reporting a finished session, the plan lifecycle (add,
 * switch, pause, resume, finish, delete), plan recommendation from body data, diet guides, player
 * scripts and download resources, ranking lists, the punch calendar, the data center and step
 * syncing. Calls share no state; each builds one HTTP request from its annotations and emits the
 * parsed body through an RxJava Observable. Some paths are shared by several methods, so the HTTP
 * verb alone tells those requests apart.
 */
package com.solsator.fitzero.data.network.service;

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

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TrainingService {

    /**
     * The argument is URL-encoded into {classificationId}; a null id makes Retrofit reject the
     * call while it builds the request.
     */
    @GET("api/home/lessons/classification/{classificationId}")
    Observable<Resp<AddSubject.ClassificationLevel1>> getClassificationLevel1Detail(@Path("classificationId") String classificationId);

    @GET("api2/home/v2/category/index")
    Observable<Resp<AddSubject>> addSubjectData();

    /**
     * Null filter arguments are dropped from the query string, so only the non-null filters appear
     * in the URL.
     */
    @GET("api/home/lessons/selector")
    Observable<Resp<EnableFilters>> getEnableFilters(
            @Query("apparatus") String apparatus,
            @Query("level") String level,
            @Query("bodypart") String bodypart
    );

    @GET("api/home/user/lessons")
    Observable<Resp<List<Lesson>>> getEnrolledSubjects();

    @GET("api/home/notification/new_category_msg")
    Observable<Resp<NewSubjectsInfo>> getNewSubjectsInfo();

    @GET("api/home/lessons/group/{group_id}")
    Observable<Resp<ClassificationData>> getGroupLessons(@Path("group_id") String groupId);

    /**
     * getLesson (GET), addLesson (POST) and deleteLesson (DELETE) share this path and differ only
     * by verb; plan_id is left off the URL when null.
     */
    @GET("api/home/lessons/{lesson_id}")
    Observable<Resp<Lesson>> getLesson(@Path("lesson_id") long lessonId, @Query("plan_id") String planId);

    /**
     * offset and limit are primitives and always sent, while any null String filter is omitted
     * from the query.
     */
    @GET("api/home/lessons/all")
    Observable<Resp<List<Lesson>>> getAllLesson(
            @Query("bodypart") String bodypart,
            @Query("level") String level,
            @Query("apparatus") String apparatus,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    @GET("api/home/lessons/new")
    Observable<Resp<List<Lesson>>> getLatestLessons();

    /**
     * lesson_id goes into the URL while everything else, including the already serialized actions
     * string, goes into the form body; a null plan_id, index, actions or share_token is left out.
     */
    @FormUrlEncoded
    @POST("api/home/lessons/{lesson_id}/finish")
    Observable<Resp<LessonFinishTrainingResult>> finishTraining(
            @Field("plan_id") String planId,
            @Field("index") String index,
            @Path("lesson_id") long lessonId,
            @Field("calorie") long wastedCalories,
            @Field("duration_in_second") long totalDuration,
            @Field("experience") int totalExperience,
            @Field("group_num") int totalGroupNum,
            @Field("actions") String trainingRecords,
            @Field("share_token") String shareToken);


    /**
     * addPlan POSTs to this same path, so the verb decides which of the two requests the server
     * receives.
     */
    @GET("api/home/plans/{id}")
    Observable<Resp<PlanInfo>> getPlanInfo(@Path("id") String planId);

    @GET("api/home/plans/featureds")
    Observable<Resp<List<PlanInfo>>> getChoicePlans(
            @Query("limit") int limit,
            @Query("offset") int offset
    );


    /**
     * changePlan sends a String id and delPlan a long one, both as form text alongside the client
     * timestamp.
     */
    @FormUrlEncoded
    @POST("api/plans/plan/put")
    Observable<Resp<ManagePlanResult>> changePlan(@Field("id") String planId, @Field("client_time") long timestamp);

    @FormUrlEncoded
    @POST("api/plans/plan/delete")
    Observable<Resp<ManagePlanResult>> delPlan(@Field("id") long planId, @Field("client_time") long timestamp);

    /**
     * The int argument is sent under the form key index, as it is for pausePlan, where num carries
     * the day count.
     */
    @FormUrlEncoded
    @POST("api/plans/plan/resume")
    Observable<Resp<ManagePlanResult>> resumePlan(@Field("index") int planId);

    @FormUrlEncoded
    @POST("api/plans/plan/pause")
    Observable<Resp<ManagePlanResult>> pausePlan(
            @Field("index") int planId,
            @Field("num") int days
    );

    /**
     * The plan id goes into the URL and client_time into the form body of a POST to the path
     * getPlanInfo reads.
     */
    @FormUrlEncoded
    @POST("api/home/plans/{id}")
    Observable<Resp<PlanInfo>> addPlan(@Path("id") long planId, @Field("client_time") long clientTime);

    /**
     * The caller supplies the Cache-Control value, so each call site picks its own caching
     * directive; a null value leaves the header out.
     */
    @GET("api/plans/plan/get")
    Observable<Resp<TrainingPlanDetail>> getPlanOfMine(@Header("Cache-Control") String cacheControl);

    /**
     * No parameters, so this POST carries an empty body.
     */
    @POST("api/plans/plan/finish")
    Observable<Resp<TrainingPlanHistory>> finishTrainingPlan();

    @GET("api/plans/plan/history")
    Observable<Resp<List<TrainingPlanHistory>>> getTrainingPlanHistory(@Query("offset") int offset,
                                                                       @Query("limit") int limit);

    /**
     * Body measurements and choices are passed as preformatted Strings, so their units and format
     * are set by the caller; client_time and is_register are primitives and always sent, while any
     * null String field is omitted.
     */
    @FormUrlEncoded
    @POST("api/home/category/recommend")
    Observable<Resp<MakePlanResponse>> makePlan(
            @Field("client_time") long clientTime,
            @Field("is_register") int isRegister,
            @Field("birthday") String birthday,
            @Field("height") String height,
            @Field("weight") String weight,
            @Field("gender") String gender,
            @Field("level") String level,
            @Field("shape") String shape,
            @Field("purpose") String purpose,
            @Field("bodypart") String bodypart
    );

    @GET("api/home/diet/guide")
    Observable<Resp<DietaryGuidelines>> getDietaryGuidelines();

    /**
     * The reply is a single replacement Meal for the given id, not a whole DietaryGuidelines.
     */
    @GET("api/home/diet/guide/{id}/change")
    Observable<Resp<DietaryGuidelines.Meal>> changeDishes(@Path("id") String mealId);

    @POST("api/home/lessons/{lesson_id}")
    Observable<Void> addLesson(@Path("lesson_id") long lessonId);

    /**
     * A PUT with a form body: the whole ordering travels as one enrollings string whose format the
     * caller builds.
     */
    @FormUrlEncoded
    @PUT("api/home/lessons/sort")
    Observable<Void> lessonSort(@Field("enrollings") String enrollings);

    @DELETE("api/home/lessons/{lesson_id}")
    Observable<Void> deleteLesson(@Path("lesson_id") long lessonId);

    /**
     * The plan id is URL-encoded into the path, so it may contain any characters.
     */
    @GET("api/home/plans/{plan_id}/resources")
    Observable<Resp<PlanDownloadResource>> getPlanDownloadResources(@Path("plan_id") String planId);

    @GET("api/home/lesson/get_script")
    Observable<Resp<TimeLineManagerModel>> getPlayScript(@Query("id") String lessonId);

    /**
     * The contribute and popularity lists page by offset only; the friends and training lists take
     * no parameters.
     */
    @GET("api/home/rank/recommend_ranking")
    Observable<Resp<List<RankList>>> getContributeRankList(@Query("offset") int offset);

    @GET("api/home/rank/friends_ranking")
    Observable<Resp<List<RankList>>> getFriendsRankList();

    @GET("api/home/rank/popularity_ranking")
    Observable<Resp<List<RankList>>> getPopularityRankList(@Query("offset") int offset);

    @GET("api/home/rank/training_ranking")
    Observable<Resp<List<RankList>>> getTrainingRankList();

    /**
     * All three values go out as query strings; the Java parameter mouth is sent under the key
     * month.
     */
    @GET("api2/home/datacenter/punch_calendar")
    Observable<Resp<CalendarPunchData>> getPunchCalendarData(
            @Query("version") String version,
            @Query("year") String year,
            @Query("month") String mouth
    );

    @GET("api/home/rank/data_center")
    Observable<Resp<List<RankList>>> getDataCenterRanklist();

    @GET("api/home/user/data")
    Observable<Resp<DataCenterModel>> getNewDataCenter();


    /**
     * The step count is sent as a form field, and the server's StepCount comes back inside Resp.
     */
    @FormUrlEncoded
    @POST("api/training/walk/step")
    Observable<Resp<StepCount>> syncStepCountToServer(@Field("step") int step);

}
