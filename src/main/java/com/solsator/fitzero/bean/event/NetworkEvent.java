/*
 * Carries one boolean recording whether the network state changed.
 */
package com.solsator.fitzero.bean.event;

public class NetworkEvent {
    public boolean isNetworkChanged;

    public NetworkEvent(boolean isNetworkChanged) {
        this.isNetworkChanged = isNetworkChanged;
    }
}
