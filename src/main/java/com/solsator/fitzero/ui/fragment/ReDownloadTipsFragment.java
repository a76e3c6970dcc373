/*
 * Shows a one-time tip dialog and keeps a preference flag recording that it was shown. Callers can
 * read hasBeenShown() to decide whether to call show(). show() sets the flag when it queues the
 * dialog. Both of the dialog's buttons end in dismiss().
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ReDownloadTipsFragment extends DialogFragment {

    public static String reDownloadTipsShownKey = "re_download_tips_has_been_shown";
    private static final String TAG = "ReDownloadTipsFragment";

    public static boolean hasBeenShown() {
        // Reads false until show() has queued the dialog once.
        return PreferencesUtils.getBoolean(reDownloadTipsShownKey, false);
    }

    public static void show(FragmentManager manager) {
        if (manager.findFragmentByTag(TAG) == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            ReDownloadTipsFragment fragment = new ReDownloadTipsFragment();
            // The flag is written when the fragment is queued, not when the dialog appears or a
            // button is pressed.
            PreferencesUtils.putBoolean(reDownloadTipsShownKey, true);
            transaction.add(fragment, TAG);
            transaction.commitAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setContentView(R.layout.dialog_re_download_tips);
        // Binds to the dialog because its content view comes from the dialog, so the generated
        // binder finds both buttons there.
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    @OnClick(R.id.update_training_schedule)
    void updateTrainingSchedule() {
        // Closing the dialog is this handler's whole effect.
        dismiss();
    }

    @OnClick(R.id.finish)
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is torn down; the generated unbind holds no references.
        ButterKnife.unbind(this);
    }
}
