/*
 * Server reply to a course progress reset; isSuccess is true only when the status is exactly ok,
 * and a null status reads as failure.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ResetCategoryProgress implements Serializable {

    private String status;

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
