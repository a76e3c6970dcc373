package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.common.account.UserSession;
import com.solsator.fitzero.common.util.TimeUtils;

import java.io.Serializable;

/**
 * A comment record that extends the user summary with a story id, text and reply target;
 * newLoggedInUserComment fills the author fields from the current session user and stamps the
 * current time.
 */
public class CommentResult extends SimpleUserResult implements Serializable {
    public long story_id;
    public String text;
    public String in_reply_to_username;

    public CommentResult() {

    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on id alone, so two comments with id 7 but different text compare equal.
        return o != null && o instanceof CommentResult && ((CommentResult) o).id == id;
    }

    public static CommentResult newLoggedInUserComment(long storyId, long replyId, String content, String targetCommentTo) {
        UserResult user = UserSession.getLoggedInUser();

        CommentResult comment = new CommentResult();
        comment.author_id = user.id;
        comment.avatar = user.avatar;
        comment.username = user.username;
        comment.verify = user.verify;
        comment.medal = user.medal;
        comment.created_at = TimeUtils.getCurrentTime();
        // The reply id becomes the comment's own id, which is the one value equals compares.
        comment.id = replyId;
        comment.story_id = storyId;
        comment.text = content;
        comment.in_reply_to_username = targetCommentTo;
        return comment;
    }
}
