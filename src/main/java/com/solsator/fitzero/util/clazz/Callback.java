/*
 * Generic single-method callback that receives one value of type T.
 */
package com.solsator.fitzero.util.clazz;

/**
 * 回调
 */
public interface Callback<T>{
    void call(T t);
}
