/*
 * Type values for CalorieAndDueModel.type; Gson matches JSON strings by name.
 */
package com.solsator.fitzero.component.videoplayer.model;

import java.io.Serializable;

/**
 * 计算卡路里 和 时长的数据计算依据
 */
public enum CalorieAndDueEnum implements Serializable{
    preview, video
}
