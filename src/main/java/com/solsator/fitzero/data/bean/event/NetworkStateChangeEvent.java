package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.bean.event.NetworkEvent;

/**
 * The constructor does not enforce any consistency among the three flags. Each holds exactly what
 * the sender passed.
 */
// a NetworkEvent too, so that its subscribers (the downloads, the offline requests) hear of the change
public class NetworkStateChangeEvent extends NetworkEvent {

    private boolean mIsConnected;
    private boolean mIsWIFI;
    private boolean mIsMobile;

    public NetworkStateChangeEvent(boolean isConnected, boolean isWIFI, boolean isMobile) {
        super(true);
        mIsConnected = isConnected;
        mIsWIFI = isWIFI;
        mIsMobile = isMobile;
    }

    public boolean isConnected() {
        return mIsConnected;
    }

    public boolean isWIFI() {
        return mIsWIFI;
    }

    public boolean isMobile() {
        return mIsMobile;
    }
    
    
}
