/*
 * Builds request parameters for fetching a user: the uid plus badge and training flags, which
 * start as "1" and can be switched to "0" by chained calls.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class GetUserRequestBody implements Serializable {

    private String mUid;
    private String mBadges = "1";
    private String mTraining = "1";

    public static GetUserRequestBody build(String userId) {
        return new GetUserRequestBody(userId);
    }

    public GetUserRequestBody(String userId) {
        mUid = userId;
    }

    public GetUserRequestBody needBadges(boolean need) {
        // Passing true never restores "1" after an earlier false, because these flags only ever
        // move to "0".
        if (!need) {
            mBadges = "0";
        }
        return this;
    }

    public GetUserRequestBody needTraining(boolean need) {
        if (!need) {
            mTraining = "0";
        }
        return this;
    }

    public String getUid() {
        return mUid;
    }

    public String getUser() {
        return "1";
    }

    public String getBadges() {
        return mBadges;
    }

    public String getTraining() {
        return mTraining;
    }
}
