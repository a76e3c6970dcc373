package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

/**
 * Both fields default to 0 when not filled, just like a real zero.
 */
public class RankingMeResult implements Serializable {
    public int calorie;
    public int index;
}
