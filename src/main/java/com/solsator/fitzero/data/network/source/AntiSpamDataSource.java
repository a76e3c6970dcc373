/*
 * Turns moderation actions on feeds, comments and users into AntiSpamService calls through one
 * lazily created instance whose service proxy comes from the shared SolsaTorRetrofit. Reports go
 * through one report call keyed by a target-type string, and bans through one ban call keyed by a
 * restriction kind. Each method returns the service Observable unchanged, so subscribing and
 * threading stay with the caller.
 */
package com.solsator.fitzero.data.network.source;

import com.solsator.fitzero.data.network.api.AntiSpamApi;
import com.solsator.fitzero.data.network.retrofit.SolsaTorRetrofit;
import com.solsator.fitzero.data.network.service.AntiSpamService;

import rx.Observable;

public final class AntiSpamDataSource implements AntiSpamApi {

    private static volatile AntiSpamDataSource sInstance;

    private AntiSpamService mAntiSpamService = SolsaTorRetrofit.getInstance().get().create(AntiSpamService.class);

    /**
     * Double-checked locking. The volatile field lets later callers skip the lock once the
     * instance exists, and the inner null check stops two racing first callers from each creating
     * one.
     */
    public static AntiSpamDataSource getInstance() {
        if (sInstance == null) {
            synchronized (AntiSpamDataSource.class) {
                if (sInstance == null) {
                    sInstance = new AntiSpamDataSource();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Observable<Void> reportFeed(String feed_uid, String reportReason) {
        return mAntiSpamService.report("feeds", feed_uid, reportReason);
    }

    @Override
    public Observable<Void> reportCommentOfFeedWithImage(long comment_id, String reportReason, String feedUid) {
        // Comment reports take the feed uid as a fourth argument and send the long id as its
        // decimal string, so 42 becomes "42". The strings "comments" and "feed_comments" pick the
        // two comment kinds.
        return mAntiSpamService.report("comments", String.valueOf(comment_id), reportReason, feedUid);
    }

    @Override
    public Observable<Void> reportComment(long comment_id, String reportReason, String feedUid) {
        return mAntiSpamService.report("feed_comments", String.valueOf(comment_id), reportReason, feedUid);
    }

    @Override
    public Observable<Void> reportUser(String uid, String reportReason) {
        return mAntiSpamService.report("users", uid, reportReason);
    }

    @Override
    public Observable<Void> blockFeed(String feedUid) {
        return mAntiSpamService.blockFeed(feedUid, 1);
    }

    @Override
    public Observable<Void> deleteFeed(String feedUid) {
        return mAntiSpamService.deleteFeed(feedUid);
    }

    @Override
    public Observable<Void> deleteComment(long commentId, String feedUid) {
        // The comment id comes before the feed uid here, the reverse of
        // FeedDataSource.deleteComment.
        return mAntiSpamService.deleteComment(commentId, feedUid);
    }

    @Override
    public Observable<Void> deleteFeedComment(long commentId, String feedUid) {
        return mAntiSpamService.deleteFeedComment(commentId, feedUid);
    }

    @Override
    public Observable<Void> prohibitPostFeed(String uid, int dayNum) {
        // prohibitPostFeed, prohibitSendComment and banned share one ban call and differ only in
        // the kind string. banned always sends a day count of 0.
        return mAntiSpamService.ban(uid, "feed", dayNum);
    }

    @Override
    public Observable<Void> prohibitSendComment(String uid, int dayNum) {
        return mAntiSpamService.ban(uid, "comment", dayNum);
    }

    @Override
    public Observable<Void> banned(String uid) {
        return mAntiSpamService.ban(uid, "access", 0);
    }
}
