/*
 * Describes one action within a lesson, with its media, timing, trainer and detail entries, and
 * exposes it to slow-motion playback through the SlomoAction interface. writeToParcel and the
 * protected Parcel constructor move the fields in one fixed order, ending with
 * action_explain_video_size and the detail list. CREATOR rebuilds instances from that stream. The
 * SlomoAction getters turn a null name or image into an empty string. They report an action as a
 * break when it has no explain video or when is_break is 1.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solsator.fitzero.data.bean.model.SlomoAction;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonActionResult implements Parcelable, SlomoAction, Serializable {

    public long id;
    public String name;  //动作名字
    public String description;
    public String icon;
    public int preview_duration_in_second;
    public int duration_in_second;
    public String type;
    public String muscle;
    public String equipment; //训练器材-瑜伽垫
    public String level;
    public String trainer_name;
    public int trainer_gender; //0是男，1是女，2是both

    public String preview_video;
    public String video;
    public String reps;
    /**
     * 1 marks a break; any other value counts as a normal action in isBreak.
     */
    public int is_break;

    public boolean isBreak() {
        return is_break == 1;
    }

    public String preview_image1;
    public String preview_image2;
    public String sound;
    public String image;
    /**
     * Parceled as a typed list and rebuilt as a new ArrayList through ActionDetailResult.CREATOR.
     */
    public ArrayList<ActionDetailResult> detail;
    public String action_explain_video;

    public LessonActionResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.icon);
        dest.writeInt(this.preview_duration_in_second);
        dest.writeInt(this.duration_in_second);
        dest.writeString(this.type);
        dest.writeString(this.muscle);
        dest.writeString(this.equipment);
        dest.writeString(this.level);
        dest.writeString(this.trainer_name);
        dest.writeInt(this.trainer_gender);
        dest.writeString(this.preview_video);
        dest.writeString(this.video);
        dest.writeString(this.reps);
        dest.writeInt(this.is_break);
        dest.writeString(this.preview_image1);
        dest.writeString(this.preview_image2);
        dest.writeString(this.sound);
        dest.writeString(this.image);
        dest.writeString(this.action_explain_video);
        // action_explain_video_size is declared at the end of the class but parceled here, before
        // detail; the constructor reads it at the same point.
        dest.writeLong(this.action_explain_video_size);
        dest.writeTypedList(this.detail);
    }

    /**
     * Visible to subclasses; reads in the same order writeToParcel wrote.
     */
    protected LessonActionResult(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.icon = in.readString();
        this.preview_duration_in_second = in.readInt();
        this.duration_in_second = in.readInt();
        this.type = in.readString();
        this.muscle = in.readString();
        this.equipment = in.readString();
        this.level = in.readString();
        this.trainer_name = in.readString();
        this.trainer_gender = in.readInt();
        this.preview_video = in.readString();
        this.video = in.readString();
        this.reps = in.readString();
        this.is_break = in.readInt();
        this.preview_image1 = in.readString();
        this.preview_image2 = in.readString();
        this.sound = in.readString();
        this.image = in.readString();
        this.action_explain_video = in.readString();
        this.action_explain_video_size = in.readLong();
        this.detail = in.createTypedArrayList(ActionDetailResult.CREATOR);
    }

    public static final Creator<LessonActionResult> CREATOR = new Creator<LessonActionResult>() {
        @Override
        public LessonActionResult createFromParcel(Parcel source) {
            return new LessonActionResult(source);
        }

        @Override
        public LessonActionResult[] newArray(int size) {
            return new LessonActionResult[size];
        }
    };

    @Override
    public String getSlomoActionVideoDownloadUrl() {
        // Returned as stored, so it can be null when no explain video was set.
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

    @Override
    public boolean isBreakSlomoAction() {
        // True when there is no explain video or the action is a break. For example, is_break 0
        // with an empty action_explain_video still gives true, while is_break 0 with a video URL
        // gives false.
        return TextUtils.isEmpty(action_explain_video) || this.isBreak();
    }

    @Override
    public String getActionId() {
        // The numeric id as a decimal string; id 42 gives "42".
        return String.valueOf(id);
    }

    @Override
    public long getSlomoActionSize() {
        // Size of the explain video as parsed or parceled; 0 when never set.
        return action_explain_video_size;
    }

    public long action_explain_video_size;

}
