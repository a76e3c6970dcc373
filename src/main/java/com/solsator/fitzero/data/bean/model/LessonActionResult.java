/*
 * Describes one action inside a lesson through public fields named after its JSON keys, and
 * exposes what the SlomoAction interface asks for. Those interface methods turn a null name or
 * image into an empty string. They also treat an action as a break when it is flagged as rest or
 * lacks an explain video.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonActionResult implements SlomoAction, Serializable {

    public long id;

    public String name;

    public String description;

    public String icon;

    public String equipment;

    public String sound;

    public String video;

    public String image;

    public String type;

    public String muscle;

    public String level;

    public String trainer_name;

    public int trainer_gender;

    public int duration_in_second;

    public String reps;

    public int is_break;// 0 非休息 1 休息

    public String action_explain_video;// 慢动作回放
    public long action_explain_video_size;

    public String preview_video; // 快动作预览
    public String preview_image1;
    public String preview_image2;
    public int preview_duration_in_second;


    public ArrayList<ActionDetailResult> detail;

    public boolean isBreak() {
        return is_break == 1;
    }

    @Override
    public String getActionId() {
        // The numeric id as a decimal string, e.g. 42 gives "42".
        return String.valueOf(id);
    }

    @Override
    public String getSlomoActionVideoDownloadUrl() {
        return action_explain_video;
    }

    @Override
    public String getSlomoActionName() {
        return name == null ? "" : name;
    }

    @Override
    public String getSlomoActionPreviewImage() {
        return image == null ? "" : image;
    }

    /**
     * True for rest entries and also for any action whose action_explain_video is null or empty.
     */
    @Override
    public boolean isBreakSlomoAction() {
        return TextUtils.isEmpty(action_explain_video) || isBreak();
    }

    @Override
    public long getSlomoActionSize() {
        return action_explain_video_size;
    }

}
