package com.solsator.fitzero.component.videoplayer.model;

import java.io.Serializable;

/**
 * Widget types for WidgetModel.type; the names match the JSON strings.
 */
public enum WidgetTypeEnum implements Serializable{
    init, rest_init, preview, preview_countdown, video, video_countdown
}
