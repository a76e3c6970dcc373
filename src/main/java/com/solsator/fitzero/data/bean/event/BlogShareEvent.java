/*
 * Event holding an integer share type, fixed at construction.
 */
package com.solsator.fitzero.data.bean.event;

public class BlogShareEvent {

    public int shareType;

    public BlogShareEvent(int shareType) {
        this.shareType = shareType;
    }
}
