/*
 * Carries one id string, set once in the constructor and read through getId.
 */
package com.solsator.fitzero.rebirth.model.event;

public class EnrolledTutorialSuccessEvent {

    private String mId;

    public EnrolledTutorialSuccessEvent(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
