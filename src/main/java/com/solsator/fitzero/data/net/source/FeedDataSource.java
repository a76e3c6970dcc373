/*
 * Implements FeedApi by forwarding each call to a Retrofit-generated FeedService proxy, covering
 * feeds, comments, likes, themes, promotions and at-user lists. getInstance creates one instance
 * on first use. Its constructor builds the Retrofit client through SolsatorRetrofitBuilder and
 * creates the proxy once, and all later calls reuse that proxy. The methods add no caching,
 * retries or error mapping: each returns the service's ApiObservable as is. The only argument
 * conversion is the boolean-to-int mapping in getCanAtUserList.
 */
package com.solsator.fitzero.data.net.source;

import com.solsator.fitzero.data.api.server.FeedApi;
import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.data.bean.model.BlogDetail;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.FeedPunchAggregation;
import com.solsator.fitzero.data.bean.model.FeedTimeLineQuery;
import com.solsator.fitzero.data.bean.model.FriendLikeFeedModel;
import com.solsator.fitzero.data.bean.model.RecommendedUser;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.SmallImageFeed;
import com.solsator.fitzero.data.bean.model.StoryAddResult;
import com.solsator.fitzero.data.bean.model.ThemeDetailModel;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.net.SolsatorRetrofitBuilder;
import com.solsator.fitzero.data.net.service.FeedService;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;

import java.util.List;
import java.util.Map;

public class FeedDataSource implements FeedApi {

    /**
     * Holds the instance handed out by getInstance; it stays null until the first call.
     */
    private static FeedDataSource sInstance;

    /**
     * Assigned only in the constructor, so every method goes through the same proxy and the
     * Retrofit configuration it was built with.
     */
    private FeedService mFeedService;

    /**
     * Private, so instances come only from getInstance. The Retrofit build and proxy creation
     * therefore happen on the first getInstance call.
     */
    private FeedDataSource() {
        mFeedService = SolsatorRetrofitBuilder
                .build()
                .create(FeedService.class);
    }

    /**
     * The first call constructs and stores the instance; later calls find the field non-null and
     * return the stored object.
     */
    public static FeedDataSource getInstance() {
        if (sInstance == null) {
            sInstance = new FeedDataSource();
        }
        return sInstance;
    }

    /**
     * tag_id stays a long, and offset, limit, chart and sort pass through as given in declaration
     * order.
     */
    @Override
    public ApiObservable<FeedTimeLineQuery> getTagFeeds(long tag_id, int offset, int limit, int chart, int sort) {
        return mFeedService.getTagFeeds(tag_id, offset, limit, chart, sort);
    }

    @Override
    public ApiObservable<Void> addFav(String id) {
        return mFeedService.addFav(id);
    }

    @Override
    public ApiObservable<Void> delFav(String id) {
        return mFeedService.delFav(id);
    }

    /**
     * The five ints are forwarded positionally, so their order here must match the FeedService
     * parameter order or values land in the wrong fields.
     */
    @Override
    public ApiObservable<FeedPunchAggregation> getFeePunchAggregationData(int punch_id, int source, int debug, int version, int holiday) {
        return mFeedService.getFeePunchAggregationData(punch_id, source, debug, version, holiday);
    }

    /**
     * Id types are mixed: feedId and to_id are strings while comment_id and user_id are longs, and
     * each goes to the service unchanged.
     */
    @Override
    public ApiObservable<List<Comment>> getCommentSession(String feedId, long comment_id, String to_id, long user_id, String type) {
        return mFeedService.getCommentSession(feedId, comment_id, to_id, user_id, type);
    }

    @Override
    public ApiObservable<Void> addFeedShareCount(String share_to, int id) {
        return mFeedService.addFeedShareCount(share_to, id);
    }

    /**
     * Liking and unliking a comment take the same pair, a string comment id and a long user id, so
     * a caller can undo a like with the values it liked with.
     */
    @Override
    public ApiObservable<Void> addCommentLike(String comment_id, long user_id) {
        return mFeedService.addCommentLike(comment_id, user_id);
    }

