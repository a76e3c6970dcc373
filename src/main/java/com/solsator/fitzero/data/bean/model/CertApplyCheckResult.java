/*
 * A serializable holder of four public integer fields, each zero by default.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class CertApplyCheckResult implements Serializable {
    public int status;
    public int avatar;
    public int story;
    public int follower;
}
