/*
 * Serializable record of one action's type, start and end times and value; isCountAction is true
 * only when type is 0.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class ActionDetailResult implements Serializable {

    public int type;// 0 计数
    public long end_at;
    public long start_at;
    public long value;

    public boolean isCountAction() {
        return this.type == 0;
    }
}
