/*
 * Event that carries a list of AroundUser entries, filled by the setter after construction.
 */
package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.data.bean.model.AroundUser;

import java.util.List;

public class AroundUserListEvent {

    private List<AroundUser> mAroundUserList;

    /**
     * Returns null until setAroundUserList is called, because no constructor sets the list.
     */
    public List<AroundUser> getAroundUserList() {
        return mAroundUserList;
    }

    public void setAroundUserList(List<AroundUser> mAroundUserList) {
        this.mAroundUserList = mAroundUserList;
    }
}
