/*
 * Event with one boolean telling receivers whether refresh is enabled; set at construction and
 * changeable later.
 */
package com.solsator.fitzero.data.bean.event;

public class RecyclerViewRefreshEvent {

    private boolean isRefreshEnable;

    public RecyclerViewRefreshEvent(boolean isRefreshEnable) {
        this.isRefreshEnable = isRefreshEnable;
    }

    public boolean isRefreshEnable() {
        return isRefreshEnable;
    }

    /**
     * Unlike most events here, this flag stays mutable after the event is built.
     */
    public void setRefreshEnable(boolean refreshEnable) {
        isRefreshEnable = refreshEnable;
    }
}
