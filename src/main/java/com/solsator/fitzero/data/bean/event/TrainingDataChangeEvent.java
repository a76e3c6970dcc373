package com.solsator.fitzero.data.bean.event;

/**
 * 训练数据变更事件
 *
 */
public class TrainingDataChangeEvent {
}
