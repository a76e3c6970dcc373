package com.solsator.fitzero.ui.fragment;

import android.os.AsyncTask;

import com.solsator.fitzero.bean.UserRecommendedResult;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;

// 通讯录手机号查询到的推荐用户的回调
class ContactsFragment$3 extends ApiCallback {
    final ContactsFragment contactsFragment;

    ContactsFragment$3(ContactsFragment contactsFragment) {
        super();
        this.contactsFragment = contactsFragment;
    }

    @Override
    public void onSuccess(Object data) {
        showRecommendedUsers((ArrayList<UserRecommendedResult>) data);
    }

    public void showRecommendedUsers(final ArrayList<UserRecommendedResult> data) {
        // The view may be gone by the time the response arrives, in which case nothing is shown.
        if (contactsFragment.mListView == null) {
            return;
        }
        // doInBackground does no work. The task only orders setUsers in onPreExecute before the
        // list-or-empty switch, and lets onDestroyView cancel it.
        contactsFragment.recommendTask = new AsyncTask<Object, Object, Object>() {
            @Override
            protected void onPreExecute() {
                contactsFragment.adapter.setUsers(data);
            }

            @Override
            protected Object doInBackground(Object... params) {
                return "";
            }

            @Override
            protected void onPostExecute(Object s) {
                // The count includes header rows, so any user or contact shows the list.
                if (contactsFragment.adapter.getCount() > 0) {
                    contactsFragment.showListView();
                } else {
                    contactsFragment.showEmptyView();
                }
                contactsFragment.mListView.onRefreshComplete();
            }
        };

        AsyncTask task = contactsFragment.recommendTask;
        Object[] params = {""};
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    @Override
    public void onFailure(ApiException e) {

        // The refresh indicator is stopped on failure too, unless the view is already unbound.
        super.onFailure(e);
        if (contactsFragment.mListView != null) {
            contactsFragment.mListView.onRefreshComplete();
        }

    }
}
