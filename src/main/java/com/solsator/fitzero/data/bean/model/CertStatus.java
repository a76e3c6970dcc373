/*
 * Holds a certification review status read from the status key. It defines int constants for the
 * four values and an IntDef annotation that marks the getter's return as one of them.
 */
package com.solsator.fitzero.data.bean.model;

import android.support.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertStatus implements Serializable {

    /**
     * Also the int default, so a response without a status reads as not submitted.
     */
    public static final int NOT_SUBMIT = 0;
    /** 审核中 */
    public static final int CERT_HANDING = 1;
    /** 审核通过 */
    public static final int CERT_PASS = 2;
    /** 审核被拒绝 */
    public static final int CERT_REJECT = 3;

    @SerializedName("status")
    private int mCurrentStatus;

    @CertStatusConstant
    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    @IntDef(flag = true,
            value = {
                    NOT_SUBMIT,
                    CERT_HANDING,
                    CERT_PASS,
                    CERT_REJECT
            })
    public @interface CertStatusConstant {

    }

}
