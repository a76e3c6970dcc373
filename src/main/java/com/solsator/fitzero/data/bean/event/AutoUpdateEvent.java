/*
 * Event holding a single integer position, fixed at construction.
 */
package com.solsator.fitzero.data.bean.event;

public class AutoUpdateEvent {
    public int position;

    public AutoUpdateEvent(int position) {
        this.position = position;
    }
}
