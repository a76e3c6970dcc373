package com.solsator.fitzero.bean;

import java.util.ArrayList;

/**
 * The friends who liked the user: how many in all, and the first page of them.
 */
public class ULikeResult {

    public int total;
    public ArrayList<SimpleUserResult> users;
}
