package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;

/**
 * Stand-in for Alibaba's feedback SDK (com.alibaba.sdk.android.feedback, not served here). Its
 * feedback page is a service that can't be had, so opening it shows nothing; the contact is kept.
 */
public class FeedbackAPI {

    private static String customContact;

    private FeedbackAPI() {
    }

    public static void setCustomContact(String contact, boolean hidden) {
        customContact = contact;
    }

    public static void openFeedbackActivity(Context context) {
    }
}
