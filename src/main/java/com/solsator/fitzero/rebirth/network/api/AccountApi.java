package com.solsator.fitzero.rebirth.network.api;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.CertApplyCheckResult;
import com.solsator.fitzero.bean.CertStatusResult;
import com.solsator.fitzero.bean.SimpleUserResult;
import com.solsator.fitzero.bean.UserRecommendedResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.data.bean.model.AddSubject;
import com.solsator.fitzero.data.bean.model.BadgeQuery;
import com.solsator.fitzero.data.bean.model.CategoriesResult;
import com.solsator.fitzero.data.bean.model.CategoryInfo;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.data.bean.model.LessonAllResources;
import com.solsator.fitzero.data.bean.model.NewCategoryMsg;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.QiniuToken;
import com.solsator.fitzero.data.bean.model.ResetCategoryProgress;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.TrainingLog;
import com.solsator.fitzero.data.bean.vo.MediaFeed;
import com.solsator.fitzero.data.net.SolsatorRetrofitBuilder;
import com.solsator.fitzero.data.net.service.FeedService;
import com.solsator.fitzero.data.net.service.OtherService;
import com.solsator.fitzero.data.net.service.PlazaService;
import com.solsator.fitzero.data.net.service.TrainingService;
import com.solsator.fitzero.data.net.service.UserService;
import com.solsator.fitzero.data.net.source.OtherDataSource;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.bean.FeedDetailQuery;
import com.solsator.fitzero.models.bean.FeedTimeLineQuery;
import com.solsator.fitzero.rebirth.model.response.BlogDetail;
import com.solsator.fitzero.rebirth.model.response.UserBindInfo;
import com.solsator.fitzero.rebirth.network.api.call.ApiCall;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Func1;

/**
 * The calls of the rebirth and older screens, each an ApiCall on the endpoint that the app's own
 * Retrofit services (data.net.service) name. Where a screen reads the reply as another model of
 * the same JSON keys, the reply is read again as that model.
 */
public final class AccountApi {

    private AccountApi() {
    }

    public static final class ApiClient {

        private static final ApiClient INSTANCE = new ApiClient();

        private ApiClient() {
        }

        public static ApiClient getInstance() {
            return INSTANCE;
        }

        private static final class Services {
            static final UserService USER = SolsatorRetrofitBuilder.build().create(UserService.class);
            static final FeedService FEED = SolsatorRetrofitBuilder.build().create(FeedService.class);
            static final TrainingService TRAINING = SolsatorRetrofitBuilder.build().create(TrainingService.class);
            static final PlazaService PLAZA = SolsatorRetrofitBuilder.build().create(PlazaService.class);
            static final OtherService OTHER = SolsatorRetrofitBuilder.build().create(OtherService.class);
        }

        /**
         * The upload token for Qiniu, handed to the callback on the main thread.
         */
        public Subscription getQiniuToken(ApiCallback<QiniuToken> callback) {
            return new ApiCall<>(OtherDataSource.getInstance().getQiniuToken()).execute(callback);
        }

        /* The account */

        /**
         * Signs in with a platform's account (platform: the account type; id and token of that
         * platform).
         */
        public static ApiCall<UserResult> thirdPartyLogin(int platform, String thirdPartyId, String token) {
            return ApiCall.readAs(Services.USER.loginByUuid(platform, thirdPartyId, token), UserResult.class);
        }

        public static ApiCall<Void> logout() {
            return new ApiCall<>(Services.USER.logout());
        }

        /**
         * user, badges and training are "1" to have the reply carry that part.
         */
        public static ApiCall<UserResult> getUserInfo(String uid, String user, String badges, String training) {
            return ApiCall.readAs(Services.USER.getUserDetail(uid, Integer.parseInt(user),
                    Integer.parseInt(badges), Integer.parseInt(training)), UserResult.class);
        }

        public static ApiCall<UserResult> updateUserInfo(Map<String, String> fields) {
            return ApiCall.readAs(Services.USER.updateUserInfo(fields), UserResult.class);
        }

        public static ApiCall<UserBindInfo> getBindInfo() {
            return ApiCall.readAs(Services.USER.getBindInfo(), UserBindInfo.class);
        }

        public static ApiCall<Void> bind(int type, String openId, String nickName, String accessToken) {
            return new ApiCall<>(Services.USER.bindWithUuid(type, openId, nickName, accessToken));
        }

        public static ApiCall<Void> unbind(int type) {
            return new ApiCall<>(Services.USER.unbindWithUuid(type));
        }

        /**
         * Unbinds the phone, confirmed by the account's password.
         */
        public static ApiCall<Void> unbind(int type, String password) {
            return new ApiCall<>(Services.USER.unbindWithPhone(type, password));
        }

        public static ApiCall<BadgeQuery> getBadges(String uid) {
            return new ApiCall<>(Services.USER.getUserBadges(uid));
        }

        public static ApiCall<CertApplyCheckResult> checkCertApply() {
            return ApiCall.readAs(Services.USER.getCertificationApply(), CertApplyCheckResult.class);
        }

