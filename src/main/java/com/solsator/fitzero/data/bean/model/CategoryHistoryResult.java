/*
 * A serializable record of one history entry: a timestamp, a bonus, a name and a calorie count.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class CategoryHistoryResult implements Serializable {
    public long created_at;
    public int bonus;
    public String name;
    public int calorie;
}
