package com.solsator.fitzero.bean;

import java.util.ArrayList;

/**
 * The user's sign-in accounts (user/get_bind); main_account is the index of the main one in
 * accounts.
 */
public class UserBindResult {

    public ArrayList<LoginPlateformResult> accounts;
    public int main_account;
}
