/*
 * Holds a list of AroundUser items, null until setAroundUserList runs; the setter and getter pass
 * one list reference, not a copy.
 */
package com.solsator.fitzero.rebirth.model.event;

import com.solsator.fitzero.rebirth.model.response.AroundUser;

import java.util.List;

public class AroundUserListEvent {

    /**
     * 附近的人列表
     */
    private List<AroundUser> mAroundUserList;

    public List<AroundUser> getAroundUserList(){
        return mAroundUserList;
    }

    public void setAroundUserList(List<AroundUser> mAroundUserList) {
        this.mAroundUserList = mAroundUserList;
    }
}
