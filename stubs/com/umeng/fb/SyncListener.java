package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * Stand-in for Umeng's feedback sync listener, com.umeng.fb.SyncListener (Umeng is not served
 * here): onReceiveDevReply(replies) with the developer's new replies, onSendUserReply(replies) with
 * the user's replies sent.
 */
public interface SyncListener {

    void onReceiveDevReply(List<Reply> devReplies);

    void onSendUserReply(List<Reply> sentReplies);
}
