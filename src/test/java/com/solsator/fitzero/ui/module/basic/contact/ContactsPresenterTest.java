/*
 * Checks that ContactsPresenter reports a refused contacts permission to its view and hands over
 * no contacts. The setup swaps the IO and main-thread schedulers for an immediate one, then builds
 * an activity and a presenter with a recording view attached. The test starts a load, answers any
 * permission request with a denial, and compares the recorded callbacks in order. The scheduler
 * hooks are global, so tearDown must undo them after every test.
 */
package com.solsator.fitzero.ui.module.basic.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.solsator.fitzero.common.util.api.ContactsUtils;
import com.solsator.fitzero.data.bean.model.ContactsResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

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
 * the view hears "not granted" and gets no contacts (ContactsUtilsTest reads them with it).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsPresenterTest {

    /**
     * Each view callback appends one entry here, so the test can check both which callbacks came
     * and in what order.
     */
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
            // Kept so the test can check what the success callback carried, which may be null.
            loaded = contactsResult;
        }
        @Override public void onLoadContactsFailed(Throwable e) { calls.add("failed"); }
    };

    @Before
    public void setUp() {
        // With every Rx scheduler made immediate, work the presenter puts on IO or the main thread
        // runs on the test thread, so its callbacks are recorded before the assertions run.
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
        // The hooks outlive this test, so they are reset here to keep later tests in the same
        // process on the real schedulers.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
    }

    @Test
    public void deniedPermissionGivesNoContacts() {
        presenter.loadContacts();
        // The system asks the user, who says no.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // If no request was started, nothing is fed back and the permission stays ungranted, so
        // the same callbacks are expected.
        if (asked != null) {
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_CONTACTS})
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        }

        // The denial comes first, then a success callback that carries null.
        assertEquals("[granted=false fetch=false, success]", calls.toString());
        assertNull(loaded);
    }
}
