/*
 * exists() is true only when the "exists" key held 1. A missing key, 0, or any other number gives
 * false.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.google.gson.annotations.SerializedName;

public class PhoneTest {

    /**
     * exists : 1
     */

    @SerializedName("exists")
    private int mExists;

    public boolean exists() {
        return mExists == 1;
    }
}
