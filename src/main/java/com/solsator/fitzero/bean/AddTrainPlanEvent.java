package com.solsator.fitzero.bean;

/**
 * 训练加入计划事件
 */
public class AddTrainPlanEvent {

}
