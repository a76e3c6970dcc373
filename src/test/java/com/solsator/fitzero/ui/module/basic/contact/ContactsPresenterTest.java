package com.solsator.fitzero.ui.module.basic.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import com.solsator.fitzero.common.util.api.ContactsUtils;
import com.solsator.fitzero.data.bean.model.ContactsResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The contacts screen asks for the address book through ContactsPresenter: without the permission
 * the view hears "not granted" and gets no contacts; with it, one row per phone number.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsPresenterTest {

    private final List<String> calls = new ArrayList<>();
    private ContactsResult loaded;
    private ContactsPresenter presenter;
    private Activity activity;

    private final ContactsContract.View view = new ContactsContract.View() {
        @Override public void onGrantedContactsPermission(boolean granted, boolean needFetchData) {
            calls.add("granted=" + granted + " fetch=" + needFetchData);
        }
        @Override public void onLoadContactsSuccess(ContactsResult contactsResult) {
            calls.add("success");
            loaded = contactsResult;
        }
        @Override public void onLoadContactsFailed(Throwable e) { calls.add("failed"); }
    };

    @Before
    public void setUp() {
        final Scheduler immediate = Schedulers.immediate();
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override public Scheduler call(Scheduler scheduler) { return immediate; }
        });
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override public Scheduler getMainThreadScheduler() { return immediate; }
        });
        ContactsUtils.flush();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new ContactsPresenter(activity);
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
    }

    /** One contact, Ann, with one number. */
    private static class AddressBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[]{Phone.NUMBER});
                phones.addRow(new Object[]{"138 0000 0000"});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
            contacts.addRow(new Object[]{"1", "Ann", "1"});
            return contacts;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void deniedPermissionGivesNoContacts() {
        presenter.loadContacts();
        // The system asks the user, who says no.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        if (asked != null) {
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_CONTACTS})
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        }

        assertEquals("[granted=false fetch=false, success]", calls.toString());
        assertNull(loaded);
    }

    @Test
    public void grantedPermissionReadsOneRowPerNumber() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, new AddressBook());

        presenter.loadContacts();

        assertEquals("[granted=true fetch=false, success]", calls.toString());
        assertEquals(1, loaded.getContactModels().size());
        assertEquals("Ann", loaded.getContactModels().get(0).name);
        assertEquals("13800000000,", loaded.getContactString());
    }
}