        public static ApiCall<CertStatusResult> getCertStatus() {
            return ApiCall.readAs(Services.USER.getCertificationStatus(), CertStatusResult.class);
        }

        /**
         * The training reminder's time of day.
         */
        public static ApiCall<Void> updateTrainingRemindTime(String remindAt) {
            return new ApiCall<>(Services.OTHER.setCustomNotification(remindAt));
        }

        /* People */

        public static ApiCall<Void> follow(String uid) {
            return new ApiCall<>(Services.USER.followUser(uid));
        }

        public static ApiCall<Void> unfollow(String uid) {
            return new ApiCall<>(Services.USER.unfollowUser(uid));
        }

        /**
         * The people the user follows, from offset on.
         */
        public static ApiCall<ArrayList<SimpleUserResult>> getFollowings(int offset, String uid) {
            return ApiCall.readAs(Services.USER.getUserIdols(offset, uid),
                    new TypeToken<ArrayList<SimpleUserResult>>() { }.getType());
        }

        /**
         * The accounts of the phone numbers given ("p1,p2"), hashed as the contacts screen sends them.
         */
        public static ApiCall<ArrayList<UserRecommendedResult>> getUsersByPhones(int offset, String phones) {
            return ApiCall.readAs(Services.USER.findUsersByPhones(offset, phones),
                    new TypeToken<ArrayList<UserRecommendedResult>>() { }.getType());
        }

        /**
         * Tells the server where the user is, so that the people around can be found.
         */
        public static ApiCall<Void> getAroundUsers(double longitude, double latitude) {
            return new ApiCall<>(Services.USER.modifyLgtLat(longitude, latitude));
        }

        /* Feeds */

        /**
         * The user's photo and video feeds, page by page.
         */
        public static ApiCall<ArrayList<MediaFeed>> getMediaFeeds(String uid, int page, int pageSize) {
            return ApiCall.readAs(Services.USER.getMediaFeeds(uid, page * pageSize, pageSize),
                    new TypeToken<ArrayList<MediaFeed>>() { }.getType());
        }

        public static ApiCall<ArrayList<MediaFeed>> getUserFeeds(String uid, int page, int pageSize) {
            return getMediaFeeds(uid, page, pageSize);
        }

        public static ApiCall<List<FeedTimeLineItemModel>> getTimeline(String uid, int offset) {
            return ApiCall.<FeedTimeLineQuery>readAs(Services.FEED.getUserProfileFeedTimeLine(uid, offset),
                    FeedTimeLineQuery.class).map(new Func1<FeedTimeLineQuery, List<FeedTimeLineItemModel>>() {
                @Override
                public List<FeedTimeLineItemModel> call(FeedTimeLineQuery query) {
                    // Each feed gets its poster from the reply's users, by the poster's uid.
                    List<FeedTimeLineItemModel> feeds = query.getFeeds();
                    if (feeds != null && query.getUsers() != null) {
                        for (FeedTimeLineItemModel feed : feeds) {
                            if (feed.getUserResult() == null) {
                                feed.setUserResult(query.getUsers().get(feed.getRelated_uid()));
                            }
                        }
                    }
                    return feeds;
                }
            });
        }

        public static ApiCall<FeedTimeLineQuery> getFavourites(String uid, int offset, long lastFavedAt) {
            return ApiCall.readAs(Services.FEED.getUserFavourites(uid, offset, lastFavedAt), FeedTimeLineQuery.class);
        }

        /**
         * The punches of a lesson (type 1 for a plan's, 0 for a free lesson's), after the message id
         * given ("" for the first page).
         */
        public static ApiCall<FeedTimeLineQuery> getPunchFeeds(long categoryId, int type, int offset, String lastMsgId) {
            return ApiCall.readAs(Services.FEED.getPunchTimeline(categoryId, type, offset, lastMsgId), FeedTimeLineQuery.class);
        }

        public static ApiCall<FeedDetailQuery> getFeedDetail(String feedUid) {
            return ApiCall.readAs(Services.FEED.getFeedDetail(feedUid), FeedDetailQuery.class);
        }

        public static ApiCall<BlogDetail> getBlogDetail(String feedUid) {
            return ApiCall.readAs(Services.FEED.getBlogDetail(feedUid), BlogDetail.class);
        }

        public static ApiCall<Void> likeFeed(String feedUid) {
            return new ApiCall<>(Services.FEED.likeFeed(feedUid));
        }

        public static ApiCall<Void> unlikeFeed(String feedUid) {
            return new ApiCall<>(Services.FEED.dislikeFeed(feedUid));
        }

        public static ApiCall<Void> report(long feedId) {
            return new ApiCall<>(Services.FEED.reportFeed(feedId));
        }

        public static ApiCall<Void> delete(long feedId) {
            return new ApiCall<>(Services.FEED.deleteFeed(feedId));
        }

        public static ApiCall<Resp<List<PlazaSelections.Banner>>> getProfileBanners() {
            return new ApiCall<>(Services.PLAZA.getUserProfileActivity());
        }

