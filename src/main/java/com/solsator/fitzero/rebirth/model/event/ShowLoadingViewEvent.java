package com.solsator.fitzero.rebirth.model.event;

/**
 * Description: 展示loading
 */
public class ShowLoadingViewEvent {
}
