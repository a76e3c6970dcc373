/*
 * Checked exception carrying the user-facing message of a failed StringUtils check.
 */
package com.solsator.fitzero.common.util;

public class StringVerifyException extends Exception {

    public StringVerifyException(String msg) {
        super(msg);
    }

}
