/*
 * Shows a dialog built from the dialog_get_score layout, whose close icon dismisses it. show adds
 * at most one copy, keyed by the class name.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * <p/>Dialog showing {@code R.layout.dialog_get_score}.
 * @see #show(FragmentManager)
 */
@NBSInstrumented
public class GetScoreFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = GetScoreFragment.class.getName();

    public GetScoreFragment() {
    }

    public static void show(FragmentManager fragmentManager) {
        // A fragment already under TAG means the dialog is up or pending, so repeated calls add no
        // second copy.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(new GetScoreFragment(), TAG);
            // commitAllowingStateLoss lets this run after the activity saved its state, at the
            // cost that the dialog may be gone after a restore.
            ft.commitAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CustomDialog mCustomDialog = new CustomDialog(getActivity());
        mCustomDialog.setContentView(R.layout.dialog_get_score);
        // The close icon is the only view given this listener, so onClick handles just that id.
        mCustomDialog.findViewById(R.id.iv_close).setOnClickListener(this);
        return mCustomDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
