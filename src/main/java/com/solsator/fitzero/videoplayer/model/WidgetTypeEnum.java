/*
 * Kinds of widget a WidgetModel can name; Gson matches the JSON value to these constant names
 * exactly.
 */
package com.solsator.fitzero.videoplayer.model;

import java.io.Serializable;

/**
 * Description:定义widget类型的枚举类型；
 */
public enum WidgetTypeEnum implements Serializable {
    init,
    rest_init,

    preview, preview_countdown,

    video, video_countdown,
}
