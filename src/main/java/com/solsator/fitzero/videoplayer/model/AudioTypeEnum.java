/*
 * Kinds of AudioModel entry; Gson matches JSON values to these constant names.
 */
package com.solsator.fitzero.videoplayer.model;

import java.io.Serializable;

/**
 * Description:定义音频的枚举类型；
 */
public enum AudioTypeEnum implements Serializable {
    init,

    preview,

    video
}
