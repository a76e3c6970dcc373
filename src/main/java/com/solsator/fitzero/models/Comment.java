/*
 * Models a single comment on a feed: author profile, text, ids, reply target, like count and like
 * state, plus a list position and a hot flag that only their setters change. buildFrom assembles a
 * local Comment from AccountManager.getCurrentUser and the CommentAddResult, stamping the current
 * time. As in AlertLists, -1 in comment_id or in_reply_to marks deletion and a non-empty verify
 * gives the VIP medal.
 */
package com.solsator.fitzero.models;

import android.text.TextUtils;

import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.common.util.api.TimeUtils;

public class Comment extends FeedModel {

    /**
     * Value of comment_is_like that isCommentLike treats as liked; any other value reads as not
     * liked.
     */
    public static final int COMMENT_IS_LIKE = 1;

    /**
     * Two comment kinds, normal (1) and hot (2), separate from the VIP and default medal pair that
     * follows.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_HOT_COMMENT = 2;
    public static final int TYPE_VIP = -1;
    public static final int TYPE_DEFAULT = 0;

    /**
     * buildFrom does not set this, so a built comment starts at position 0 and not hot until the
     * setters run.
     */
    private int commentPosition;

    public boolean isHotType() {
        return isHotType;
    }

    public void setHotType(boolean hotType) {
        isHotType = hotType;
    }

    private boolean isHotType; //  热评

    public int getCommentPosition() {
        return commentPosition;
    }

    public void setCommentPosition(int position) {
        commentPosition = position;
    }

    private String uid;

    private String username;

    private String avatar;

    private String verify;

    private long created_at;

    private long in_reply_to;

    private String text;

    private long comment_id;

    private String in_reply_to_text;

    private String in_reply_to_user_id;

    private String in_reply_to_username;

    private String in_reply_to_user_uid;

    private int comment_like_count;

    private int comment_is_like;

    public void setInReplyToUserUid(String in_reply_to_user_uid) {
        this.in_reply_to_user_uid = in_reply_to_user_uid;
    }

    public String getInReplyToUserUid() {
        return in_reply_to_user_uid;
    }

    /**
     * Reads the fields of the current user and of result without checks, so both must be non-null.
     */
    public static Comment buildFrom(String inReplyToUsername, String inReplyToUserUid, String text, String inReplyToText, long replyId, CommentAddResult result) {
        UserResult userResult = AccountManager.getCurrentUser();
        Comment commentModel = new Comment();
        commentModel.setAvatar(userResult.avatar);
        commentModel.setUsername(userResult.username);
        commentModel.setInReplyTo(replyId);
        commentModel.setComment_id(result.comment_id);
        commentModel.setText(text);
        commentModel.setInReplyToText(inReplyToText);
        commentModel.setUid(userResult.uid);
        commentModel.setCreatedAt(TimeUtils.getCurrentTime());
        // This call replaces the replyId set above: with a null inReplyToUserUid the comment is
        // stored as not a reply, e.g. replyId 42 gives in_reply_to 0, while a non-empty uid keeps
        // 42.
        commentModel.setInReplyTo(TextUtils.isEmpty(inReplyToUserUid) ? 0 : replyId);
        // The guard leaves verify at its default null when the user has none; the two reply fields
        // below use the same guard.
        if (userResult.verify != null) {
            commentModel.setVerify(userResult.verify);
        }

        if (inReplyToUsername != null) {
            commentModel.setInReplyToUsername(inReplyToUsername);
        }

        if (inReplyToUserUid != null) {
            commentModel.setInReplyToUserUid(inReplyToUserUid);
        }

        return commentModel;
    }


    public boolean isCommentDel() {
        // A comment id of -1 marks a deleted comment; isReplyToDel reads the same sentinel on
        // in_reply_to.
        return comment_id == -1;
    }

    public String getInReplyToText() {
        return in_reply_to_text;
    }

    public void setInReplyToText(String in_reply_to_text) {
        this.in_reply_to_text = in_reply_to_text;
    }


    public int getCommentLikeCount() {
        return comment_like_count;
    }

    public void setCommentLikeCount(int comment_like_count) {
        this.comment_like_count = comment_like_count;
    }

    public int getCommentIsLike() {
        return comment_is_like;
    }

    public void setCommentIsLike(int comment_is_like) {
        this.comment_is_like = comment_is_like;
    }

    public boolean isCommentLike() {
        return comment_is_like == COMMENT_IS_LIKE;
    }

    public int getMedalType() {
        return getMedalType(verify);
    }

    public static int getMedalType(String verify) {
        return !TextUtils.isEmpty(verify) ? TYPE_VIP : TYPE_DEFAULT;
    }

    public void setComment_id(long comment_id) {
        this.comment_id = comment_id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCreatedAt(long created_at) {
        this.created_at = created_at;
    }

    public void setInReplyTo(long in_reply_to) {
        this.in_reply_to = in_reply_to;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setInReplyToUsername(String in_reply_to_username) {
        this.in_reply_to_username = in_reply_to_username;
    }

    public void setInReplyToUserId(String in_reply_to_user_id) {
        this.in_reply_to_user_id = in_reply_to_user_id;
    }

    public long getCommentId() {
        return comment_id;
    }

    public String getText() {
        return text;
    }

    public long getCreatedAt() {
        return created_at;
    }

    public long getInReplyTo() {
        return in_reply_to;
    }

    public boolean isReplyTo() {
        // True for any non-zero target, including the deleted marker -1.
        return in_reply_to != 0;
    }

    public boolean isReplyToDel() {
        return in_reply_to == -1;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the verify string typed as Object; cast it or call toString to use it as text.
     */
    public Object getVerify() {
        return verify;
    }

    public String getUid() {
        return uid;
    }

    public String getInReplyToUsername() {
        return in_reply_to_username;
    }

    public String getInReplyToUserId() {
        return in_reply_to_user_id;
    }

}
