/*
 * Model of one comment on a feed item, either filled from server data or built locally after the
 * user posts. buildFrom combines the logged-in user's profile, the server's CommentAddResult and
 * the reply target, and formats reply text as a user link followed by the content. The in_reply_to
 * value drives the reply checks: 0 makes isReplyTo false, and -1 makes isReplyToDel true and
 * hasReply false. A comment_id of -1 makes isCommentDel true. Identity in equals and hashCode is
 * the comment id alone.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.FeedTimeLineSupportTypeUtils;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;

import java.io.Serializable;

public class Comment implements Serializable {

    public static final int TYPE_DEFAULT = 0;
    /**
     * Returned by getMedalType when a verify string is present; it is negative, unlike the other
     * type values.
     */
    public static final int TYPE_VIP = -1;
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_HOT_COMMENT = 2;

    public static final int COMMENT_IS_LIKE = 1;//评论已点赞

    private long comment_id;
    private String text;
    private long created_at;
    private long in_reply_to;


    /**엄선 댓글 여부 **/
    private boolean isHotType;
    private String avatar;
    private String username;
    /** 인증 정보 **/
    private String verify;
    private String uid;

    private String in_reply_to_username;
    private String in_reply_to_user_uid;
    private String in_reply_to_text;
    private int comment_is_like;
    private int comment_like_count;
    private int commentPosition;//当前位置

    @FeedTimeLineSupportTypeUtils.FeedTimeLineSupportType
    private int feedType;
    private String mFeedUid;
    private String mFeedUserUid;

    /**
     * An inReplyToId above 0 marks a reply. The visible text then gets the reply prefix and a link
     * for the target user in front of the typed text.
     */
    public static Comment buildFrom(String inReplyToUsername, String inReplyToUserUid, String text
            , String inReplyToOriginContent , long inReplyToId, CommentAddResult result) {
        UserResult userInfo = LoggedInUser.getUserInfo();
        Comment comment = new Comment();
        comment.setAvatar(userInfo.avatar);
        comment.setUsername(userInfo.username);
        comment.setInReplyTo(inReplyToId);
        comment.setComment_id(result.comment_id);

        if (inReplyToId > 0) {
            comment.setText(String.format("回复%s：%s", LinkInAppUtils.createUserDetailHtmlLink(inReplyToUserUid, inReplyToUsername), text));
        } else {
            comment.setText(text);
        }

        // Chooses the quoted text of the replied-to comment by the shape of the original. If the
        // original starts with the reply marker, the part after the first closing anchor plus one
        // more character is kept. For example, with the anchor closing tag at index 10, the kept
        // part starts at 15. With no anchor, indexOf gives -1, so four characters are dropped.
        // Math.min keeps the start within the string. This cut survives only when inReplyToId is 0
        // or less; otherwise the whole original is prefixed with the target's link. Other
        // originals that contain an anchor are kept unchanged. Plain originals get the link prefix
        // for replies and stay null otherwise.
        String in_reply_to_text = null;
        if (!TextUtils.isEmpty(inReplyToOriginContent)) {
            if (inReplyToOriginContent.startsWith("回复")) {
                in_reply_to_text = inReplyToOriginContent.substring(
                        Math.min(inReplyToOriginContent.indexOf("</a>") + 5, inReplyToOriginContent.length()),
                        inReplyToOriginContent.length());

                if (inReplyToId > 0) {
                    in_reply_to_text  = String.format("%s：%s",
                            LinkInAppUtils.createUserDetailHtmlLink(inReplyToUserUid, inReplyToUsername),
                            inReplyToOriginContent);
                }
            }  else {
                if (inReplyToOriginContent.contains("</a>")) {
                    in_reply_to_text = inReplyToOriginContent;
                } else {
                    if (inReplyToId > 0) {
                        in_reply_to_text  = String.format("%s：%s",
                                LinkInAppUtils.createUserDetailHtmlLink(inReplyToUserUid, inReplyToUsername),
                                inReplyToOriginContent);
                    }
                }
            }
        }
        comment.setInReplyToText(in_reply_to_text);

        comment.setUid(userInfo.uid);
        // Set from TimeUtils.getCurrentTime rather than from the add result, which carries only
        // the id.
        comment.setCreatedAt(TimeUtils.getCurrentTime());
        if (userInfo.verify != null) {
            comment.setVerify(userInfo.verify);
        }
        if (inReplyToUsername != null) {
            comment.setInReplyToUsername(inReplyToUsername);
        }
        if (inReplyToUserUid != null) {
            comment.setInReplyToUserUid(inReplyToUserUid);
        }
        return comment;
    }

    public static int getMedalType(String verify) {
        return !TextUtils.isEmpty(verify) ? TYPE_VIP : TYPE_DEFAULT;
    }

    /**
     * Builds a view of the comment being replied to from the in_reply_to fields: its id, author
     * uid, username and text. in_reply_to is set to 1 so that isReplyTo and hasReply report true
     * for the copy.
     */
    public Comment createByReply() {
        Comment comment = new Comment();
        comment.comment_id = in_reply_to;//回复内容的 ID
        comment.uid = in_reply_to_user_uid;//回复内容的作者ID
        comment.username = in_reply_to_username;//回复内容的作者用户名
        comment.text = in_reply_to_text;//回复内容的具体内容
        comment.in_reply_to = 1;
        return comment;
    }

    public int getMedalType() {
        return getMedalType(verify);
    }

    public boolean isHotType() {
        return isHotType;
    }

    public void setHotType(boolean hotType) {
        isHotType = hotType;
    }

    /**
     * True only for a real target id; 0 and -1 are both excluded, whereas isReplyTo counts -1 as a
     * reply.
     */
    public boolean hasReply() {
        return in_reply_to != -1 && in_reply_to != 0;
    }

    public int getCommentPosition() {
        return commentPosition;
    }

    public void setCommentPosition(int commentPosition) {
        this.commentPosition = commentPosition;
    }

    public String getInReplyToUserUid() {
        return in_reply_to_user_uid;
    }

    public void setInReplyToUserUid(String in_reply_to_user_uid) {
        this.in_reply_to_user_uid = in_reply_to_user_uid;
    }

    /**
     * A comment_id of -1 marks a deleted comment; any other id, including 0, counts as present.
     */
    public boolean isCommentDel() {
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

    /**
     * Only the value 1 (COMMENT_IS_LIKE) means liked; any other value, including the int default
     * 0, means not liked.
     */
    public boolean isCommentLike(){
        return comment_is_like == 1;
    }

    public void setComment_id(long comment_id) {
        this.comment_id = comment_id;
    }

    public long getCommentId() {
        return comment_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCreatedAt() {
        return created_at;
    }

    public void setCreatedAt(long created_at) {
        this.created_at = created_at;
    }

    public long getInReplyTo() {
        return in_reply_to;
    }

    public void setInReplyTo(long in_reply_to) {
        this.in_reply_to = in_reply_to;
    }

    public boolean isReplyTo() {
        return in_reply_to != 0;
    }

    public boolean isReplyToDel() {
        return in_reply_to == -1;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getInReplyToUsername() {
        return in_reply_to_username;
    }

    public void setInReplyToUsername(String in_reply_to_username) {
        this.in_reply_to_username = in_reply_to_username;
    }

    public @FeedTimeLineSupportTypeUtils.FeedTimeLineSupportType int getFeedType() {
        return feedType;
    }

    public void setFeedType(@FeedTimeLineSupportTypeUtils.FeedTimeLineSupportType int feedType) {
        this.feedType = feedType;
    }

    public String getFeedUid() {
        return mFeedUid;
    }

    public void setFeedUid(String feedUid) {
        mFeedUid = feedUid;
    }

    public String getFeedUserUid() {
        return mFeedUserUid;
    }

    public void setFeedUserUid(String feedUserUid) {
        mFeedUserUid = feedUserUid;
    }

    /**
     * Equality uses only comment_id, so a locally built comment equals the server copy with the
     * same id whatever its text or counters.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Comment && comment_id == ((Comment) obj).comment_id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its two halves, the same formula as
        // Long.hashCode, so equal ids give equal hashes.
        return (int) (comment_id ^ (comment_id >>> 32));
    }
}
