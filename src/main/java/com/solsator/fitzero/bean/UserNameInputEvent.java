/*
 * Holds one flag telling whether a user-name input is empty.
 */
package com.solsator.fitzero.bean;

public class UserNameInputEvent {
    private boolean isEmpty;

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }
}
