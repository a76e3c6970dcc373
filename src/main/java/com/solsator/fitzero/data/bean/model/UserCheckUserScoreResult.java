/*
 * The result of a score check; isAllowAsk is true only when type is exactly the string "true".
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class UserCheckUserScoreResult implements Serializable {

    public int score;
    public String type;//"true"   ,  "false"
    public int needscore;

    public boolean isAllowAsk() {
        return "true".equals(type);
    }
}
