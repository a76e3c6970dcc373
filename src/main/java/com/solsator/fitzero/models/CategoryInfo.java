/*
 * Wraps a single CategoryResult in the data field and exposes it read-only.
 */
package com.solsator.fitzero.models;

import com.solsator.fitzero.bean.CategoryResult;

public class CategoryInfo {

    private CategoryResult data;

    public CategoryResult getData() {
        return data;
    }
}
