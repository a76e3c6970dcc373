/*
 * A banner image record with a name, info, market and a type code that matches one of the TYPE_
 * constants, 1 through 5.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class PlazaBannerResult extends ImageResult implements Serializable {
    public static final int TYPE_CATEGORY = 0x01;
    public static final int TYPE_USER = 0x02;
    public static final int TYPE_WEB = 0x03;
    public static final int TYPE_PROMOTION = 0x04;
    public static final int TYPE_STORY = 0x05;

    public String name;
    public String info;
    public String market;
    public int type;
}
