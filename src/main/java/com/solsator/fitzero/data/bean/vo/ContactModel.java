/*
 * Serializable pair of a contact's name and phone number, with no logic.
 */
package com.solsator.fitzero.data.bean.vo;

import java.io.Serializable;

public class ContactModel implements Serializable {

    public String name;//用户名字

    public String phone;//用户手机号
}
