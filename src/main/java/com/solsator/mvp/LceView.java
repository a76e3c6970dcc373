/*
 * UI-thread view contract to show content, an empty state, an error, or loading with its refresh
 * flag.
 */
package com.solsator.mvp;

import android.support.annotation.UiThread;

@UiThread
public interface LceView<M> extends MvpView {

    void showContent(M model);

    void showEmpty();

    void showError(Throwable e);

    void showLoading(boolean pullToRefresh);

    void dismissLoading(boolean pullToRefresh);

}
