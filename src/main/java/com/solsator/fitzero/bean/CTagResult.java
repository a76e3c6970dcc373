package com.solsator.fitzero.bean;

/**
 * A content tag (a training goal) offered to new users of one gender.
 */
public class CTagResult {

    public long id;
    public int gender;
    public String name;
}
