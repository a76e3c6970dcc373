/*
 * Gathers the account, people, feed, plaza and lesson requests as static factories. Each one wraps
 * a Retrofit service call in an ApiCall, which the caller then configures and executes. Calls
 * whose reply the screen uses as it is wrap the service call directly. The others go through
 * ApiCall.readAs, which reads the reply again as the screen's model. getTimeline then maps that
 * result a second time to attach each feed's poster.
 */
package com.solsator.fitzero.rebirth.network.api;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CertStatusResult;
import com.solsator.fitzero.bean.UserRecommendedResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.data.bean.model.CategoriesResult;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.vo.MediaFeed;
import com.solsator.fitzero.data.net.SolsatorRetrofitBuilder;
import com.solsator.fitzero.data.net.service.FeedService;
import com.solsator.fitzero.data.net.service.OtherService;
import com.solsator.fitzero.data.net.service.PlazaService;
import com.solsator.fitzero.data.net.service.TrainingService;
import com.solsator.fitzero.data.net.service.UserService;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.bean.FeedTimeLineQuery;
import com.solsator.fitzero.rebirth.model.response.BlogDetail;
import com.solsator.fitzero.rebirth.model.response.UserBindInfo;
import com.solsator.fitzero.rebirth.network.api.call.ApiCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * The calls of the rebirth and older screens, each an ApiCall on the endpoint that the app's own
 * Retrofit services (data.net.service) name. Where a screen reads the reply as another model of
 * the same JSON keys, the reply is read again as that model.
 */
public final class AccountApi {

    /**
     * Never instantiated: callers reach the factories as AccountApi.ApiClient, which is a
     * different class from the package's top-level ApiClient.
     */
    private AccountApi() {
    }

    public static final class ApiClient {

        private ApiClient() {
        }

        /**
         * A nested holder class, so all five services are created together, the first time any
         * factory reads one of its fields, and never again after that.
         */
        private static final class Services {
            static final UserService USER = SolsatorRetrofitBuilder.build().create(UserService.class);
            static final FeedService FEED = SolsatorRetrofitBuilder.build().create(FeedService.class);
            static final TrainingService TRAINING = SolsatorRetrofitBuilder.build().create(TrainingService.class);
            static final PlazaService PLAZA = SolsatorRetrofitBuilder.build().create(PlazaService.class);
            static final OtherService OTHER = SolsatorRetrofitBuilder.build().create(OtherService.class);
        }

        /* The account */

        public static ApiCall<Void> logout() {
            return new ApiCall<>(Services.USER.logout());
        }

        /**
         * user, badges and training are "1" to have the reply carry that part.
         */
        public static ApiCall<UserResult> getUserInfo(String uid, String user, String badges, String training) {
            // Each flag string goes through Integer.parseInt, so "1" becomes 1, while a null or
            // non-numeric string throws NumberFormatException before any request is made.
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
         * The accounts of the phone numbers given ("p1,p2"), hashed as the contacts screen sends them.
         */
        public static ApiCall<ArrayList<UserRecommendedResult>> getUsersByPhones(int offset, String phones) {
            // A TypeToken is used because a Class cannot carry the list's element type. Without
            // it, Gson would not build UserRecommendedResult elements.
            return ApiCall.readAs(Services.USER.findUsersByPhones(offset, phones),
                    new TypeToken<ArrayList<UserRecommendedResult>>() { }.getType());
        }

        /* Feeds */

        /**
         * The user's photo and video feeds, page by page.
         */
        public static ApiCall<ArrayList<MediaFeed>> getUserFeeds(String uid, int page, int pageSize) {
            // page is zero-based, and the service receives an offset rather than a page number.
            // For example, page 2 with pageSize 20 sends offset 40 and limit 20.
            return ApiCall.readAs(Services.USER.getMediaFeeds(uid, page * pageSize, pageSize),
                    new TypeToken<ArrayList<MediaFeed>>() { }.getType());
        }

        public static ApiCall<List<FeedTimeLineItemModel>> getTimeline(String uid, int offset) {
            // The explicit type argument fixes readAs's result as FeedTimeLineQuery, so the
            // following map receives that type.
            return ApiCall.<FeedTimeLineQuery>readAs(Services.FEED.getUserProfileFeedTimeLine(uid, offset),
                    FeedTimeLineQuery.class).map(new Func1<FeedTimeLineQuery, List<FeedTimeLineItemModel>>() {
                @Override
                public List<FeedTimeLineItemModel> call(FeedTimeLineQuery query) {
                    // Each feed gets its poster from the reply's users, by the poster's uid.
                    List<FeedTimeLineItemModel> feeds = query.getFeeds();
                    // If the reply has no feeds or no users, the feeds come back unchanged, which
                    // may be null.
                    if (feeds != null && query.getUsers() != null) {
                        for (FeedTimeLineItemModel feed : feeds) {
                            // Only feeds that arrive without a poster are filled in, and any
                            // poster already set is kept.
                            if (feed.getUserResult() == null) {
                                feed.setUserResult(query.getUsers().get(feed.getRelated_uid()));
                            }
                        }
                    }
                    return feeds;
                }
            });
        }

        public static ApiCall<BlogDetail> getBlogDetail(String feedUid) {
            return ApiCall.readAs(Services.FEED.getBlogDetail(feedUid), BlogDetail.class);
        }

        public static ApiCall<Void> report(long feedId) {
            return new ApiCall<>(Services.FEED.reportFeed(feedId));
        }

        public static ApiCall<Void> delete(long feedId) {
            return new ApiCall<>(Services.FEED.deleteFeed(feedId));
        }

        public static ApiCall<Resp<List<PlazaSelections.Banner>>> getProfileBanners() {
            // The reply keeps its Resp wrapper, so the caller unwraps the banner list itself.
            return new ApiCall<>(Services.PLAZA.getUserProfileActivity());
        }

        /* Lessons */

        public static ApiCall<ArrayList<CategoriesResult>> getAllCategories(int offset, int effect, int apparatus, int bodyPart) {
            // The filter values are passed straight to the service, and the reply is not read
            // again as another model.
            return new ApiCall<>(Services.TRAINING.getAllSubjects(offset, effect, apparatus, bodyPart));
        }
    }
}
