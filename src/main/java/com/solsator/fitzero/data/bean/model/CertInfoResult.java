/*
 * A serializable holder of certification details, with ids and timestamps as longs, status and
 * verifydate as ints, and the rest as strings; the fields are public, unvalidated and zero or null
 * by default.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class CertInfoResult implements Serializable {
    public long numid;
    public long user_id;
    public String name;
    public String verification;

    public int status;
    public String specialty;
    public String phone;
    public String region;
    public String city;
    public String profile_photo;
    public String wapurl;
    public String qrcodeurl;
    public String personprize;
    public int verifydate;
    public String image;
    public String verifyinfo;
    public String number;
    public String corp;
    public long created_at;
    public long updated_at;
}
