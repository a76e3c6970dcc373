/*
 * Has no fields; receiving an instance is the whole signal.
 */
package com.solsator.fitzero.bean.event;

public class LoadPushMessage {}
