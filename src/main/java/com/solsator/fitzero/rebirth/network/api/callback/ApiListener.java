package com.solsator.fitzero.rebirth.network.api.callback;

/**
 * The callback of a call under the name the profile screens give it.
 */
public abstract class ApiListener<T> extends ApiCallback<T> {
}
