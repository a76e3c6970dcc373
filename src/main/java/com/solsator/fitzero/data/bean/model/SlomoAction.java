/*
 * Implementers supply the video download URL and size, preview image, name and id of an action,
 * plus a flag marking break entries. Extending Serializable lets any implementer be serialized
 * whole.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

/**
 * 子课动作的接口
 */
public interface SlomoAction extends Serializable {

	String getSlomoActionVideoDownloadUrl();

	long getSlomoActionSize();

	String getSlomoActionPreviewImage();

	String getSlomoActionName();

	String getActionId();

	boolean isBreakSlomoAction();
}
