/*
 * UI-thread contract to show and dismiss a loading indicator and report errors.
 */
package com.solsator.mvp;

import android.support.annotation.UiThread;

@UiThread
public interface LoadView extends MvpView {

    void showLoading();

    void dismissLoading();

    void error(Throwable throwable);

}
