/*
 * A serializable holder of three strings: video, preview video and icon.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class CategoryAllActionsResult implements Serializable {
    public String video;
    public String preview_video;
    public String icon;
}
