package com.solsator.fitzero.ui.explore.contract;

import com.solsator.fitzero.data.bean.model.UserResult;

import java.util.List;

/**
 * A paged list of users: the first page, a refresh, and the next pages.
 */
public interface UserListContract {

    interface UserListView {
        void showUsers(List<UserResult> data);

        void appendUsers(List<UserResult> data);

        void refreshUsers(List<UserResult> data);

        void showError(Throwable throwable);

        void showLoadMoreError(Throwable throwable);

        void showRefreshError(Throwable throwable);
    }
}
