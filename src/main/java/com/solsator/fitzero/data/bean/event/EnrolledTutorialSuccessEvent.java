/*
 * An event that holds one id string, set in the constructor and read through getId.
 */
package com.solsator.fitzero.data.bean.event;

public class EnrolledTutorialSuccessEvent {

    public EnrolledTutorialSuccessEvent(String id) {
        mId = id;
    }

    private String mId;

    public String getId() {
        return mId;
    }
}
