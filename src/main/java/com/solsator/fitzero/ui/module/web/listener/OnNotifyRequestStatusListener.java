/*
 * Callback with one hook each for a request's success, error and loading states.
 */
package com.solsator.fitzero.ui.module.web.listener;

public interface OnNotifyRequestStatusListener {
    void success();
    void error();
    void loading();
}
