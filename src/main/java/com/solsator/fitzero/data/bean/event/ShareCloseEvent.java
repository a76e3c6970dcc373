/*
 * Event holding an integer share type, fixed at construction.
 */
package com.solsator.fitzero.data.bean.event;

public class ShareCloseEvent {

    public int shareType;

    public ShareCloseEvent(int shareType) {
        this.shareType = shareType;
    }

}
