/*
 * Describes a slow-motion action item by its size, preview image, name, video download URL and a
 * break flag, and can be passed as a Parcelable or Serializable.
 */
package com.solsator.fitzero.bean;

import android.os.Parcelable;

import java.io.Serializable;

public interface SlomoAction extends Parcelable, Serializable {

    long getSlomoActionSize();
    String getSlomoActionPreviewImage();
    String getSlomoActionName();
    String getSlomoActionVideoDownloadUrl();
    boolean isBreakSlomoAction();

}
