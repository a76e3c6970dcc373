/*
 * Reads the device's contacts into name/phone models and caches them in a lazily created singleton
 * that getContacts fills once on an io thread and delivers on the main thread. Lookups match a
 * caller's id against the MD5 hex of each stored phone number. flush drops the singleton, so the
 * next getInstance call starts with an empty cache and loads again.
 */
package com.solsator.fitzero.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.solsator.fitzero.data.bean.model.ContactModel;
import com.solsator.fitzero.data.bean.model.ContactsResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取通讯录信息
 */
public final class ContactsUtils {
    /**
     * Created on the first getInstance call; flush resets it to null.
     */
    private static ContactsUtils sInstance;

    /**
     * One result object is reused: each load mutates it in place, and later cached calls emit the
     * same instance.
     */
    private ContactsResult mContactsResult = new ContactsResult();
    /**
     * Set only when the loading stream completes, so a load that never completes leaves later
     * calls querying again.
     */
    private boolean mHasLoaded = false;

    private ContactsUtils() {

    }

    public static ContactsUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ContactsUtils();
        }

        return sInstance;
    }

    /**
     * 刷新缓存
     */
    public static void flush() {
        sInstance = null;
    }

    public static String getContactName(List<ContactModel> modelsList, String generatedId) {
        if (modelsList != null) {
            for (ContactModel info : modelsList) {
                // The id is compared with the MD5 hex of the phone number, so a match needs the
                // exact same digit string, spaces already stripped by getContactInfos.
                if (generatedId != null && generatedId.equals(CryptoUtils.encryptByMD5(info.phone))) {
                    return info.name;
                }
            }
        }
        return null;
    }

    public static boolean isMyContact(List<ContactModel> modelsList, String generatedId) {
        if (modelsList != null) {
            for (ContactModel info : modelsList) {
                if (generatedId != null && generatedId.equals(CryptoUtils.encryptByMD5(info.phone))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rejects null, the empty string, and the literal text "null".
     */
    public static boolean isAvailablePhone(String phone) {
        return phone != null && !phone.equals("null") && !phone.isEmpty();
    }

    /**
     * Gives "" instead of null when no contact matches, for direct display.
     */
    public static String getReadableContact(List<ContactModel> modelsList, String generatedId) {
        String contactName = getContactName(modelsList, generatedId);
        if (contactName == null) {
            contactName = "";
        }
        return contactName;
    }

    /**
     * Walks every contact and runs a second query per contact that has a phone, adding one model
     * per number, so a contact with two numbers yields two models. Returns an empty list when
     * there are no contacts, and on an exception it returns whatever had been gathered; it never
     * returns null.
     */
    public static List<ContactModel> getContactInfos(Context context) {
        Cursor phones = null;
        Cursor cursor = null;
        List<ContactModel> modelsList = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            // query all contacts
            cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                modelsList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    //get the id
                    String contactId = cursor.getString(
                            cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    //get the name
                    String name = cursor.getString(
                            cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    //whether the contact has a phone number
                    int phoneCount = Integer
                            .parseInt(cursor
                                    .getString(cursor
                                            .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                    // HAS_PHONE_NUMBER is read as text and parsed, so a non-numeric value throws
                    // and lands in the catch with a partial list.
                    if (phoneCount > 0) {
                        //get the phone num
                        phones = resolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                                null, null);
                        // stop reading contacts when the phone query fails
                        if (phones == null) {
                            // Leaves the list holding the contacts read so far.
                            break;
                        }
                        while (phones.moveToNext()) {
                            //get the field Name for index
                            int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            //get the phoneNum
                            String phoneNumber = phones.getString(index);
                            ContactModel model = new ContactModel();
                            model.name = name;
                            // Strips spaces so that "138 0000 0000" is stored as "13800000000",
                            // which the MD5 lookups depend on.
                            model.phone = phoneNumber.replace(" ", "");
                            modelsList.add(model);
                        }

                        // Closed per contact, because the variable is reassigned on the next
                        // iteration; the finally block only reaches the last one.
                        phones.close();
                    }
                }
            } else {
                modelsList = new ArrayList<>();
            }
        } catch (Exception error) {
            // Keeps any models already added rather than discarding them.
            if (modelsList == null) {
                modelsList = new ArrayList<>();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (phones != null) {
                phones.close();
            }
        }

        return modelsList;
    }

    /**
     * Emits the cached result when it is already loaded, and otherwise queries on Schedulers.io.
     * The map step builds a comma-joined phone string with a trailing comma, for example
     * "111,222,", stores both the list and the string in the shared result, and the completion
     * marks it loaded.
     */
    public Observable<ContactsResult> getContacts(final Context context) {
        return (mHasLoaded
                ? Observable.just(mContactsResult)
                : Observable.create(new Observable.OnSubscribe<List<ContactModel>>() {
            @Override
            public void call(Subscriber<? super List<ContactModel>> subscriber) {
                subscriber.onNext(getContactInfos(context));
                subscriber.onCompleted();
            }
        }).map(new Func1<List<ContactModel>, ContactsResult>() {
            @Override
            public ContactsResult call(List<ContactModel> contactModels) {
                StringBuilder builder = new StringBuilder();

                for (ContactModel model : contactModels) {
                    builder.append(model.phone);
                    builder.append(",");
                }

                mContactsResult.setContactModels(contactModels);
                mContactsResult.setContactString(builder.toString());
                return mContactsResult;
            }
        }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                mHasLoaded = true;
            }
        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
