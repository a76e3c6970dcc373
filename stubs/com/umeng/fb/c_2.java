package com.umeng.fb;

import com.umeng.fb.e.b_2;

import java.util.List;

/**
 * Stand-in for Umeng's feedback sync listener under its obfuscated name (com.umeng.fb.c_2; Umeng is
 * not served here): a(replies) with the developer's new replies, b(replies) with the user's replies
 * sent.
 */
public interface c_2 {

    void a(List<b_2> devReplies);

    void b(List<b_2> sentReplies);
}
