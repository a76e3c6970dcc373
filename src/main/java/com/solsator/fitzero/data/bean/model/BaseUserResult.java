/*
 * Base user profile with display fields, a medal value and a verify string. The verify string
 * makes the user count as verified and overrides the medal.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseUserResult implements Serializable {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_VIP = -1;
    public static final int TYPE_STAR = 1;

    public long id;
    public String uid;
    public String avatar;
    public String username;
    public String signature;
    public String desc;
    public int medal;
    public int type;
    public String verify;

    public String getSignature() {
        // A null or empty signature is replaced by a fixed placeholder text, so callers never get
        // an empty signature.
        return !TextUtils.isEmpty(signature) ? signature : "这是一个空的签名，很个性";
    }

    public int getMedalType() {
        return getMedalType(verify, medal);
    }

    /**
     * A non-empty verify wins: for example, verify "x" with medal 1 gives TYPE_VIP (-1). An empty
     * verify returns medal unchanged, such as TYPE_DEFAULT (0) or TYPE_STAR (1).
     */
    public static int getMedalType(String verify, int medal) {
        return !TextUtils.isEmpty(verify) ? TYPE_VIP : medal;
    }

    /**
     * Uses the same non-empty test as getMedalType, so isVerify is true exactly when the medal
     * type is forced to TYPE_VIP.
     */
    public boolean isVerify() {
        return !TextUtils.isEmpty(verify);
    }

    public String getVerify() {
        return verify;
    }
}
