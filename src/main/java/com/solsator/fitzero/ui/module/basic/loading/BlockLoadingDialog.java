/*
 * Keeps one app-wide blocking, indeterminate progress dialog in a static field, and shows result
 * messages as toasts. Every public call first dismisses and forgets the current dialog, so a new
 * loading, success or failure call replaces it. Exceptions while creating, showing or dismissing
 * the dialog are swallowed.
 */
package com.solsator.fitzero.ui.module.basic.loading;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.solsator.fitzero.common.util.api.ToastUtils;

public final class BlockLoadingDialog {

    private BlockLoadingDialog() {

    }

    /**
     * The only tracked dialog; null when none is shown. It keeps the Context it was built with
     * until reset.
     */
    private static ProgressDialog sProgressDialog;

    public static void showLoading(Context context, @StringRes int messageResId) {
        if (context != null) {
            showLoading(context, context.getString(messageResId));
        }
    }

    public static void showLoading(Context context, String message) {

        // Reset happens before the argument check, so a null context or empty message still closes
        // the previous dialog.
        resetDialog();

        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }

        try {
            sProgressDialog = new ProgressDialog(context);
            // Back and outside taps cannot close it; only a later call on this class does.
            sProgressDialog.setCancelable(false);
            sProgressDialog.setCanceledOnTouchOutside(false);
            sProgressDialog.setIndeterminate(true);
            sProgressDialog.setMessage(message);
            sProgressDialog.show();
        } catch (Exception e) {

        }
    }

    public static void showSuccess(String message) {
        resetDialog();

        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    public static void showSuccess(@StringRes int messageResId) {
        // Unlike the String overload, this one does no empty check before the toast.
        resetDialog();
        ToastUtils.showToast(messageResId);
    }

    public static void showFailure(String message) {
        resetDialog();

        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    public static void showFailure(@StringRes int messageResId) {
        resetDialog();
        ToastUtils.showToast(messageResId);
    }

    public static void dismissDialog() {
        resetDialog();
    }

    private static void resetDialog() {
        try {
            if (sProgressDialog != null && sProgressDialog.isShowing()) {
                sProgressDialog.dismiss();
            }
            sProgressDialog = null;
        } catch (Exception e) {

        }
    }

}
