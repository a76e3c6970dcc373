// Stand-in for com.throrinstudio.android.common.libs.validator.AbstractValidator (Android form
// validator library, not served): one rule for a field's text, with the message shown when the
// text breaks it.
package com.throrinstudio.android.common.libs.validator;

import android.content.Context;

public abstract class AbstractValidator {

    private final String mMessage;

    public AbstractValidator(Context context, String message) {
        mMessage = message;
    }

    public AbstractValidator(Context context, int messageResId) {
        this(context, context.getString(messageResId));
    }

    public abstract boolean isValid(String value) throws ValidatorException;

    public String getMessage() {
        return mMessage;
    }
}
