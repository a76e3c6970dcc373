/*
 * Shows toasts through one shared Toast instance, always on the main thread, and maps Volley
 * errors to message strings. Errors that should stay silent return before anything is shown.
 */
package com.solsator.fitzero.util;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.io.net.base.volley.RefreshError;

/**
 * Toast工具类
 *
 */
public class ToastUtils {

    /**
     * Created on first use with the application context and then reused for every message.
     */
    private static Toast sToast;

    /**
    * 复用同一个Toast实例
    */
    @SuppressLint("ShowToast")
    public static Toast getToast(String text) {
        if(sToast == null) {
            sToast = Toast.makeText(AppConfig.getContext(), text, Toast.LENGTH_SHORT);
        } else {
            // Reusing the instance and changing its text makes a new message replace the visible
            // one instead of queueing another toast.
            sToast.setText(text);
        }
        return sToast;
    }

    public static void showToast(int resId) {
        showToast(AppConfig.getString(resId));
    }

    public static void showToast(final String text) {
        // Posting to the main thread lets showToast be called from any thread.
        HandlerUtils.mainThreadPost(new Runnable() {
            @Override
            public void run() {
                getToast(text).show();
            }
        });
    }

    public static void showNetworkError(VolleyError error, String _tag) {
        // No connection and parse errors show nothing; a RefreshError shows the no-connection
        // string and every other error shows the default network string.
        if(error instanceof NoConnectionError) {
            return;
        }

        int resId = R.string.net_status_error_default;
        if(error instanceof ParseError) { //解析错误不用提醒
            return;
        } else if (error instanceof RefreshError) {
            resId = R.string.net_status_error_no_connection;
        }

        showToast(resId);
    }

    /**
     * Has an empty body, so calls show nothing.
     */
    public static void showDebugToast(String text) {
    }
}
