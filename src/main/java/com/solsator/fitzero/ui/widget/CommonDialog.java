package com.solsator.fitzero.ui.widget;

import android.content.Context;

import com.solsator.fitzero.ui.module.base.CustomDialog;

/**
 * The older screens' plain dialog: a button tap closes it and tells the listener which button
 * (DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or a code of the dialog's own).
 */
public class CommonDialog extends CustomDialog {

    public interface OnButtonClickListener {
        void onClick(CommonDialog dialog, int which);
    }

    private OnButtonClickListener mOnButtonClickListener;

    public CommonDialog(Context context) {
        super(context);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    protected void onButtonClick(int which) {
        dismiss();
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onClick(this, which);
        }
    }
}
