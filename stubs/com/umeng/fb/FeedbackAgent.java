package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

/**
 * Stand-in for Umeng's feedback agent, com.umeng.fb.FeedbackAgent (Umeng is not served here). The
 * conversation and the user info are kept in memory for the whole process; the feedback service
 * can't be had, so nothing is sent or fetched.
 */
public class FeedbackAgent {

    private static final Conversation conversation = new Conversation();
    private static UserInfo userInfo;

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        return conversation;
    }

    /** Syncs the default conversation. */
    public void sync() {
    }

    /** Null until one is set. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    /** Sends the user info to the feedback service. */
    public void updateUserInfo() {
    }
}
