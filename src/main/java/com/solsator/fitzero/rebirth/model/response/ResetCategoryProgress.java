/*
 * Holds the status string of a reset call. isSuccess reports whether that status equals "ok".
 */
package com.solsator.fitzero.rebirth.model.response;

import android.text.TextUtils;

public class ResetCategoryProgress {

    /**
     * status : ok
     */

    private String status;

    /**
     * Null-safe and case-sensitive: "ok" gives true, while "OK" or a missing status gives false.
     */
    public boolean isSuccess() {
        return TextUtils.equals("ok", status);
    }

    @Override
    public String toString() {
        return "ResetCategoryProgress{" +
                "status='" + status + '\'' +
                '}';
    }
}
