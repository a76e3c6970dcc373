/*
 * Pairs a widget type with its MetaModel, filled by Gson; TimeLineManagerModel keeps lists of
 * these under long keys.
 */
package com.solsator.fitzero.component.videoplayer.model;

import java.io.Serializable;

/**
 *
 * 播放微件的具体信息
 *
 */
public class WidgetModel implements Serializable{

    /**
     * Stays null when the JSON has no type key.
     */
    private WidgetTypeEnum type;

    private MetaModel meta;

    public WidgetTypeEnum getType() {
        return type;
    }

    public MetaModel getMeta() {
        return meta;
    }

    @Override
    public String toString() {
        return "WidgetModel{" +
                "type=" + type +
                ", meta=" + meta +
                '}';
    }
}
