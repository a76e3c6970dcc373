/*
 * One-method callback that delivers a result of type T and returns nothing.
 */
package com.solsator.fitzero.common.util.biz;

public interface Callback<T> {
  //没有返回值的回调
  void call(T result);
}
