/*
 * Declares the contract between a contacts screen and its presenter: the presenter asks for the
 * contacts-read permission and loads contacts, and reports the grant result, the loaded data or
 * the failure back through the View callbacks.
 */
package com.solsator.fitzero.ui.module.basic.contact;

import com.solsator.fitzero.data.bean.model.ContactsResult;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

public interface ContactsContract {

    @SuppressWarnings("unused")
    interface View extends MvpView {

        /**
         * needFetchData is true when the report comes from a permission-only request and false
         * when it comes from within a load, where the contacts fetch already follows.
         */
        void onGrantedContactsPermission(boolean granted, boolean needFetchData);

        void onLoadContactsSuccess(ContactsResult contactsResult);

        void onLoadContactsFailed(Throwable e);

    }

    @SuppressWarnings("unused")
    interface Presenter<T extends View> extends MvpPresenter<T> {

        boolean isGrantedContactsPermission();

        void grantedContactsPermission();

        void loadContacts();

    }

}
