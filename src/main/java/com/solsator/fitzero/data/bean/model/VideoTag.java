/*
 * Serializable tag with a string id and name, filled directly through its public fields.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class VideoTag implements Serializable{
    public String id;
    public String name;
}
