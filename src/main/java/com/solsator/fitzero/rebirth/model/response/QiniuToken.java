/*
 * Holds the single "token" string that Gson reads from a response; it has no setter.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.google.gson.annotations.SerializedName;

public class QiniuToken {

    /**
     * token :
     */
    @SerializedName("token")
    private String mToken;


    public String getToken() {
        return mToken;
    }
}
