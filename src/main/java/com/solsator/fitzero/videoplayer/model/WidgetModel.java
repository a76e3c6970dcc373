/*
 * Pairs a widget type with its MetaModel display data; TimeLineManagerModel.widget holds lists of
 * these. Gson fills both fields.
 */
package com.solsator.fitzero.videoplayer.model;

import java.io.Serializable;

/**
 * Description:控件信息；
 */
public class WidgetModel implements Serializable {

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
