/*
 * A running goal type with an id, a name, the values that can be chosen and the selected one.
 * TypeValue also implements Serializable so the whole object can be serialized.
 */
package com.solsator.fitzero.data.bean.vo;

import java.io.Serializable;
import java.util.List;

public class RunningType implements Serializable {

    /**
     * Id constants for the goal types: none, distance and time.
     */
    public static final int ID_NO_GOAL = 0;

    public static final int ID_DISTANCE = 1;

    public static final int ID_TIME = 2;

    public int id;

    public String name;

    public List<TypeValue> values;

    public TypeValue selectedValue;

    public static class TypeValue implements Serializable {

        public String title;

        public float value;

        public String desc;

        public String unit;
    }

    /**
     * Equality uses only id and name; two types with different values or selections still compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RunningType that = (RunningType) o;

        if (id != that.id) {
            return false;
        }

        return !(name != null ? !name.equals(that.name) : that.name != null);

    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, combined with the usual multiplier of 31.
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
