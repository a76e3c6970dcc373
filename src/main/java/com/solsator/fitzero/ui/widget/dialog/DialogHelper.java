package com.solsator.fitzero.ui.widget.dialog;

import android.content.Context;

import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;

/**
 * The older screens' names for the blocking progress dialog: a message while work runs, then a
 * toast with the outcome. The one dialog is BlockLoadingDialog's.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void show(Context context, String message) {
        BlockLoadingDialog.showLoading(context, message);
    }

    public static void showProgress(Context context, String message) {
        BlockLoadingDialog.showLoading(context, message);
    }

    public static void showLoading(Context context, String message) {
        BlockLoadingDialog.showLoading(context, message);
    }

    public static void showLoadingDialog(Context context, String message) {
        BlockLoadingDialog.showLoading(context, message);
    }

    public static void showSuccess(String message) {
        BlockLoadingDialog.showSuccess(message);
    }

    public static void showFailure(String message) {
        BlockLoadingDialog.showFailure(message);
    }

    public static void showError(String message) {
        BlockLoadingDialog.showFailure(message);
    }

    public static void showErrorDialog(String message) {
        BlockLoadingDialog.showFailure(message);
    }

    public static void dismiss() {
        BlockLoadingDialog.dismissDialog();
    }

    public static void dismissDialog() {
        BlockLoadingDialog.dismissDialog();
    }

    /**
     * Closes the dialog and shows the message, if any, as the outcome.
     */
    public static void dismiss(String message) {
        BlockLoadingDialog.showSuccess(message);
    }
}
