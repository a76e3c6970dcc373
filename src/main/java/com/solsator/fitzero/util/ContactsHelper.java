package com.solsator.fitzero.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.solsator.fitzero.data.bean.vo.ContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts: one entry per phone number, spaces removed from the number.
 */
public final class ContactsHelper {

    private ContactsHelper() {
    }

    public static List<ContactModel> getAllContacts(Context context) {
        List<ContactModel> contacts = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                ContactModel contact = new ContactModel();
                contact.name = cursor.getString(0);
                String number = cursor.getString(1);
                contact.phone = number == null ? null : number.replace(" ", "");
                contacts.add(contact);
            }
        } catch (SecurityException e) {
            ExceptionUtils.handleException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }
}
