package com.solsator.fitzero.rebirth.model.event;

/**
 * Description: 下载结束事件
 */

public class DownloadFinishEvent {
}