    @Override
    public ApiObservable<Void> delCommentLike(String id, long uid) {
        return mFeedService.delCommentLike(id, uid);
    }

    /**
     * at_user_id is a long forwarded unchanged alongside the feed id and text.
     */
    @Override
    public ApiObservable<CommentAddResult> addComment(String feed_id, String content, long at_user_id) {
        return mFeedService.addComment(feed_id, content, at_user_id);
    }

    @Override
    public ApiObservable<Void> deleteComment(String feed_id, long comment_id) {
        return mFeedService.deleteComment(feed_id, comment_id);
    }

    /**
     * The comment id is a string while residence_id is a long; both pass through without checks.
     */
    @Override
    public ApiObservable<Void> reportComment(String comment_id, long residence_id) {
        return mFeedService.reportComment(comment_id, residence_id);
    }

    @Override
    public ApiObservable<Void> deleteCommentAndJoinSensitive(String id, long uid, String reason) {
        return mFeedService.deleteCommentAndJoinSensitive(id, uid, reason);
    }

    @Override
    public ApiObservable<Void> deleteFeedDetail(String feedID) {
        return mFeedService.deleteFeedDetail(feedID);
    }

    @Override
    public ApiObservable<Void> accusationFeedDetail(String feedID) {
        return mFeedService.accusationFeedDetail(feedID);
    }

    /**
     * The map is handed over as given, so the caller supplies every field of the new feed; the
     * StoryAddResult comes straight from the service.
     */
    @Override
    public ApiObservable<StoryAddResult> postFeed(Map<String, String> body) {
        return mFeedService.postFeed(body);
    }

    /**
     * deleteFeed and reportFeed take a long feed id, while deleteFeedDetail, accusationFeedDetail,
     * likeFeed and dislikeFeed take strings, so a caller holding one form must convert before
     * picking the method.
     */
    @Override
    public ApiObservable<Void> deleteFeed(long feed_id) {
        return mFeedService.deleteFeed(feed_id);
    }

    @Override
    public ApiObservable<Void> reportFeed(long feed_id) {
        return mFeedService.reportFeed(feed_id);
    }

    @Override
    public ApiObservable<Void> likeFeed(String feed_id) {
        return mFeedService.likeFeed(feed_id);
    }

    @Override
    public ApiObservable<Void> dislikeFeed(String feed_id) {
        return mFeedService.dislikeFeed(feed_id);
    }

    @Override
    public ApiObservable<Void> postTrainingTextFeed(long training_id) {
        return mFeedService.postTrainingTextFeed(training_id);
    }

    /**
     * Here offset and limit are strings, unlike the int paging in getLatestFeeds, and the response
     * is wrapped in Resp.
     */
    @Override
    public ApiObservable<Resp<FeedTimeLineQuery>> getCityFeed(String uid, String offset, String limit) {
        return mFeedService.getCityFeed(uid, offset, limit);
    }


    @Override
    public ApiObservable<FeedTimeLineQuery> getLatestFeeds(int offset, int limit, String uid, int selected) {
        return mFeedService.getLatestFeeds(offset, limit, uid, selected);
    }

    @Override
    public ApiObservable<FeedDetailQuery> getFeedDetail(String id) {
        return mFeedService.getFeedDetail(id);
    }

    @Override
    public ApiObservable<List<Comment>> getFeedComments(String id, int offset) {
        return mFeedService.getFeedComments(id, offset);
    }

    @Override
    public ApiObservable<List<UserResult>> getFeedLikers(String id, int offset) {
        return mFeedService.getFeedLikers(id, offset);
    }

    @Override
    public ApiObservable<ThemeDetailModel> getThemeDetail(int theme_id) {
        return mFeedService.getThemeDetail(theme_id);
    }

    /**
     * The theme and promotion tag lists share one shape: an id, offset, tag_count, video_per_page
     * and chart, forwarded in that order.
     */
    @Override
    public ApiObservable<List<SmallImageFeed>> getThemeDetailFeedTagList(int theme_id, int offset, int tag_count, int video_per_page, int chart) {
        return mFeedService.getThemeDetailFeedTagList(theme_id, offset, tag_count, video_per_page, chart);
    }

