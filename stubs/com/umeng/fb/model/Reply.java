package com.umeng.fb.model;

/**
 * Stand-in for Umeng's feedback reply, com.umeng.fb.model.Reply (Umeng is not served here).
 */
public class Reply {

    final String content;

    Reply(String content) {
        this.content = content;
    }
}
