/*
 * Static wrappers that return Observables of the app's feed, comment, account and plan calls by
 * forwarding to Solsator.Feed and the User, Other and Training data sources. PlanService is
 * reached through the planService instance; CommentApi and RxApiClient work only through static
 * methods. Where a screen needs a different bean than the source returns, the reply passes through
 * readAs, which turns it into the requested class. Each Observable is handed back as built, so the
 * caller picks when to subscribe.
 */
package com.solsator.fitzero.api;

import com.solsator.fitzero.bean.SettingResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.data.api.Solsator;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.bean.model.ManagePlanResult;
import com.solsator.fitzero.data.net.source.OtherDataSource;
import com.solsator.fitzero.data.net.source.TrainingDataSource;
import com.solsator.fitzero.data.net.source.UserDataSource;
import com.solsator.fitzero.rebirth.model.response.UserBindInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Feed, comment, account and plan calls of the older screens, as plain Observables of the
 * reply body, handed on to the app's services. A reply outside 2xx ends in an HttpException.
 */
public final class FeedApi {

    private FeedApi() {
    }

    /**
     * The only PlanService there is, since its constructor is private to this class.
     */
    public static final PlanService planService = new PlanService();

    /**
     * Builds a map step that turns any reply object into the given class through Gson.
     */
    private static <T> Func1<Object, T> readAs(final Class<T> type) {
        return new Func1<Object, T>() {
            @Override
            public T call(Object reply) {
                // Writes the reply to a JSON tree and reads it back as the type. Fields match by
                // their Gson names, so fields the type lacks are dropped, and fields the reply
                // lacks keep the type's defaults.
                return GsonUtils.getGson().fromJson(GsonUtils.getGson().toJsonTree(reply), type);
            }
        };
    }

    public static final class PlanService {

        private PlanService() {
        }

        /**
         * Takes no plan id, because it deletes the user's current training plan.
         */
        public Observable<ManagePlanResult> quitPlan() {
            return TrainingDataSource.getInstance().deleteTrainingPlan().getObservable();
        }

        public Observable<ManagePlanResult> addPlan(long planId) {
            return TrainingDataSource.getInstance().addTrainingPlan(planId).getObservable();
        }

        public Observable<ManagePlanResult> changePlan(long planId) {
            return TrainingDataSource.getInstance().changeTrainingPlan(planId).getObservable();
        }
    }

    public static final class CommentApi {

        private CommentApi() {
        }

        public static Observable<Void> like(String feedUid) {
            return Solsator.Feed.addFeedLike(feedUid);
        }

        /**
         * Makes the same request as like, so either name adds a like.
         */
        public static Observable<Void> likeFeed(String feedUid) {
            return Solsator.Feed.addFeedLike(feedUid);
        }

        public static Observable<Void> unlike(String feedUid) {
            return Solsator.Feed.deleteFeedLike(feedUid);
        }

        public static Observable<Void> deleteFeed(String feedUid) {
            return Solsator.Feed.deleteFeedDetail(feedUid);
        }

        public static Observable<Void> reportFeed(String feedUid) {
            return Solsator.Feed.accusationFeedDetail(feedUid);
        }

        public static Observable<CommentAddResult> addComment(String feedUid, String text, long replyToCommentId) {
            return Solsator.Feed.addComment(feedUid, text, replyToCommentId);
        }

        public static Observable<Void> recordShare(String feedUid, int type) {
            return Solsator.Feed.addFeedShareCount(feedUid, type);
        }
    }

    public static final class RxApiClient {

        private static final RxApiClient INSTANCE = new RxApiClient();

        private RxApiClient() {
        }

        public static RxApiClient getInstance() {
            return INSTANCE;
        }

        public static Observable<UserBindInfo> getUserBindInfo() {
            // The source's reply is read as UserBindInfo through readAs.
            return UserDataSource.getInstance().getBindInfo().getObservable().map(readAs(UserBindInfo.class));
        }

        public static Observable<Void> follow(String uid) {
            return UserDataSource.getInstance().followUser(uid).getObservable();
        }

        public static Observable<Void> unfollow(String uid) {
            return UserDataSource.getInstance().unfollowUser(uid).getObservable();
        }

        public static Observable<UserResult> updateBackgroundImage(String imageKey, String source) {
            // Sends only these two fields to updateUserInfo, so the change covers the background
            // image and its source.
            Map<String, String> fields = new HashMap<>();
            fields.put("background_image", imageKey);
            fields.put("source", source);
            // The reply to the update is read back as UserResult.
            return UserDataSource.getInstance().updateUserInfo(fields).getObservable().map(readAs(UserResult.class));
        }

        /**
         * value is "1" (on) or "0" (off).
         */
        public static Observable<Void> updateSilentAtNight(String value) {
            // Any value other than exactly "1", including null or "true", turns it off.
            return OtherDataSource.getInstance().setNightNotification("1".equals(value)).getObservable();
        }

        public static Observable<Void> updateGlobalNotif(String value) {
            // Follows the same rule as updateSilentAtNight: only "1" switches global notifications
            // on.
            return OtherDataSource.getInstance().setGlobalNotification("1".equals(value)).getObservable();
        }

        public static Observable<SettingResult> getSettings() {
            // The notification settings reply is converted to SettingResult.
            return OtherDataSource.getInstance().getNotificationSetting().getObservable()
                    .map(readAs(SettingResult.class));
        }
    }
}
