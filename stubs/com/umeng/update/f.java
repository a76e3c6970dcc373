package com.umeng.update;

/**
 * Stand-in for Umeng's update description under its obfuscated name (com.umeng.update.f; Umeng is not
 * served here). The update service can't be had, so no check ever finds an update to describe.
 */
public class f {

    private f() {
    }
}
