// Stand-in for com.throrinstudio.android.common.libs.validator.ValidatorException (Android form
// validator library, not served): a validator that could not check its value.
package com.throrinstudio.android.common.libs.validator;

public class ValidatorException extends Exception {
}
