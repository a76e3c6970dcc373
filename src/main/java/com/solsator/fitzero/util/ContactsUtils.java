/*
 * Loads the device contacts on a background task and hands a non-empty result to the App
 * singleton. Lookups hash each contact's phone with MD5 and compare it with the given string, so
 * callers pass the phone already as lowercase MD5 hex. The static task field holds only the latest
 * load, and cancel() stops that load if it has not finished.
 */
package com.solsator.fitzero.util;

import android.content.Context;
import android.os.AsyncTask;

import com.solsator.fitzero.data.bean.vo.ContactModel;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.List;

public class ContactsUtils {

    private static AsyncTask mLoadContactsTask;

    public static void getContacts(final Context context) {
        if (context != null) {
            loadContacts(context);
        }
    }

    private static void loadContacts(final Context context) {
        mLoadContactsTask = new AsyncTask<Object, Void, List<ContactModel>>() {

            @Override
            protected List<ContactModel> doInBackground(Object... params) {
                // A load cancelled before it runs returns null, which onPostExecute ignores.
                if (!isCancelled() && context != null) {
                    return com.solsator.fitzero.common.util.api.ContactsUtils.getContactInfos(context);
                }

                return null;
            }


            @Override
            protected void onPostExecute(List<ContactModel> contacts) {
                super.onPostExecute(contacts);

                // A null or empty result leaves any previously stored contacts untouched.
                if (contacts != null && !contacts.isEmpty()) {
                    App.getInstance().setContactModels(contacts);
                }
            }
        };

        NBSAsyncTaskInstrumentation.execute(mLoadContactsTask);
    }

    public static String getContactName(List<ContactModel> contacts, String phone) {
        if (contacts != null) {
            for (ContactModel contact : contacts) {
                // A contact whose phone is null hashes to null and never matches. When several
                // contacts share a hash, the first one in list order wins.
                if (phone != null && phone.equals(CryptoUtils.encryptByMD5(contact.phone))) {
                    return contact.name;
                }
            }
        }

        return null;
    }

    public static boolean isMyContact(List<ContactModel> contacts, String phone) {
        if (contacts != null) {
            for (ContactModel contact : contacts) {
                if (phone != null && phone.equals(CryptoUtils.encryptByMD5(contact.phone))) {
                    return true;
                }
            }
        }

        return false;
    }

    public static void cancel() {
        if (mLoadContactsTask != null) {
            if (mLoadContactsTask.getStatus() != AsyncTask.Status.FINISHED) {
                mLoadContactsTask.cancel(true);
            }
        }
    }

    public static boolean isAvailablePhone(String phone) {
        // Rejects null, the empty string and the literal text "null"; a string of blanks passes.
        if (phone == null || phone.equals("null") || phone.isEmpty()) {
            return false;
        }

        return true;
    }

    public static String getReadableContact(List<ContactModel> contacts, String number) {
        String name = getContactName(contacts, number);
        return  name == null ? "" : name;
    }

}
