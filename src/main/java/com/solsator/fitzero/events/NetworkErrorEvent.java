package com.solsator.fitzero.events;

/**
 * A request of a screen failed; the error tells why.
 */
public class NetworkErrorEvent {

    public final Throwable throwable;

    public NetworkErrorEvent(Throwable throwable) {
        this.throwable = throwable;
    }
}
