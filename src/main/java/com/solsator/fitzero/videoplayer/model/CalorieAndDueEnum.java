/*
 * Kinds of CalorieAndDueModel entry, matched from JSON by constant name.
 */
package com.solsator.fitzero.videoplayer.model;

import java.io.Serializable;

/**
 * Description:定义卡路里和deu的枚举类型；
 */
public enum CalorieAndDueEnum implements Serializable {
    preview, video
}
