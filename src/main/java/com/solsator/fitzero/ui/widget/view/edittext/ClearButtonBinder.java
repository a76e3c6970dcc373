/*
 * Keeps a clear button's visibility in step with its field: bind sets it at once, then again after
 * every text change and every focus change, each time through update. The button is made INVISIBLE
 * rather than GONE, so it keeps its space in the layout.
 */
package com.solsator.fitzero.ui.widget.view.edittext;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Shows a field's clear button only while the field has focus and text. The screen handles the
 * button's click itself.
 */
public class ClearButtonBinder {

    private ClearButtonBinder() {
    }

    public static void bind(final EditText editText, final View clearButton) {
        // Sets the starting state, since the field may already hold text or focus before either
        // listener fires.
        update(editText, clearButton);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update(editText, clearButton);
            }
        });
        // A view holds only one focus listener, so the one already set is kept and called first;
        // replacing it outright would silence it.
        final View.OnFocusChangeListener previous = editText.getOnFocusChangeListener();
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (previous != null) {
                    previous.onFocusChange(v, hasFocus);
                }
                update(editText, clearButton);
            }
        });
    }

    static void update(EditText editText, View clearButton) {
        boolean show = editText.hasFocus() && !TextUtils.isEmpty(editText.getText());
        clearButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
