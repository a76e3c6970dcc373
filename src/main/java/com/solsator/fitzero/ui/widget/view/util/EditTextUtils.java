package com.solsator.fitzero.ui.widget.view.util;

import android.widget.EditText;

import com.solsator.fitzero.ui.widget.view.edittext.EditTextLimiter;

/**
 * Edit text helpers of the comment inputs.
 */
public class EditTextUtils {

    private EditTextUtils() {
    }

    public static void setMaxLength(EditText editText, int maxLength) {
        EditTextLimiter.limitLength(editText, maxLength);
    }
}
