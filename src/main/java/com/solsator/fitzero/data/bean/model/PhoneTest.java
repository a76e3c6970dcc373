/*
 * Gson result of a phone-number registration check: exists() and isExists() are true only when
 * "exists" equals 1.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @describe 测试手机号是否注册过
 */
public class PhoneTest implements Serializable {
    @SerializedName("exists") private int mExists;

    public boolean isExists() {
        return mExists == 1;
    }

    public boolean exists() {
        return isExists();
    }
}
