package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update agent under its obfuscated name com.umeng.update.c (Umeng is not served
 * here); see c_2.
 */
public class c {

    private c() {
    }

    /** update: checks for an update. */
    public static void c(Context context) {
        c_2.check();
    }
}
