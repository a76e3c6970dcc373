/*
 * Asks for the READ_CONTACTS permission and loads contacts, reporting each outcome to the attached
 * view. attachView must run before any other call, because it creates the RxPermissions helper
 * that every permission call uses; detachView clears the view, the helper and the activity. Both
 * the request and the load start from the same permission observable. Each callback checks mView
 * for null, so a result that arrives after detach is dropped instead of throwing.
 */
package com.solsator.fitzero.ui.module.basic.contact;

import android.Manifest;
import android.app.Activity;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.ContactsUtils;
import com.solsator.fitzero.common.util.RxPermissionsUtil;
import com.solsator.fitzero.data.bean.model.ContactsResult;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.functions.Func1;

public class ContactsPresenter implements ContactsContract.Presenter<ContactsContract.View> {

    private ContactsContract.View mView;
    private RxPermissions mRxPermissions;
    private Activity mActivity;

    /**
     * The activity is kept so that attachView can build the permission helper from it and
     * loadContacts can pass it to the contacts reader.
     */
    public ContactsPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean isGrantedContactsPermission() {
        // Checks the current grant state without prompting; mRxPermissions is null until
        // attachView has run.
        return mRxPermissions.isGranted(Manifest.permission.READ_CONTACTS);
    }

    @Override
    public void grantedContactsPermission() {
        // Only reports the grant result, with needFetchData set to true, and loads no data.
        getRequestReadContactsObservable().subscribe(new ActionOnSubscriber<Boolean>() {
            @Override
            protected void success(Boolean granted) {
                if (mView != null) {
                    mView.onGrantedContactsPermission(granted, true);
                }
            }
        });
    }

    @Override
    public void loadContacts() {
        // The view first gets the grant result with needFetchData false, then the contacts. A
        // denied request emits null instead of an error, so onLoadContactsSuccess is called with
        // null and the view must handle that case.
        getRequestReadContactsObservable()
                .flatMap(new Func1<Boolean, Observable<ContactsResult>>() {
                    @Override
                    public Observable<ContactsResult> call(Boolean granted) {
                        if (mView != null) {
                            mView.onGrantedContactsPermission(granted, false);
                        }

                        return granted ? ContactsUtils.getInstance().getContacts(mActivity) : Observable.just(null);
                    }
                })
                .compose(RxSchedulers.<ContactsResult>applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<ContactsResult>() {
                    @Override
                    protected void success(ContactsResult contactsResult) {
                        if (mView != null) {
                            mView.onLoadContactsSuccess(contactsResult);
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        // The base handler runs first, then the view is told of the failure.
                        super.error(e);
                        if (mView != null) {
                            mView.onLoadContactsFailed(e);
                        }
                    }
                });
    }

    private Observable<Boolean> getRequestReadContactsObservable() {
        return mRxPermissions.request(Manifest.permission.READ_CONTACTS);
    }

    @Override
    public void attachView(ContactsContract.View view) {
        mView = view;
        // A new helper is built on every attach, so re-attaching replaces the old one.
        mRxPermissions = RxPermissionsUtil.newInstance(mActivity);
    }

    @Override
    public void detachView() {
        // All three references are released, so the view and activity are not held after detach.
        mView = null;
        mRxPermissions = null;
        mActivity = null;
    }

}
