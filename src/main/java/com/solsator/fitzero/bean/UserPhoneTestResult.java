/*
 * isExists is true only when the integer exists equals 1.
 */
package com.solsator.fitzero.bean;

public class UserPhoneTestResult {

    private int exists;

    public boolean isExists() {
        return exists == 1;
    }

}
