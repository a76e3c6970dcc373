package com.solsator.fitzero.cache;

import com.solsator.fitzero.data.bean.vo.ContactModel;

import java.util.List;

/**
 * The phone's contacts once read: the list, and the numbers joined for the friend search, which
 * the search screen starts with (null until the contacts are read).
 */
public final class ContactsCache {

    public static String contactsString;
    public static List<ContactModel> contactModels;

    private ContactsCache() {
    }
}
