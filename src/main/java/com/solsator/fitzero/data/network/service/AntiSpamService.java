/*
 * Declares moderation calls (blocking, deleting, banning) and content reporting, each returning an
 * RxJava Observable; the Void ones ignore the response body. Form-encoded methods send their
 * @Field arguments as the POST body, while report also fills {type} and {id} into the URL.
 */
package com.solsator.fitzero.data.network.service;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface AntiSpamService {

    @FormUrlEncoded
    @POST("api/admin/accusation/update_back")
    Observable<Void> blockFeed(
            @Field("feed_uid") String sFeedUid,
            @Field("is_blocked") int is_blocked);

    @FormUrlEncoded
    @POST("api/admin/feed/del_comment")
    Observable<Void> deleteComment(@Field("comment_id") long comment_id,
                                   @Field("feed_uid") String feed_uid);

    @FormUrlEncoded
    @POST("api/admin/feed/del_feed")
    Observable<Void> deleteFeed(@Field("feed_uid") String feed_uid);

    /**
     * Sends uid, type and days as form fields; days is a primitive int, so it is always sent, e.g.
     * 7 becomes days=7.
     */
    @FormUrlEncoded
    @POST("api/admin/user/ban")
    Observable<Void> ban(@Field("uid") String nick_uid,
                         @Field("type") String type,
                         @Field("days") int days);

    @FormUrlEncoded
    @POST("api/admin/feed/del_feed_comment")
    Observable<Void> deleteFeedComment(@Field("comment_id") long comment_id,
                                       @Field("feed_uid") String feed_uid);


    /**
     * Both report overloads hit the same URL; this one leaves out feed_uid. Path values are
     * URL-encoded, so an id such as "a/b" is sent as a%2Fb.
     */
    @FormUrlEncoded
    @POST("api/home/{type}/{id}/report")
    Observable<Void> report(@Path("type") String type,
                            @Path("id") String id,
                            @Field("reason") String reason);

    /**
     * Same request as the overload above plus a feed_uid form field; Retrofit skips a null
     * feed_uid, as it does a null reason.
     */
    @FormUrlEncoded
    @POST("api/home/{type}/{id}/report")
    Observable<Void> report(@Path("type") String type,
                            @Path("id") String id,
                            @Field("reason") String reason,
                            @Field("feed_uid") String feed_uid);
}
