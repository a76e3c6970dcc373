/*
 * Holds a single token string that Gson reads from the "token" JSON key.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QiniuToken implements Serializable {

    @SerializedName("token") private String mToken;

    public String getToken() {
        return mToken;
    }
}
