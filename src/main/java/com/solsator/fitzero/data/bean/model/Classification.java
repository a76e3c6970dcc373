/*
 * Plain holder of a classification's id and name, both public strings.
 */
package com.solsator.fitzero.data.bean.model;

public class Classification {
    public String id;
    public String name;
}
