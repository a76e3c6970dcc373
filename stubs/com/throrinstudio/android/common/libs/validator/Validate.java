// Stand-in for com.throrinstudio.android.common.libs.validator.Validate (Android form validator
// library, not served): a field and its rules; it is valid when every rule accepts its text,
// else the first failing rule's message is set as the field's error.
package com.throrinstudio.android.common.libs.validator;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Validate {

    private final TextView mSource;
    private final List<AbstractValidator> mValidators = new ArrayList<>();

    public Validate(TextView source) {
        mSource = source;
    }

    public void addValidator(AbstractValidator validator) {
        mValidators.add(validator);
    }

    boolean isValid() {
        String value = mSource.getText().toString();
        for (AbstractValidator validator : mValidators) {
            boolean valid;
            try {
                valid = validator.isValid(value);
            } catch (ValidatorException e) {
                valid = false;
            }
            if (!valid) {
                mSource.setError(validator.getMessage());
                return false;
            }
        }
        mSource.setError(null);
        return true;
    }
}
