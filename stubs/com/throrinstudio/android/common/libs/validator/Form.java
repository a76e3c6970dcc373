// Stand-in for com.throrinstudio.android.common.libs.validator.Form (Android form validator
// library, not served): the fields of a form; validate() checks each one and is true only when
// all pass, the failing fields showing their errors.
package com.throrinstudio.android.common.libs.validator;

import java.util.ArrayList;
import java.util.List;

public class Form {

    private final List<Validate> mValidates = new ArrayList<>();

    public void addValidates(Validate validate) {
        mValidates.add(validate);
    }

    public boolean validate() {
        boolean valid = true;
        for (Validate validate : mValidates) {
            valid &= validate.isValid();
        }
        return valid;
    }
}
