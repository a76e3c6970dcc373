/*
 * Carries an integer message type; ALERT_COMMENT_DEL, valued 1, is the only code defined here.
 */
package com.solsator.fitzero.bean.event;

public class AlertCommentEvent {

    public final static int ALERT_COMMENT_DEL = 1;

    public int msyType;

    public AlertCommentEvent(int msyType) {
        this.msyType = msyType;
    }

    public int getMsyType() {
        return msyType;
    }
}
