/*
 * Carries one integer share type, stored as given by the constructor.
 */
package com.solsator.fitzero.bean.event;

public class BlogShareEvent {

    public int shareType;

    public BlogShareEvent(int type) {
        shareType = type;
    }
}
