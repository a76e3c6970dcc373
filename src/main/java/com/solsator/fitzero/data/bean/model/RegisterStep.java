/*
 * Holds the registration step read from "step". The constants name its known values, and 0 means
 * every step is done.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterStep implements Serializable{

    public static final int COMPLETED_ALL_STEPS = 0;
    public static final int DO_NOT_COMPLETE_USER_INFO = 1;
    public static final int DO_NOT_COMPLETE_QUESTIONNAIRE = 2;

    @SerializedName("step")
    public int step;
}
