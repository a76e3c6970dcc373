package com.umeng.update;

/**
 * Stand-in for Umeng's update listener under its obfuscated name (com.umeng.update.d_2; Umeng is not
 * served here): a(status, response) with the result of an update check.
 */
public interface d_2 {

    void a(int status, f response);
}
