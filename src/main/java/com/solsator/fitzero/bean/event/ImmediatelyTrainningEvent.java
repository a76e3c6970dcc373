package com.solsator.fitzero.bean.event;

/**
 * 立即训练事件
 */
public class ImmediatelyTrainningEvent {
}
