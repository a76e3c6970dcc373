/*
 * Carries one refresh-enabled flag given to the constructor, which setRefreshEnable can still
 * change, so a receiver sees whatever value was set last.
 */
package com.solsator.fitzero.rebirth.model.event;

/**
 * Description: RecyclerView refresh enable set
 */
public class RecyclerViewRefreshEvent {

    private boolean isRefreshEnable;

    public RecyclerViewRefreshEvent(boolean isRefreshEnable){
        this.isRefreshEnable = isRefreshEnable;
    }

    public boolean isRefreshEnable() {
        return isRefreshEnable;
    }

    public void setRefreshEnable(boolean refreshEnable) {
        isRefreshEnable = refreshEnable;
    }
}
