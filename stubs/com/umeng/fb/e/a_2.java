package com.umeng.fb.e;

import com.umeng.fb.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng's feedback conversation under its obfuscated name (com.umeng.fb.e.a_2; Umeng is
 * not served here). The user's replies are kept in memory; the feedback service can't be had, so a
 * sync sends and receives nothing and leaves its listener uncalled.
 */
public class a_2 {

    private final List<b_2> replies = new ArrayList<>();

    /** addUserReply. */
    public void a(String content) {
        replies.add(new b_2(content));
    }

    /** sync. */
    public void a(c_2 listener) {
    }
}
