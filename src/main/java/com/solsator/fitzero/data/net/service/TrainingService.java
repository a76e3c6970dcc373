/*
 * Declares the training endpoints: course lookup and search, enrollment and ordering, lesson
 * resources and scripts, finishing a workout, training plans, leaderboards, the data center,
 * running data, the training log and the punch calendar. Several paths are shared by more than one
 * method with different parameters. For example, query_v3 is reached with is_new=1 written into
 * the path, with body_part/level/apparatus filters, or with classification, and resource_list and
 * lesson/get are keyed either by a category or by a plan. finishTraining expects the caller to
 * supply checksum, timestamp and nonce.
 */
package com.solsator.fitzero.data.net.service;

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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 训练版块的 API
 */
public interface TrainingService {


    //------------------------------------------------------------------------------------------
    // 课程相关
    //------------------------------------------------------------------------------------------

    /**
     * 获取课程详情.
     */
    @GET("api/home/category/get_v3")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<CategoryResult>> getCategoryLessonV3(@Query("id") long categoryId);


    /**
     * 获取最新课程.
     */
    @GET("api/home/category/query_v3?is_new=1")
    @Headers("CacheTime:0s")
    ApiObservable<CategoryV3> getLatestCategory();


    /**
     *
     * 课程全集.
     *
     * @param bodyPart 0=全部， 1=腹肌， 2=俯卧撑， 3=深蹲，4=引体向上，5=高位下拉，6=平板支撑
     * @param level 0=初级，1=中级，2=高级
     * @param apparatus  0=无器械 1=有器械
     * @param offset 分页
     * @param limit 取数限制条数
     */
    @GET("api/home/category/query_v3")
    @Headers("CacheTime:0s")
    ApiObservable<CategoryV3> getAllCategory(@Query("body_part") String bodyPart, @Query("level") String level, @Query("apparatus") String apparatus, @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * 课程分类. (New)
     */
    @GET("api/home/category/query_v3")
    @Headers("CacheTime:0s")
    ApiObservable<ClassificationResponse> getSortCategory(@Query("classification") String classification);

    /**
     * 获取所有课程. (old)
     *
     * @param effect 训练效果
     * @param bodyPart 针对的位置
     */
    @FormUrlEncoded
    @POST("api/home/category/query_v2")
    ApiObservable<ArrayList<CategoriesResult>> getAllSubjects(@Field("offset") int offset, @Field("effect") int effect,
            @Field("apparatus") int type, @Field("body_part") int bodyPart);

    /**
     * 获取推荐课程
     */
    @FormUrlEncoded
    @Headers("CacheTime:0s")
    @POST("api/home/category/recommend")
    ApiObservable<CategoryV3> getRecommendLessons(@Field("gender") String gender, @Field("purpose") String purpose, @Field("level") String level, @Field("birthday") String birthday,
            @Field("height") String height, @Field("weight") String weight);


    // 获取推荐训练动作
    @GET("api/home/category/correlative")
    @Headers("CacheTime:0s")
    ApiObservable<CategoryV3> getRelativeLessons(@Query("id") String id);

    //------------------------------------------------------------------------------------------
    // 课程排课 / 组课
    //------------------------------------------------------------------------------------------

    /**
     * 获取用户当前的课程列表.
     */
    @GET("api/home/category/enrolling_v3")
    @Headers("CacheTime:0s")
    ApiObservable<List<CategoryResult>> getEnrolledSubjects();

    /**
     * 对课程进行排课.
     *
     * @param enrolling 课程的 id, 按照前后顺序, 使用 “,” 分割的字符串.
     *
     */
    @FormUrlEncoded
    @POST("api/home/category/define_category_sort")
    ApiObservable<Resp> lessonSort(@Field("enrollings") String enrolling);


    /**
     * 获取我的最新课程消息.
     *
     * @param version 课程版本号
     */
    @FormUrlEncoded
    @POST("api/home/notification/new_category_msg")
    ApiObservable<Resp<NewCategoryMsg>> getNewCategoryMsg(@Field("hb_data_version") String version);


    //------------------------------------------------------------------------------------------
    //  课程
    //------------------------------------------------------------------------------------------

    /**
     * 获取课程关联资源
     */
    @GET("api/home/lesson/resource_list")
    @Headers("CacheTime:0s")
    ApiObservable<LessonAllResources> getLessonAllResources(
            @Query("category_id") long id, @Query("hb_data_version") long version
    );

    /**
     * 获取训练中的课程关联资源
     */
    @GET("api/home/lesson/resource_list")
    @Headers("CacheTime:0s")
    ApiObservable<LessonAllResources> getLessonAllResources(
            @Query("plan_id") long id, @Query("index") long index, @Query("hb_data_version") long version
    );

    /**
     * 获取 Lesson 详情.
     *
     * @param version 课程版本号
     */
    @GET("api/home/lesson/get_script")
    @Headers("CacheTime:0s")
    ApiObservable<TimeLineManagerModel> getLessonV3(
            @Query("id") long id, @Query("hb_data_version") long version
    );

    /**
     * 完成训练.
     *
     * @param checksum 通过特规则算出来的校验码
     */
    @FormUrlEncoded
    @POST("api/home/punch/finish_training")
    ApiObservable<LessonFinishTrainingResult> finishTraining(@Field("category_id") long categoryId,
            @Field("index") int lessonIndex, @Field("calorie") long calorie,
            @Field("duration_in_second") long duration, @Field("checksum") String checksum,
            @Field("timestamp") String timestamp, @Field("nonce") String nonce,
            @Field("train_type") int trainType, @Field("experience") int experience,
            @Field("group_num") int group_num, @Field("actions") String actions);



    //------------------------------------------------------------------------------------------
    // 训练计划
    //------------------------------------------------------------------------------------------

    /**
     * 获取己加入的课表.
     */
    @GET("api/home/plan/get_my_plan")
    @Headers("CacheTime:0s")
    ApiObservable<TrainingPlan> getMyTrainingPlan();

    /**
     * 获取指定训练计划详情.
     */
    @GET("api/home/plan/get_plan_detail")
    @Headers("CacheTime:5m")
    ApiObservable<TrainingPlan> getTrainingPlanDetail(@Query("id") long id);


    /**
     * 获取课表列表.
     */
    @GET("api/home/plan/get_plan_list")
    @Headers("CacheTime:5m")
    ApiObservable<List<PlanList>> getTrainingPlanList();


    /**
     * 添加订阅计划
     * @param id 计划id
     */
    @GET("api/home/plan/add_plan")
    ApiObservable<ManagePlanResult> addTrainingPlan(@Query("id") long id);

    /**
     * 修改订阅计划
     * @param id 计划id
     */
    @GET("api/home/plan/change_plan")
    ApiObservable<ManagePlanResult> changeTrainingPlan(@Query("id") long id);

    /**
     * 删除订阅计划
     */
    @GET("api/home/plan/delete_plan")
    ApiObservable<ManagePlanResult> deleteTrainingPlan();


    //------------------------------------------------------------------------------------------
    //  注册、取消注册课程
    //------------------------------------------------------------------------------------------

    /**
     * 获取一个课程的信息 ( old )
     *
     * @param categoryId 作为参数的课程 id
     */
    @GET("api/home/category/get_v2")
    @Headers("CacheTime:0s")
    ApiObservable<CategoryInfo> getCategoryInfo(@Query("id") long categoryId);

    /**
     * 注册一个课程.
     *
     * @param category_id 为被注册的课程的 id
     */
    @FormUrlEncoded
    @POST("api/home/category/register")
    ApiObservable<Void> registerSubject(@Field("id") long category_id);

    /**
     * 获取一个课程(课程中的动作流程).
     *
     * @param categoryId 课程 id
     * @param index 课程中的子项
     */

   @GET("api/home/lesson/get")
   @Headers("CacheTime:0s")
   ApiObservable<CategoryResult> getCategoryLesson(@Query("category_id") long categoryId, @Query("index") int index);


    /**
     * Uses the same lesson/get path as getCategoryLesson, but identifies the lesson by plan_id and
     * lesson_id instead of category_id. Both send index as a query value.
     */
    @GET("api/home/lesson/get")
    @Headers("CacheTime:0s")
    ApiObservable<CategoryResult> getPlanLesson(
            @Query("plan_id") long planId, @Query("lesson_id") long lessonId, @Query("index") int index);

    /**
     * 获取单个课程.
     *
     * @param id 课程 id
     */
    @FormUrlEncoded
    @POST("api/home/category/query_v2")
    ApiObservable<ArrayList<CategoriesResult>> getOneSubject(@Field("id") long id);

    /**
     * 取消注册课程.
     *
     * @param category_id 课程的 id
     */
    @FormUrlEncoded
    @POST("api/home/category/unregister")
    ApiObservable<Void> unregisterSubject(@Field("id") long category_id);


    //------------------------------------------------------------------------------------------
    // 数据中心
    //------------------------------------------------------------------------------------------
    /**
     * 修改训练目标.
     */
    @FormUrlEncoded
    @POST("api/home/user/modify")
    ApiObservable<Void> modifyTrainingGoal(@Field("target_count") int target_coount);


    /**
     * 获取热门榜.
     *
     * @param offset 排序下标
     */
    @GET("api/home/rank/popularity_ranking")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<List<RankList>>> getPopularityRankList(@Query("offset") int offset);


    /**
     * 获取好色/贡献榜.
     *
     * @param offset 排序下标
     */
    @GET("api/home/rank/recommend_ranking")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<List<RankList>>> getContributeRankList(@Query("offset") int offset);

    /**
     * 获取训练力榜.
     */
    @GET("api/home/rank/training_ranking")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<List<RankList>>> getTrainingRankList();

    /**
     * 获取好友榜.
     */
    @GET("api/home/rank/friends_ranking")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<List<RankList>>> getFriendsRankList();

    /**
     * 获取数据中心的排行榜.
     */
    @GET("api/home/rank/data_center")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<List<RankList>>> getDataCenterRanklist();


    /**
     * 获取数据中心榜.
     */
    @GET("api2/home/datacenter/index")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<DataCenter>> getDataCenter();

    /**
     * offset and id are query parameters. Unlike most GET calls in this interface, this one sends
     * no CacheTime header.
     */
    @GET("api/home/category/trainees")
    ApiObservable<ArrayList<CategoryTraineeResult>> getSubjectTrainees(
            @Query("offset") int offset, @Query("id") long id);

    /**
     * Sends only ul_id, as a query parameter on a GET. The Void result means no response body is
     * expected to be converted.
     */
    @GET("api/home/lesson/training_feed")
    ApiObservable<Void> saveTrainingRecord(@Query("ul_id") long ulId);


    //------------------------------------------------------------------------------------------
    //  训练数据相关
    //------------------------------------------------------------------------------------------

    /**
     * 获取跑步数据.
     */
    @GET("api/home/track/data")
    @Headers("CacheTime:0s")
    ApiObservable<RunningData> getRunningData(@Query("limit") int limit,
            @Query("offset") int offset);


    //------------------------------------------------------------------------------------------
    //  搜索训练课程
    //------------------------------------------------------------------------------------------

    /**
     * 搜索课程
     * @param keyword 搜索做词
     * @param limit 单页数目
     * @param offset 分页参数
     * @return 课程结果
     */
    @FormUrlEncoded
    @POST("/api/home/search/category")
    ApiObservable<Resp<List<CategoryV3.DataEntity>>> searchLesson(@Field("keyword") String keyword,
            @Field("limit") int limit, @Field("offset") int offset);


    //------------------------------------------------------------------------------------------
    //  训练数据相关
    //------------------------------------------------------------------------------------------
    /**
     * 添加课程.
     */
    @GET("api2/home/category/index")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<AddSubject>> addSubjectData();

    //------------------------------------------------------------------------------------------
    //  抽取代码
    //------------------------------------------------------------------------------------------

    @GET("api/home/category/reset_user_category")
    ApiObservable<ResetCategoryProgress> resetCategoryProgress(@Query("category_id") long categoryId);


    /**
     * 获取训练记录.
     */
    @GET("api2/home/datacenter/training_log")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<TrainingLog>> getTrainingLog(@Query("week") String week);


    /**
     * 获取用户 Calendar 打卡信息.
     */
    @GET("api2/home/datacenter/punch_calendar")
    @Headers("CacheTime:0s")
    ApiObservable<Resp<CalendarPunchData>> getPunchCalendarData(
            @Query("version") String version, @Query("year") String year, @Query("month") String month
    );

}
