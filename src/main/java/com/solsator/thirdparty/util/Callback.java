/*
 * Single-method callback that receives one result value of type T.
 */
package com.solsator.thirdparty.util;

public interface Callback<T> {

    void call(T t);
}
