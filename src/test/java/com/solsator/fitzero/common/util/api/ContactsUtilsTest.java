/*
 * Registers AddressBook as the provider for the contacts authority, so the resolver queries made
 * by ContactsUtils are answered from three fixed contacts. The test subscribes to the contacts
 * observable and pumps the main looper until the result arrives or five seconds pass. It then
 * checks both the comma-joined number string and the lookup from a hashed number back to a name.
 */
package com.solsator.fitzero.common.util.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import com.solsator.fitzero.data.bean.model.ContactsResult;
import com.solsator.fitzero.util.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.functions.Action1;

/**
 * Finding friends among the phone's contacts: every number of every contact with one is read
 * (spaces dropped) into the list the friend search sends, and a number the server returns hashed
 * is shown under the contact's name.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsUtilsTest {

    /** The phone's address book: Ann with two numbers, Bo with none, Cy with one. */
    public static class AddressBook extends ContentProvider {
        /**
         * Reports the provider as loaded, as ContentProvider.onCreate requires.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The contacts table answers with three contacts. The has-phone flag is 0 only for Bo,
            // who also gets no phone rows below.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                contacts.addRow(new Object[]{"1", "Ann", "1"});
                contacts.addRow(new Object[]{"2", "Bo", "0"});
                contacts.addRow(new Object[]{"3", "Cy", "1"});
                return contacts;
            }
            // Any other URI is treated as the phone table, and the contact is picked from the end
            // of the selection. This assumes the phone query's selection ends in "= <id>". A
            // selection ending in anything else, such as Bo's id 2, yields an empty cursor.
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if (selection.endsWith("= 1")) {
                // The spaces in this number are the ones the expected string drops.
                phones.addRow(new Object[]{"138 0000 0001"});
                phones.addRow(new Object[]{"13800000002"});
            } else if (selection.endsWith("= 3")) {
                phones.addRow(new Object[]{"13900000003"});
            }
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactsNumbersAreReadForTheFriendSearchAndNamedBack() {
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // create(info) registers the provider under ContactsContract.AUTHORITY, so queries the app
        // sends to the contacts URIs reach AddressBook.
        Robolectric.buildContentProvider(AddressBook.class).create(info);
        ContactsUtils.flush();

        // A one-element array lets the anonymous callback store the result, since captured locals
        // must be effectively final.
        final ContactsResult[] result = new ContactsResult[1];
        ContactsUtils.getInstance().getContacts(RuntimeEnvironment.getApplication())
                .subscribe(new Action1<ContactsResult>() {
                    @Override
                    public void call(ContactsResult contacts) {
                        result[0] = contacts;
                    }
                });
        // The main looper is idled repeatedly in case the result is delivered on it. If five
        // seconds pass without a result, result[0] is still null and the next assertion fails with
        // a NullPointerException.
        long deadline = System.currentTimeMillis() + 5000;
        while (result[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Ann's two numbers come first, with 138 0000 0001 in its space-free form, then Cy's
        // number. Every number, the last included, is followed by a comma.
        assertEquals("13800000001,13800000002,13900000003,", result[0].getContactString());
        // The lookup key is the MD5 of a number. Cy's hash gives "Cy", and the hash of a number
        // not in the book gives the empty string.
        assertEquals("Cy", ContactsUtils.getReadableContact(result[0].getContactModels(),
                CryptoUtils.encryptByMD5("13900000003")));
        assertEquals("", ContactsUtils.getReadableContact(result[0].getContactModels(),
                CryptoUtils.encryptByMD5("13700000000")));
    }
}
