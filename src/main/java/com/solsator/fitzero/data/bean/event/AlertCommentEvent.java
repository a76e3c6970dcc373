/*
 * Event carrying an integer message type; ALERT_COMMENT_DEL (1) is the only value defined here.
 */
package com.solsator.fitzero.data.bean.event;

public class AlertCommentEvent {
    public static final int ALERT_COMMENT_DEL = 1;

    public int msyType;

    public AlertCommentEvent(int msgType) {
        // The constructor argument is stored unchanged and read back through getMsyType.
        msyType = msgType;
    }

    public int getMsyType() {
        return msyType;
    }
}
