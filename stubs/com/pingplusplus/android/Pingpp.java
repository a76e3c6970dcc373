package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for Ping++'s (com.pingplusplus, not served here) payment entry point. Payment is a billing
 * service that can't be had, so it answers unpaid: PaymentActivity hands the caller's
 * onActivityResult a "pay_result" of "fail" under REQUEST_CODE_PAYMENT.
 */
public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0x50;

    private Pingpp() {
    }

    /** Starts a payment of the given charge (JSON); its result comes back to the activity. */
    public static void createPayment(Activity activity, String charge) {
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class), REQUEST_CODE_PAYMENT);
    }
}
