package com.solsator.fitzero.ui.widget.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.lang.ref.WeakReference;

/**
 * The one progress dialog the activities share: show puts a ProgressDialog over the given
 * activity, and the other calls act on that same dialog. hide fades it out, dismiss and cancel
 * close it at once.
 */
public final class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private WeakReference<FragmentManager> mFragmentManager = new WeakReference<>(null);

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only a FragmentActivity can hold the dialog; for any other context nothing is shown.
     */
    public void show(Context context) {
        if (!(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        mFragmentManager = new WeakReference<>(fm);
        ProgressDialog.showNewProgress(fm);
        fm.executePendingTransactions();
    }

    public boolean isShowing() {
        FragmentManager fm = mFragmentManager.get();
        return fm != null && ProgressDialog.isProgressShowing(fm);
    }

    public void hide() {
        FragmentManager fm = mFragmentManager.get();
        if (fm != null) {
            ProgressDialog.dismissProgress(fm, true);
        }
    }

    public void dismiss() {
        FragmentManager fm = mFragmentManager.get();
        if (fm != null) {
            ProgressDialog.dismissProgress(fm, false);
        }
    }

    public void cancel() {
        dismiss();
    }
}
