/*
 * A reading category with a string id and a display name.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class ReadCategory implements Serializable {

    public String id;

    public String name;
}
