/*
 * Event carrying one success flag for a login attempt.
 */
package com.solsator.fitzero.bean.event;

public class WeixinLoginEvent {
    public boolean isSuccess;

    public WeixinLoginEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
