/*
 * Shows a plain alert guiding the user to follow the app's WeChat account, with one OK button.
 * showDialog is the entry point and adds it under a fixed tag.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.solsator.fitzero.R;

/**
 * The guide to follow the app's WeChat account.
 */
public class WechatGuideDialogFragment extends DialogFragment {

    /**
     * The tag under which the fragment manager holds the dialog.
     */
    private static final String TAG = "WechatGuideDialogFragment";

    public static void showDialog(FragmentManager fragmentManager) {
        new WechatGuideDialogFragment().show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has a null listener, so tapping it only dismisses the dialog and does
        // nothing else.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.wechat_guide_title)
                .setMessage(R.string.wechat_guide_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
