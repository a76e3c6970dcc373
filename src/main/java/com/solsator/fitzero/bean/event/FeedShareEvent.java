/*
 * Carries one integer share type, stored as given by the constructor.
 */
package com.solsator.fitzero.bean.event;

public class FeedShareEvent {

    public int shareType;

    public FeedShareEvent(int shareType) {
        this.shareType = shareType;
    }
}
