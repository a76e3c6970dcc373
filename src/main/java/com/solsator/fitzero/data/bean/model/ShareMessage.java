/*
 * Serializable share text of title, subtitle and body; only title and subtitle have getters, and
 * text is read through its field.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class ShareMessage implements Serializable{
    public String title;
    public String subtitle;
    public String text;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
