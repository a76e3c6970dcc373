package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.solsator.fitzero.data.bean.vo.ContactModel;
import com.solsator.fitzero.common.util.api.ContactsUtils;

import java.util.List;

// 读取通讯录，再查询其中已注册的用户
class ContactsFragment$2 extends AsyncTask<Object, Void, List<ContactModel>> {
    final ContactsFragment contactsFragment;
    private final Context context;

    ContactsFragment$2(ContactsFragment contactsFragment) {
        super();
        this.contactsFragment = contactsFragment;
        this.context = contactsFragment.getActivity().getApplicationContext();
    }

    @Override
    protected List<ContactModel> doInBackground(Object... params) {
        return isCancelled() ? null : ContactsUtils.getContactInfos(context);
    }

    @Override
    protected void onPostExecute(List<ContactModel> contacts) {
        // The view may be gone by the time the contacts are read, in which case nothing is shown.
        if (contactsFragment.mListView == null) {
            return;
        }
        contactsFragment.adapter.setContacts(contacts);
        if (contacts == null || contacts.isEmpty()) {
            contactsFragment.showEmptyView();
            contactsFragment.mListView.onRefreshComplete();
        } else {
            contactsFragment.requestUsersByPhones(contacts);
        }
    }
}
