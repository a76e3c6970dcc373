/*
 * Audio clip types; Gson maps JSON strings onto these constant names.
 */
package com.solsator.fitzero.component.videoplayer.model;

import java.io.Serializable;

public enum AudioTypeEnum implements Serializable {
    init, preview, video
}
