/*
 * Holds one integer status whose meanings are named by the KEY_ constants, 0 through 4; an
 * unfilled status reads 0, which is KEY_NOT_SUBMIT.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class CertStatusResult implements Serializable {
    public static final int KEY_NOT_SUBMIT = 0;
    public static final int KEY_CERT_HANDING = 1;
    public static final int KEY_CERT_PASS = 2;
    public static final int KEY_CERT_REJECT = 3;
    public static final int KEY_CERT_UPDATE_REJECT = 4;

    public int status;
}
