package com.solsator.fitzero.net.request;

/**
 * The query of a user's profile (AccountApi.ApiClient.getUserInfo): the user's uid, then "1" for
 * each part the reply is to carry: the user, the badges and the training.
 */
public final class UserInfoParams {

    private static final String WITH = "1";

    private final String mUid;

    private UserInfoParams(String uid) {
        mUid = uid;
    }

    public static UserInfoParams from(String uid) {
        return new UserInfoParams(uid);
    }

    public String first() {
        return mUid;
    }

    public String second() {
        return WITH;
    }

    public String third() {
        return WITH;
    }

    public String fourth() {
        return WITH;
    }
}
