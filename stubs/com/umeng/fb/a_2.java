package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.e.d;

/**
 * Stand-in for Umeng's feedback agent under its obfuscated name (com.umeng.fb.a_2; Umeng is not served
 * here). The conversation and the user info are kept in memory for the whole process; the feedback
 * service can't be had, so nothing is sent or fetched.
 */
public class a_2 {

    private static final com.umeng.fb.e.a_2 conversation = new com.umeng.fb.e.a_2();
    private static d userInfo;

    public a_2(Context context) {
    }

    /** getDefaultConversation. */
    public com.umeng.fb.e.a_2 b() {
        return conversation;
    }

    /** sync of the default conversation. */
    public void c() {
    }

    /** getUserInfo: null until one is set. */
    public d d() {
        return userInfo;
    }

    /** setUserInfo. */
    public void a(d info) {
        userInfo = info;
    }

    /** updateUserInfo: sends the user info to the feedback service. */
    public void n() {
    }
}
