package com.solsator.mvp;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter that holds its view and the subscriptions of its requests. attachView gives a fresh
 * CompositeSubscription; detachView drops the view and unsubscribes everything added meanwhile.
 */
public abstract class RxMvpPresenter<V extends MvpView> implements MvpPresenter<V> {

    protected CompositeSubscription mCompositeSubscription;

    private V mView;

    @Override
    public void attachView(V view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        mView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * The attached view, or null before attachView and after detachView.
     */
    public V getMvpView() {
        return mView;
    }
}
