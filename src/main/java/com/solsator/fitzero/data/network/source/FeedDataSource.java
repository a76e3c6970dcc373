/*
 * Forwards FeedApi's feed, comment, like, favourite, theme, topic, timeline and recommendation
 * requests to a Retrofit FeedService proxy held in one lazily created instance. Every method
 * passes its arguments in the same order and returns the service Observable as is. Nothing here
 * subscribes, caches or picks a scheduler, so the caller's subscription decides when a request
 * runs and on which thread. Only getCanAtUserList and fetchPlazaNewsData change what is sent: the
 * first maps a boolean to 1 or 0, and the second fills in fixed paging values.
 */
package com.solsator.fitzero.data.network.source;

import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.FeedTimeLineQuery;
import com.solsator.fitzero.data.bean.model.ReadAlbum;
import com.solsator.fitzero.data.bean.model.ReadRecommendModel;
import com.solsator.fitzero.data.bean.model.RecommendedUser;
import com.solsator.fitzero.data.bean.model.SmallImageFeed;
import com.solsator.fitzero.data.bean.model.StoryAddResult;
import com.solsator.fitzero.data.bean.model.ThemeDetailModel;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.api.FeedApi;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.retrofit.SolsaTorRetrofit;
import com.solsator.fitzero.data.network.service.FeedService;

import java.util.List;
import java.util.Map;

import rx.Observable;

public final class FeedDataSource implements FeedApi {

    private static volatile FeedDataSource sInstance;

    /**
     * Built once, when the singleton is first created, from the shared SolsaTorRetrofit instance.
     */
    private FeedService mFeedService = SolsaTorRetrofit.getInstance().get().create(FeedService.class);

