/*
 * A Volley NetworkError subtype that adds no state, with or without a wrapped cause.
 */
package com.solsator.fitzero.io.net.base.volley;

import com.android.volley.NetworkError;

public class RefreshError extends NetworkError {

    public RefreshError() {
    }

    public RefreshError(Throwable cause) {
        super(cause);
    }

}
