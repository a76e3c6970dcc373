package com.solsator.fitzero.rebirth.network.api.callback;

/**
 * A failed call; the cause is the error the request ended with.
 */
public class ApiException extends Exception {

    public ApiException(Throwable cause) {
        super(cause);
    }
}
