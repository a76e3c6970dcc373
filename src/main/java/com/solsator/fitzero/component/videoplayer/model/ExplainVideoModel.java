package com.solsator.fitzero.component.videoplayer.model;

import java.io.Serializable;

/**
 * 动作讲解视频 (slomo): the video that explains one action of a lesson, keyed by the action's id.
 */
public class ExplainVideoModel implements Serializable {

    private String url;
    private int size;

    public String getUrl() {
        return url;
    }

    public int getSize() {
        return size;
    }
}
