package com.solsator.fitzero.component.videoplayer.model;

import java.io.Serializable;

/**
 * Clip types; Gson maps a JSON string onto the constant with that name.
 */
public enum VideoTypeEnum implements Serializable{
    preview, video
}
