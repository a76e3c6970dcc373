/*
 * Describes a running mode by an integer id (no goal, distance or time, per the constants), with
 * its display name and a list of preset target values, each with a title, description and unit.
 */
package com.solsator.fitzero.data.bean.model;

import java.util.List;

public class RunningType {

    /**
     * 无目标
     */
    public static final int ID_NO_GOAL = 0;
    /**
     * 计时跑
     */
    public static final int ID_TIME = 2;
    /**
     * 计距跑
     */
    public static final int ID_DISTANCE = 1;

    public int id;
    public String name;
    public List<TypeValue> values;

    public static class TypeValue {
        public float value;
        public String title;
        public String desc;
        public String unit;
    }

    /**
     * Equality compares only id and name, and treats two null names as equal. Two types whose
     * values lists differ still count as equal, and hashCode uses the same two fields to match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RunningType type = (RunningType) o;

        if (id != type.id) {
            return false;
        }
        return name != null ? name.equals(type.name) : type.name == null;

    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
