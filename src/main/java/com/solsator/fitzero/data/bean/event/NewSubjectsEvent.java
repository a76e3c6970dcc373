/*
 * Carries one final flag telling receivers whether to show a notification about new subjects.
 */
package com.solsator.fitzero.data.bean.event;

public class NewSubjectsEvent {

    private final boolean needShowNotify;

    public NewSubjectsEvent(boolean needShowNotify) {
        this.needShowNotify = needShowNotify;
    }

    public boolean needShowNotify() {
        return needShowNotify;
    }

}
