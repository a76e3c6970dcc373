/*
 * One lesson of a course as sent by the server, with its action list and integer flags turned into
 * booleans by helper methods.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonResult implements Serializable {

    public long id;

    public String name;

    public long category_id;

    public int index;

    public String image;

    public int calorie;

    public int duration;

    public String description;

    public String equipment;

    public int is_rest;

    public int bonus;

    public int is_trained;      // 训练状态

    public int duration_in_minute;

    public int player_version;  // 播放器版本, 3 为 V3

    public ArrayList<LessonActionResult> actions;

    public boolean isLessonV3() {
        return player_version == 3;
    }

    public boolean isRest() {
        return is_rest == 1;
    }

    /**
     * An is_trained of 1 counts as trained yet still trainable through canDoTrain, while 2 or more
     * is trained and blocks further training.
     */
    public boolean isTrained() {
        return is_trained >= 1;
    }

    public boolean canDoTrain() {
        return is_trained < 2;
    }
}
