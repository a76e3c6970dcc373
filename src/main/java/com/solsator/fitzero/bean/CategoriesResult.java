package com.solsator.fitzero.bean;

import java.util.ArrayList;

/**
 * One group of courses in the old Volley layer's category answer (io.net.CategoryQuery), with
 * the old screens' Parcelable CategoryResult.
 */
public class CategoriesResult {

    public ArrayList<CategoryResult> categories;
}
