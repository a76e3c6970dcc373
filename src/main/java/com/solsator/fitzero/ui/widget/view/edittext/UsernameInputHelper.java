package com.solsator.fitzero.ui.widget.view.edittext;

import android.widget.EditText;

/**
 * Sets up the nickname field of the first-run profile screen with the nickname limit.
 */
public class UsernameInputHelper {

    private UsernameInputHelper() {
    }

    public static void setup(EditText usernameEdit) {
        EditTextLimiter.limit(usernameEdit);
    }
}
