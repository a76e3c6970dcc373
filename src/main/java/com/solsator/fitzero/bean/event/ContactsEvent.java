/*
 * Pairs a string with a list of ContactModel, keeping the list reference passed in rather than a
 * copy.
 */
package com.solsator.fitzero.bean.event;

import com.solsator.fitzero.data.bean.vo.ContactModel;

import java.util.List;

public class ContactsEvent {

    public List<ContactModel> contactModels;
    public String string;

    public ContactsEvent(String str, List<ContactModel> models) {
        this.string = str;
        this.contactModels = models;
    }

}
