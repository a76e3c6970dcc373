package com.solsator.fitzero.rebirth.model.event;

/**
 * 通知清除MainActivity所在Task的事件
 */
public class ClearTaskOnMainLaunch {
}
