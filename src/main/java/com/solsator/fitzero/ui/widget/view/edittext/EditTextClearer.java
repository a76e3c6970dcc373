package com.solsator.fitzero.ui.widget.view.edittext;

import android.view.View;
import android.widget.EditText;

/**
 * The clear button of the older profile editor, as ClearButtonBinder binds it.
 */
public class EditTextClearer {

    private EditTextClearer() {
    }

    public static void bind(EditText editText, View clearButton) {
        ClearButtonBinder.bind(editText, clearButton);
    }
}