    /**
     * Double-checked locking on the class object. The volatile read skips the lock once the
     * instance exists, and the second null check inside the lock keeps two racing first callers
     * from building two instances, each with its own service proxy.
     */
    public static FeedDataSource getInstance() {
        if (sInstance == null) {
            synchronized (FeedDataSource.class) {
                if (sInstance == null) {
                    sInstance = new FeedDataSource();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Observable<Void> addFav(String feedId) {
        // The favourite toggles return Observable<Void>, so callers learn only success or error
        // and get no response body.
        return mFeedService.addFav(feedId);
    }

    @Override
    public Observable<Void> delFav(String feedId) {
        return mFeedService.delFav(feedId);
    }

    @Override
    public Observable<Resp<List<Comment>>> getCommentSession(String feed_uid, long comment_id) {
        return mFeedService.getCommentSession(feed_uid, comment_id);
    }

    @Override
    public Observable<Resp<Integer>> addFeedShareCount(String feed_uid, int type) {
        // type is an int forwarded unchanged, and the Integer in the response is whatever the
        // service returns.
        return mFeedService.addFeedShareCount(feed_uid, type);
    }

    @Override
    public Observable<Void> addCommentLike(String feed_uid, long comment_id) {
        // Comment likes need both the feed uid and the comment id, in that order.
        return mFeedService.addCommentLike(feed_uid, comment_id);
    }

    @Override
    public Observable<Void> delCommentLike(String feed_uid, long comment_id) {
        return mFeedService.delCommentLike(feed_uid, comment_id);
    }

    @Override
    public Observable<Resp<CommentAddResult>> addComment(String feed_uid, String text, long in_reply_to) {
        return mFeedService.addComment(feed_uid, text, in_reply_to);
    }

    @Override
    public Observable<Void> deleteComment(String feed_uid, long comment_id) {
        // The feed uid comes before the comment id here, the reverse of
        // AntiSpamDataSource.deleteComment.
        return mFeedService.deleteComment(feed_uid, comment_id);
    }

    @Override
    public Observable<Void> deleteFeedDetail(String feed_uid) {
        return mFeedService.deleteFeedDetail(feed_uid);
    }

    @Override
    public Observable<Resp<StoryAddResult>> postFeed(Map<String, String> params) {
        // params is sent as given. This class adds no keys and does not check for required ones.
        return mFeedService.postFeed(params);
    }

    @Override
    public Observable<Void> likeFeed(String feedId) {
        return mFeedService.likeFeed(feedId);
    }

    @Override
    public Observable<Void> dislikeFeed(String feedId) {
        return mFeedService.dislikeFeed(feedId);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getCityFeed(String cityCode,
                                                                            String adCode,
                                                                            String lastFeedUid) {
        // All three strings pass through untouched, so empty or null values are not handled here.
        return mFeedService.getCityFeed(cityCode, adCode, lastFeedUid);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getLatestFeeds(int offset,
                                                                               int limit,
                                                                               String lastFeedUid,
                                                                               int type) {
        // fetchPlazaNewsData below reuses this call with fixed arguments, so a change to this
        // parameter list affects both.
        return mFeedService.getLatestFeeds(offset, limit, lastFeedUid, type);
    }

    @Override
    public Observable<Resp<FeedTimeLineItemModelWrapper>> getFeedDetail(String feedId, String fields) {
        return mFeedService.getFeedDetail(feedId, fields);
    }

    @Override
    public Observable<Resp<List<Comment>>> getFeedComments(String feedId, int offset, int limit) {
        // offset and limit are forwarded without bounds checks, so zero or negative values reach
        // the service unchanged.
        return mFeedService.getFeedComments(feedId, offset, limit);
    }

    @Override
    public Observable<Resp<List<UserResult>>> getFeedLikers(String feedId, int offset, int limit) {
        return mFeedService.getFeedLikers(feedId, offset, limit);
    }

    @Override
    public Observable<Resp<ThemeDetailModel>> getThemeDetail(int id) {
        return mFeedService.getThemeDetail(id);
    }

    @Override
    public Observable<Resp<List<SmallImageFeed>>> getThemeDetailFeedTagList(int id,
                                                                            int type,
                                                                            int order,
                                                                            int offset,
                                                                            int limit) {
        // The five ints go through in their declared order: id, type, order, offset, limit.
        // Because all are int, swapping two of them would still compile.
        return mFeedService.getThemeDetailFeedTagList(id, type, order, offset, limit);
    }

    @Override
    public Observable<Resp<FeedTimeLineQuery>> getThemeDetailFeedThemeList(int id,
                                                                           int order,
                                                                           int offset,
                                                                           int limit,
                                                                           String lastFeedUid) {
        // This has the same shape as getPromotionDetailFeedThemeList below, which sends the same
        // five arguments to a different service method.
        return mFeedService.getThemeDetailFeedThemeList(id, order, offset, limit, lastFeedUid);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getTopicHotFeeds(int topicId, int offset, int type, String lastFeedId) {
        // The hot and new topic lists take identical arguments and differ only in which service
        // method they call.
        return mFeedService.getTopicHotFeeds(topicId, offset, type, lastFeedId);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getTopicNewFeeds(int topicId, int offset, int type, String lastFeedId) {
        return mFeedService.getTopicNewFeeds(topicId, offset, type, lastFeedId);
    }

    @Override
    public Observable<Resp<ThemeDetailModel>> getPromotionDetail(int id) {
        return mFeedService.getPromotionDetail(id);
    }

    @Override
    public Observable<Resp<FeedTimeLineQuery>> getPromotionDetailFeedThemeList(int id, int order, int offset, int limit, String lastFeedUid) {
        return mFeedService.getPromotionDetailFeedThemeList(id, order, offset, limit, lastFeedUid);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getUserProfileFeedTimeLine(String uid, int offset) {
        return mFeedService.getUserProfileFeedTimeLine(uid, offset);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getUserFavourites(String userId, int offset,
                                                                                  long favedAt, String lastFeedUid) {
        return mFeedService.getUserFavourites(userId, offset, favedAt, lastFeedUid);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getPunchTimeline(long lessonId,
                                                                                 String planId,
                                                                                 int offset,
                                                                                 int limit,
                                                                                 String lastFeedUid) {
        // lessonId is a long while planId is a String. Both go through with the paging arguments
        // in declared order.
        return mFeedService.getPunchTimeline(lessonId, planId, offset, limit, lastFeedUid);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> getFriendLikeFeedModelList(String uid, int limit, int offset) {
        // The order here is limit then offset, the reverse of most methods in this class, and the
        // service receives them in that same order.
        return mFeedService.getFriendLikeFeedModelList(uid, limit, offset);
    }

    @Override
    public Observable<Resp<AtList>> getCanAtUserList(boolean isForce) {
        // The boolean is sent as an int flag: true becomes 1 and false becomes 0.
        return mFeedService.getCanAtUserList(isForce ? 1 : 0);
    }

    @Override
    public Observable<Resp<List<AtList.UserBean>>> getSearchCanAtUserResult(String username) {
        return mFeedService.getSearchCanAtUserResult(username);
    }

    @Override
    public Observable<Resp<List<UserResult>>> getFeedRecommendUserList(String feedId, int offset, int limit) {
        // This uses the same offset-then-limit order as getFeedLikers, paging the recommended
        // users for one feed.
        return mFeedService.getFeedRecommendUserList(feedId, offset, limit);
    }

    @Override
    public Observable<Void> recommendFeed(String feedUid) {
        // recommendFeed and cancelRecommendFeed are paired calls on the same feed uid, and each is
        // answered with no body.
        return mFeedService.recommendFeed(feedUid);
    }

    @Override
    public Observable<Void> cancelRecommendFeed(String feedUid) {
        return mFeedService.cancelRecommendFeed(feedUid);
    }

    @Override
    public Observable<Resp<List<RecommendedUser>>> fetchRecommendedUsers() {
        return mFeedService.fetchRecommendedUsers();
    }

    @Override
    public Observable<Void> doNotBotherMe(String uid) {
        return mFeedService.doNotBotherMe(uid);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchPlazaNewsData() {
        // This asks for a fixed first page of the latest feeds, sending offset 0, limit 20, an
        // empty lastFeedUid and type 0 through getLatestFeeds, so repeated calls request the same
        // window.
        return mFeedService.getLatestFeeds(0, 20, "", 0);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchFeedDetailHotRecommend(String feedUid) {
        return mFeedService.fetchFeedDetailHotRecommend(feedUid);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchVideoFeedDetailRelatedRecommend(String tags, String feedUid,
                                                                                                     int offset, int limit) {
        return mFeedService.fetchVideoFeedDetailRelatedRecommend(tags, feedUid, offset, limit);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchTagDetailData(String tag, int offset, int limit) {
        return mFeedService.fetchTagDetailData(tag, offset, limit);
    }

    @Override
    public Observable<Void> increaseVideoPlayCount(String feedUid) {
        return mFeedService.increaseVideoPlayCount(feedUid);
    }

    @Override
    public Observable<Resp<List<FeedTimeLineItemModelWrapper>>> fetchRelatedRecommendVideo(String feedUid) {
        // Unlike fetchVideoFeedDetailRelatedRecommend above, this takes only the feed uid, with no
        // tags or paging.
        return mFeedService.fetchRelatedRecommendVideo(feedUid);
    }

    @Override
    public Observable<Resp<ReadRecommendModel>> getRecommendRead(int limit, int offset) {
        // limit comes before offset here as well, matching the service signature it calls.
        return mFeedService.getRecommendRead(limit, offset);
    }

    @Override
    public Observable<Resp<ReadAlbum>> getReadAlbum(String albumId, int offset) {
        // Album paging uses only an offset, and no limit is sent.
        return mFeedService.getReadAlbum(albumId, offset);
    }
}
