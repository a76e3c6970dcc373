package com.solsator.fitzero.ui.widget.view.edittext;

import android.widget.EditText;

/**
 * The nickname limit of the profile editor, as EditTextLimiter.limit applies it.
 */
public class EditTextInputFilter {

    private EditTextInputFilter() {
    }

    public static void apply(EditText editText) {
        EditTextLimiter.limit(editText);
    }
}
