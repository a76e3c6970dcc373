/*
 * Shows short toasts from plain text, string resources or network errors, all through one
 * application context that init stores in a static field. init must run before any other call,
 * since every path that shows or builds a toast reads sContext. Text toasts are created inside a
 * Runnable handed to HandlerUtils.mainThreadPost. The network-error helpers pick a message and
 * then go through the same showToast path.
 */
package com.solsator.fitzero.common.util.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.network.utils.RequestErrorMessageUtils;
import com.solsator.fitzero.io.net.base.volley.RefreshError;
import com.solsator.fitzero.util.HandlerUtils;

public final class ToastUtils {

    private ToastUtils() {

    }

    private static Context sContext;

    @SuppressLint("ShowToast")
    public static void init(Context context) {
        // Keeping only the application context means the static field never holds the
        // shorter-lived context that was passed in.
        sContext = context.getApplicationContext();
    }

    public static void showToast(@StringRes int textId){
        showToast(sContext.getString(textId));
    }

    public static void showToast(final String text) {
        HandlerUtils.mainThreadPost(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showNetworkError() {
        showNetworkError("");
    }

    public static void showNetworkError(Throwable throwable) {
        showNetworkError(RequestErrorMessageUtils.getMessage(sContext, throwable));
    }

    public static void showNetworkError(String errorMsg) {
        // Null or empty text, including the empty string from the no-argument overload, falls back
        // to the default network error resource.
        if (TextUtils.isEmpty(errorMsg)) {
            showToast(R.string.net_status_error_default);
        } else {
            showToast(errorMsg);
        }
    }

    /**
     * One toast is cached and reused: later getToast calls change its text instead of creating a
     * new toast, and the toast is returned without being shown.
     */
    private static Toast sToast;

    @SuppressLint("ShowToast")
    public static Toast getToast(String text) {
        if (sToast == null) {
            sToast = Toast.makeText(sContext, text, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(text);
        }
        return sToast;
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void show(@StringRes int textId) {
        showToast(textId);
    }

    public static void showResource(@StringRes int textId) {
        showToast(textId);
    }

    public static void showError() {
        showToast(R.string.net_status_error_default);
    }

    public static void showDebugToast(String text) {
    }

    public static void showNetworkError(VolleyError error, String tag) {
        // No-connection and parse errors show nothing; a RefreshError shows the no-connection
        // message, and every other error shows the default one.
        if (error instanceof NoConnectionError || error instanceof ParseError) {
            return;
        }
        showToast(error instanceof RefreshError ? R.string.net_status_error_no_connection : R.string.net_status_error_default);
    }
}