        /* Lessons */

        public static ApiCall<Void> enroll(long categoryId) {
            return new ApiCall<>(Services.TRAINING.registerSubject(categoryId));
        }

        public static ApiCall<Void> joinCategory(long categoryId) {
            return enroll(categoryId);
        }

        /**
         * Takes up a new lesson after finishing one.
         */
        public static ApiCall<Void> selectNewCategory(long categoryId) {
            return enroll(categoryId);
        }

        public static ApiCall<Void> unenroll(long categoryId) {
            return new ApiCall<>(Services.TRAINING.unregisterSubject(categoryId));
        }

        public static ApiCall<Void> exitCategory(long categoryId) {
            return unenroll(categoryId);
        }

        public static ApiCall<CategoryInfo> getCategoryDetail(long categoryId) {
            return ApiCall.readAs(Services.TRAINING.getCategoryInfo(categoryId), CategoryInfo.class);
        }

        public static ApiCall<ArrayList<CategoriesResult>> getAllCategories(int offset, int effect, int apparatus, int bodyPart) {
            return new ApiCall<>(Services.TRAINING.getAllSubjects(offset, effect, apparatus, bodyPart));
        }

        public static ApiCall<Resp<CategoryResult>> fetchCategoryV3(long categoryId) {
            return ApiCall.readAs(Services.TRAINING.getCategoryLessonV3(categoryId),
                    new TypeToken<Resp<CategoryResult>>() { }.getType());
        }

        /**
         * The lesson of a category at the given index.
         */
        public static ApiCall<CategoryResult> getCategoryLesson(long categoryId, int index) {
            return ApiCall.readAs(Services.TRAINING.getCategoryLesson(categoryId, index), CategoryResult.class);
        }

        public static ApiCall<CategoryResult> fetchCategory(long categoryId, int index) {
            return getCategoryLesson(categoryId, index);
        }

        /**
         * A plan's lesson of the given day.
         */
        public static ApiCall<CategoryResult> getPlanLesson(long planId, long lessonId, int index) {
            return ApiCall.readAs(Services.TRAINING.getPlanLesson(planId, lessonId, index), CategoryResult.class);
        }

        public static ApiCall<CategoryResult> getPlanCategory(long planId, long lessonId, int index) {
            return getPlanLesson(planId, lessonId, index);
        }

        /**
         * The lesson's script; dataVersion is the cached one's (0 for none), and a reply whose
         * isUseCache is true says the cache is current.
         */
        public static ApiCall<TimeLineManagerModel> fetchTimeLine(long lessonId, long dataVersion) {
            return ApiCall.readAs(Services.TRAINING.getLessonV3(lessonId, dataVersion), TimeLineManagerModel.class);
        }

        public static ApiCall<TimeLineManagerModel> getTimeLine(long lessonId, long dataVersion) {
            return fetchTimeLine(lessonId, dataVersion);
        }

        /**
         * The files of a category's lesson; dataVersion as for fetchTimeLine.
         */
        public static ApiCall<LessonAllResources> getCategoryResources(long categoryId, long dataVersion) {
            return ApiCall.readAs(Services.TRAINING.getLessonAllResources(categoryId, dataVersion), LessonAllResources.class);
        }

        public static ApiCall<LessonAllResources> fetchLessonResources(long categoryId, long dataVersion) {
            return getCategoryResources(categoryId, dataVersion);
        }

        public static ApiCall<LessonAllResources> getPlanResources(long planId, int index, long dataVersion) {
            return ApiCall.readAs(Services.TRAINING.getLessonAllResources(planId, index, dataVersion), LessonAllResources.class);
        }

        public static ApiCall<LessonAllResources> getPlanLessonResources(long planId, int index, long dataVersion) {
            return getPlanResources(planId, index, dataVersion);
        }

        public static ApiCall<ResetCategoryProgress> resetCategoryProgress(long categoryId) {
            return new ApiCall<>(Services.TRAINING.resetCategoryProgress(categoryId));
        }

        /**
         * The lessons recommended from the questionnaire's answers.
         */
        public static ApiCall<CategoryV3> getRecommendLessons(String gender, String purpose, String level,
                                                             String birthday, String height, String weight) {
            return new ApiCall<>(Services.TRAINING.getRecommendLessons(gender, purpose, level, birthday, height, weight));
        }

        public static ApiCall<Resp<NewCategoryMsg>> getNewCategoryMsg(String version) {
            return new ApiCall<>(Services.TRAINING.getNewCategoryMsg(version));
        }

        public static ApiCall<Resp<TrainingLog>> getTrainingLog(String week) {
            return new ApiCall<>(Services.TRAINING.getTrainingLog(week));
        }

        public static SubjectService getSubjectService() {
            return new SubjectService();
        }

        /**
         * The lessons to add, by their classification.
         */
        public static final class SubjectService {

            private SubjectService() {
            }

            public ApiCall<Resp<AddSubject>> getAddSubject() {
                return new ApiCall<>(Services.TRAINING.addSubjectData());
            }
        }
    }
}
