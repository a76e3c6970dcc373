/*
 * Empty marker object; receivers react to its type alone.
 */
package com.solsator.fitzero.bean.event;

public class SwitchToSocialEvent {

    public SwitchToSocialEvent() {
    }

}
