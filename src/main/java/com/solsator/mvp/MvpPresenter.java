package com.solsator.mvp;

import android.support.annotation.UiThread;

@UiThread
public interface MvpPresenter<V extends MvpView> {

    /**
     * 将 {@link MvpView} 绑定到
     * {@link MvpPresenter}。
     *
     * @param view {@link MvpView} 实例。
     */
    void attachView(V view);

    /**
     * 解绑 {@link MvpView}
     * 和 {@link MvpPresenter}
     * 的绑定关系。
     */
    void detachView();

}
