/*
 * A generic wrapper that exposes one data payload; the no-argument constructor leaves it null.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class Response<T> implements Serializable {
    private T data;

    public Response() {
    }

    public T getData() {
        return this.data;
    }
}
