/*
 * Carries a single integer position, set once by the constructor.
 */
package com.solsator.fitzero.bean.event;

public class AutoUpdateEvent {

    public int position;

    public AutoUpdateEvent(int position) {
        this.position = position;
    }
}
