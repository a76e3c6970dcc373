package com.solsator.fitzero.data.bean.event;

/**
 * 启动MainActivity后，关闭其它Activity
 */
public class ClearTaskOnMainLaunch {
}
