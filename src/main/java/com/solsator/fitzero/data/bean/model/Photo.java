package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

/**
 * A picture on the device, found by its file path (the MediaStore DATA column).
 */
public class Photo implements Serializable {

    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
