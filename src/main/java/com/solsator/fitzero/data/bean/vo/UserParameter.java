/*
 * Holds one user profile value picked by index from a list of integers, with a unit for display; a
 * composite parameter instead formats its sub-parameters' current values through unit used as a
 * format pattern.
 */
package com.solsator.fitzero.data.bean.vo;

import java.util.List;
import java.util.Locale;

public class UserParameter {

    public static final int TYPE_BIRTHDAY = 1;
    public static final int TYPE_HEIGHT = 2;
    public static final int TYPE_WEIGHT = 3;

    public boolean isDefaultValue;
    public String name;
    public int type;

    public List<Integer> values;
    public String unit;
    public int selectedIndex;
    public String selectedDesc;

    public List<UserParameter> subParameters;

    /**
     * Out-of-range indexes are ignored, leaving the previous selection in place.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (selectedIndex >= 0 && selectedIndex < values.size()) {
            this.selectedIndex = selectedIndex;
        }
    }

    public int getCurrentValue() {
        // Returns -1 when selectedIndex lies outside values.
        return (selectedIndex >= 0 && selectedIndex < values.size()) ? values.get(selectedIndex) : -1;
    }

    public String getCurrentValueWithUnit() {
        // Here unit is the format pattern: unit "%s/%s" with sub values 3 and 5 gives "3/5". In
        // the other branch, value 170 with unit "cm" gives "170cm".
        if (subParameters != null) {
            int size = subParameters.size();
            Object[] args = new Object[size];
            for (int i = 0; i < size; i++) {
                args[i] = String.valueOf(subParameters.get(i).getCurrentValue());
            }
            return String.format(unit, args);
        } else {
            return String.format(Locale.getDefault(), "%d%s", values.get(selectedIndex), unit);
        }
    }

}
