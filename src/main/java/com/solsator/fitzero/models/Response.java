/*
 * Wraps one payload of type T, and nothing in the class sets data.
 */
package com.solsator.fitzero.models;

public class Response<T> {

    private T data;

    public T getData() {
        return data;
    }
}
