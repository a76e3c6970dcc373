/*
 * Holds the list of training reminder texts under the JSON key alarm_text. DEFAULT_NOTIFY_JSON is
 * a built-in document in that same shape, holding five lines.
 */
package com.solsator.fitzero.data.bean.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlarmText {

    public static final String DEFAULT_NOTIFY_JSON =
            "{\n" +
                    "  \"alarm_text\": [\n" +
                    "    \"练起来，汗水才是你的解药\uD83D\uDCAA\",\n" +
                    "    \"即刻开练，给自己一个坚定的眼神 (ง •̀_•́)ง\",\n" +
                    "    \"唯有身材不可辜负，还等什么，开始训练吧！\",\n" +
                    "    \"时刻提醒自己：再懒也要坚持！动起来，就趁现在~\",\n" +
                    "    \"天气暖和了，快和小火辣一起做运动吧~\"\n" +
                    "  ]\n" +
                    "}";

    @SerializedName("alarm_text") private List<String> alarmTexts;

    public void setAlarmTexts(List<String> alarmTexts) {
        this.alarmTexts = alarmTexts;
    }

    public List<String> getAlarmTexts() {
        return alarmTexts;
    }

}
