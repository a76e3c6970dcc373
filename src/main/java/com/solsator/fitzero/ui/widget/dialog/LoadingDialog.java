package com.solsator.fitzero.ui.widget.dialog;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The older screens' handle on the loading dialog: one shared instance that shows, closes and
 * turns into an error the dialog of ui.module.basic.loading.LoadingDialog.
 */
public final class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private WeakReference<Context> mContext = new WeakReference<>(null);

    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    /**
     * Shows a dialog that blocks the screen until it is dismissed.
     */
    public void show(Context context) {
        show(context, false);
    }

    /**
     * @param cancelable whether back or a touch outside may close it
     */
    public void show(Context context, boolean cancelable) {
        mContext = new WeakReference<>(context);
        if (cancelable) {
            com.solsator.fitzero.ui.module.basic.loading.LoadingDialog.showLoadingNotBlock(context);
        } else {
            com.solsator.fitzero.ui.module.basic.loading.LoadingDialog.showLoading(context);
        }
    }

    public boolean isShowing() {
        return com.solsator.fitzero.ui.module.basic.loading.LoadingDialog.showing();
    }

    public void dismiss() {
        com.solsator.fitzero.ui.module.basic.loading.LoadingDialog.close();
    }

    /**
     * Shows the failure state over the context of the last show; it closes itself.
     */
    public void showError() {
        Context context = mContext.get();
        if (context != null) {
            com.solsator.fitzero.ui.module.basic.loading.LoadingDialog.showFailure(context);
        }
    }

    public void dismissError() {
        dismiss();
    }
}
