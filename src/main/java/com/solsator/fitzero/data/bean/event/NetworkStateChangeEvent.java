package com.solsator.fitzero.data.bean.event;

/**
 * The constructor does not enforce any consistency among the three flags. Each holds exactly what
 * the sender passed.
 */
public class NetworkStateChangeEvent {

    private boolean mIsConnected;
    private boolean mIsWIFI;
    private boolean mIsMobile;

    public NetworkStateChangeEvent(boolean isConnected, boolean isWIFI, boolean isMobile) {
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
