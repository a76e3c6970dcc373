/*
 * A serializable phone and name pair for a single contact.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class ContactModel implements Serializable {

    public String phone;
    public String name;
}