    /**
     * The theme and promotion timeline lists share id, offset, limit and chart and return
     * FeedTimeLineQuery.
     */
    @Override
    public ApiObservable<FeedTimeLineQuery> getThemeDetailFeedThemeList(int theme_id, int offset, int limit, int chart) {
        return mFeedService.getThemeDetailFeedThemeList(theme_id, offset, limit, chart);
    }

    @Override
    public ApiObservable<ThemeDetailModel> getPromotionDetail(int promotion_id) {
        return mFeedService.getPromotionDetail(promotion_id);
    }

    @Override 
    public ApiObservable<List<SmallImageFeed>> getPromotionDetailFeedTagList(int theme_id, int offset, int tag_count, int video_per_page, int chart) {
        return mFeedService.getPromotionDetailFeedTagList(theme_id, offset, tag_count, video_per_page,chart);
    }

    @Override
    public ApiObservable<FeedTimeLineQuery> getPromotionDetailFeedThemeList(int theme_id, int offset, int limit, int chart) {
        return mFeedService.getPromotionDetailFeedThemeList(theme_id, offset, limit, chart);
    }

    @Override
    public ApiObservable<FeedTimeLineQuery> getUserProfileFeedTimeLine(String id, int offset) {
        return mFeedService.getUserProfileFeedTimeLine(id, offset);
    }

    /**
     * last_id is sent together with offset, and neither is checked against the other before
     * forwarding.
     */
    @Override
    public ApiObservable<FeedTimeLineQuery> getUserFavourites(String uid, int offset, long last_id) {
        return mFeedService.getUserFavourites(uid, offset, last_id);
    }

    /**
     * punch_id is a long and select a string, both passed as given.
     */
    @Override
    public ApiObservable<FeedTimeLineQuery> getPunchTimeline(long punch_id, int offset, int limit, String select) {
        return mFeedService.getPunchTimeline(punch_id, offset, limit, select);
    }

    @Override
    public ApiObservable<BlogDetail> getBlogDetail(String id) {
        return mFeedService.getBlogDetail(id);
    }

    @Override
    public ApiObservable<Resp<List<FriendLikeFeedModel>>> getFriendLikeFeedModelList(String uid, int offset, int limit) {
        return mFeedService.getFriendLikeFeedModelList(uid, offset, limit);
    }

    /**
     * isRefresh true sends 1 and false sends 0; this is the one method in the class that converts
     * an argument before forwarding.
     */
    @Override
    public ApiObservable<Resp<AtList>> getCanAtUserList(boolean isRefresh) {
        return mFeedService.getCanAtUserList(isRefresh ? 1 : 0);
    }

    /**
     * The keyword is forwarded as typed, and the users come back as a Resp-wrapped list of
     * AtList.UserBean.
     */
    @Override
    public ApiObservable<Resp<List<AtList.UserBean>>> getSearchCanAtUserResult(String keyWord) {
        return mFeedService.getSearchCanAtUserResult(keyWord);
    }

    @Override
    public ApiObservable<List<UserResult>> getFeedRecommendUserList(String feedId, int offset) {
        return mFeedService.getFeedRecommendUserList(feedId, offset);
    }

    @Override
    public ApiObservable<Void> recommendFeed(String id) {
        return mFeedService.recommendFeed(id);
    }

    @Override
    public ApiObservable<Void> cancelRecommendFeed(String id) {
        return mFeedService.cancelRecommendFeed(id);
    }

    /**
     * Takes no arguments; the recommended users come back as a Resp-wrapped list.
     */
    @Override
    public ApiObservable<Resp<List<RecommendedUser>>> fetchRecommendedUsers() {
        return mFeedService.fetchRecommendedUsers();
    }

    @Override
    public ApiObservable<Void> doNotBotherMe(String uid) {
        return mFeedService.doNotBotherMe(uid);
    }

}
