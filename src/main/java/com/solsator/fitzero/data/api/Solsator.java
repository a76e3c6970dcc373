/*
 * Sets up one Retrofit client for the home API and exposes the feed endpoints as a single shared
 * service. The Retrofit instance is built once, when the class loads. It uses a base URL passed
 * through ApiServer.redirect, a client from OkHttpFactory, Gson for bodies and an RxJava adapter.
 * Every call therefore returns an Observable that sends its request when it is subscribed.
 */
package com.solsator.fitzero.data.api;

import com.google.gson.Gson;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.bean.model.StoryAddResult;
import com.solsator.fitzero.data.retrofit.base.OkHttpFactory;
import com.solsator.fitzero.data.network.core.ApiServer;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public class Solsator {

    /**
     * FeedService paths have no leading slash, so they resolve under this base, including its
     * home/ segment. Retrofit requires the base URL to end in a slash.
     */
    private static final String BASE_URL = "https://api.fitapp.example/api/home/";

    private static Retrofit sRetrofit = new Retrofit.Builder()
            .baseUrl(ApiServer.redirect(BASE_URL))
            .client(OkHttpFactory.create())
            .addConverterFactory(GsonConverterFactory.create(new Gson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    private static <T> T createService(Class<T> clazz) {
        return sRetrofit.create(clazz);
    }

    /**
     * createService turns the interface into a proxy whose methods build requests from their
     * annotations. Feed is created once and shared by all callers.
     */
    public static final FeedService Feed = createService(FeedService.class);

    /**
     * getCommentSession is the only GET. Its arguments become query parameters, and commentUid is
     * sent as comment_id. Every other method is a form-encoded POST whose fields become the
     * request body. In postFeed, each map entry becomes one field, and Retrofit rejects null keys
     * or values. Methods that return Observable<Void> give callers no parsed body.
     */
    public interface FeedService {
        /**
         * 获取评论上下文
         */
        @GET("feed/dialog")
        Observable<List<Comment>> getCommentSession(@Query("feed_uid") String feedUid, @Query("comment_id") long commentUid,
                                                    @Query("comment_uid") String commentUserUid, @Query("reply_id") long replyId,
                                                    @Query("reply_uid") String replyUid);

        /**
         * 发表动态
         */
        @FormUrlEncoded
        @POST("story/add")
        Observable<StoryAddResult> postFeed(@FieldMap Map<String, String> map);

        /**
         * 增加 share count
         * @param feedUid feed uid
         */
        @FormUrlEncoded
        @POST("feed/add_share")
        Observable<Void> addFeedShareCount(@Field("feed_uid") String feedUid, @Field("type") int type);

        /**
         * 添加动态赞
         */
        @FormUrlEncoded
        @POST("feed/add_like")
        Observable<Void> addFeedLike(@Field("feed_uid") String feedUid);

        /**
         * 删除赞
         */
        @FormUrlEncoded
        @POST("feed/del_like")
        Observable<Void> deleteFeedLike(@Field("feed_uid") String feedUid);

        /**
         * 举报
         */
        @FormUrlEncoded
        @POST("feed/accusation")
        Observable<Void> accusationFeedDetail(@Field("feed_uid") String feedUid);

        /**
         * 删除动态
         */
        @FormUrlEncoded
        @POST("feed/del_feed")
        Observable<Void> deleteFeedDetail(@Field("feed_uid") String feedUid);

        /**
         * 添加评论
         */
        @FormUrlEncoded
        @POST("feed/add_comment")
        Observable<CommentAddResult> addComment(@Field("feed_uid") String feedUid, @Field("text") String comment, @Field("in_reply_to") long commentId);

        /**
         * 删除评论
         */
        @FormUrlEncoded
        @POST("feed/del_comment")
        Observable<Void> deleteComment(@Field("feed_uid") String feedUid, @Field("comment_id") long commentId);

        /**
         * 删除评论并添加到敏感词库
         */
        @FormUrlEncoded
        @POST("feed/del_comment")
        Observable<Void> deleteCommentAndJoinSensitive(@Field("feed_uid") String feed_uid, @Field("comment_id") long commentId, @Field("text") String text);

        /**
         * Sends the same two fields as deleteComment, but to a different path. deleteComment and
         * deleteCommentAndJoinSensitive both post to feed/del_comment and differ only by the extra
         * text field.
         */
        @FormUrlEncoded
        @POST("feed/report_comment")
        Observable<Void> reportComment(@Field("feed_uid") String feed_uid, @Field("comment_id") long commentId);

        /**
         * 添加评论赞
         */
        @FormUrlEncoded
        @POST("feed/add_comment_like")
        Observable<Void> addCommentLike(@Field("feed_uid") String feedUid, @Field("comment_id") long commentId);
    }
}
