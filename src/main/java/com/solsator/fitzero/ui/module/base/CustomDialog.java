package com.solsator.fitzero.ui.module.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.solsator.fitzero.R;

/**
 * The app's plain dialog: no title, a transparent window around the content the subclass or
 * caller sets, an optional fixed width, and one listener that the dialog's buttons report to
 * with a DialogInterface.BUTTON_* code. initView runs once the content is in place.
 */
public class CustomDialog extends Dialog {

    protected CustomDialogButtonListener listener;
    private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWidth();
        initView();
    }

    /**
     * Subclasses look up their views here.
     */
    protected void initView() {
    }

    /**
     * @param width the window's width in pixels
     */
    public void setWidth(int width) {
        mWidth = width;
        applyWidth();
    }

    private void applyWidth() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(mWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setWindowBackground(Drawable drawable) {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(drawable);
        }
    }

    public void setOnDialogButtonClickListener(CustomDialogButtonListener listener) {
        this.listener = listener;
    }

    public interface CustomDialogButtonListener {
        /**
         * @param which DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or a code of the dialog's own
         */
        void onClick(CustomDialog dialog, int which);
    }
}
