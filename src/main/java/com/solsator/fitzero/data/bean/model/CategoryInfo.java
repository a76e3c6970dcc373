/*
 * Response wrapper that holds a single CategoryResult in its data field.
 */
package com.solsator.fitzero.data.bean.model;

public class CategoryInfo {
    private
    CategoryResult data;

    public CategoryResult getData() {
        return data;
    }
}
