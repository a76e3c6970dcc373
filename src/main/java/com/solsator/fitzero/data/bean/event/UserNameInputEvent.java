/*
 * Event with one boolean saying whether the user name input is empty; false until setIsEmpty is
 * called.
 */
package com.solsator.fitzero.data.bean.event;

public class UserNameInputEvent {
    private boolean isEmpty;

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }
}
