package com.umeng.fb.model;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng's feedback conversation, com.umeng.fb.model.Conversation (Umeng is not served
 * here). The user's replies are kept in memory; the feedback service can't be had, so a
 * sync sends and receives nothing and leaves its listener uncalled.
 */
public class Conversation {

    private final List<Reply> replies = new ArrayList<>();

    public void addUserReply(String content) {
        replies.add(new Reply(content));
    }

    public void sync(SyncListener listener) {
    }
}
