/*
 * Event with one boolean flag, isNetworkChanged, fixed at construction.
 */
package com.solsator.fitzero.data.bean.event;

public class NetworkEvent {
    public boolean isNetworkChanged;

    public NetworkEvent(boolean isNetworkChanged) {
        this.isNetworkChanged = isNetworkChanged;
    }
}
