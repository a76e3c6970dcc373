/*
 * A serializable holder of six advice text fields, each a public string that stays null until
 * assigned.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class CategoryAdviceResult implements Serializable {
    public String introduction;
    public String period;
    public String warmup;
    public String stretch;
    public String rest;
    public String diet;
}
