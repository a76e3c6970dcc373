package com.solsator.fitzero.ui.explore.presenter;

import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.explore.contract.UserListContract;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads a user list page by page into its view; each list says how a page is fetched. The first
 * load may come from the cache, a refresh never does.
 */
public abstract class UserListDataSource {

    private UserListContract.UserListView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private int loadIndex;

    /**
     * loadIndex counts the loads since the first page (0); start is the number of users already
     * shown, where the page begins.
     */
    protected abstract Observable<List<UserResult>> requestUsers(boolean forceRefresh, int loadIndex, int start);

    public void attachView(UserListContract.UserListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void start() {
        loadIndex = 0;
        subscriptions.add(requestUsers(false, 0, 0).subscribe(new PageSubscriber() {
            @Override
            void onPage(List<UserResult> users) {
                view.showUsers(users);
            }

            @Override
            void onFailure(Throwable e) {
                view.showError(e);
            }
        }));
    }

    public void refresh() {
        loadIndex = 0;
        subscriptions.add(requestUsers(true, 0, 0).subscribe(new PageSubscriber() {
            @Override
            void onPage(List<UserResult> users) {
                view.refreshUsers(users);
            }

            @Override
            void onFailure(Throwable e) {
                view.showRefreshError(e);
            }
        }));
    }

    public void loadMore(int start) {
        subscriptions.add(requestUsers(true, ++loadIndex, start).subscribe(new PageSubscriber() {
            @Override
            void onPage(List<UserResult> users) {
                view.appendUsers(users);
            }

            @Override
            void onFailure(Throwable e) {
                view.showLoadMoreError(e);
            }
        }));
    }

    /**
     * Hands a page, or the failure, to the view while it is attached.
     */
    private abstract class PageSubscriber extends Subscriber<List<UserResult>> {
        abstract void onPage(List<UserResult> users);

        abstract void onFailure(Throwable e);

        @Override
        public void onNext(List<UserResult> users) {
            if (view != null) {
                onPage(users);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                onFailure(e);
            }
        }

        @Override
        public void onCompleted() {
        }
    }
}
