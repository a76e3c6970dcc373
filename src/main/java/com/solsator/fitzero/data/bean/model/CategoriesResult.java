/*
 * Serializable wrapper around a list of CategoryResult entries under the field categories.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoriesResult implements Serializable {

    public ArrayList<CategoryResult> categories;
}
