/*
 * Carries the server's reply after a lesson is finished: totals, streak counts, the next lesson,
 * badges, a score and two flags read through helper methods.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonFinishTrainingResult implements Serializable {

    public int punch;

    public long id;

    public int training_count;

    public int duration_count;

    public int calorie_count;

    @SerializedName("is_punched")
    private int isPunched;

    public int active_count;

    public int keep_count;

    public Lesson next_category;

    public String share_token;

    public String lottery; // 不为空时显示悬浮按钮

    public int score;

    public ArrayList<Badge> badges;

    /**
     * True whenever lottery is neither null nor empty.
     */
    public boolean needShowFloatingActionBar() {
        return !TextUtils.isEmpty(lottery);
    }

    /**
     * 是否需要签到
     *
     * @return isPunched 值是 0，返回 true
     */
    public boolean needPunch() {
        // A reply without is_punched leaves the field at 0, so this returns true then too.
        return isPunched == 0;
    }

}
