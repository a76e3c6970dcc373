/*
 * A serializable cover record: an id, a name and a list of images.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PlazaCoverResult implements Serializable{
    public ArrayList<ImageResult> images;

    public long id;
    public String name;
}
