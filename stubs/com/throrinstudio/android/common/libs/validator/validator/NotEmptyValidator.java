// Stand-in for com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator
// (Android form validator library, not served): the text must not be empty.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;
import android.text.TextUtils;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class NotEmptyValidator extends AbstractValidator {

    public NotEmptyValidator(Context context, int messageResId) {
        super(context, messageResId);
    }

    @Override
    public boolean isValid(String value) {
        return !TextUtils.isEmpty(value);
    }
}
