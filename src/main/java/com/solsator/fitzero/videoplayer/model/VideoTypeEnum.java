/*
 * Kinds of VideoModel entry, matched from JSON by constant name.
 */
package com.solsator.fitzero.videoplayer.model;

import java.io.Serializable;

/**
 * Description:定义视频的枚举类型；
 */
public enum VideoTypeEnum implements Serializable {
    preview,

    video
}
