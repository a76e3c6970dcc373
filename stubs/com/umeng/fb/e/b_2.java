package com.umeng.fb.e;

/**
 * Stand-in for Umeng's feedback reply under its obfuscated name (com.umeng.fb.e.b_2; Umeng is not
 * served here).
 */
public class b_2 {

    final String content;

    b_2(String content) {
        this.content = content;
    }
}
