package com.umeng.update;

/**
 * Stand-in for Umeng's update description, com.umeng.update.UpdateResponse (Umeng is not served
 * here). The update service can't be had, so no check ever finds an update to describe.
 */
public class UpdateResponse {

    private UpdateResponse() {
    }
}
