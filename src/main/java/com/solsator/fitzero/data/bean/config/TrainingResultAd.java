/*
 * Holds an advertisement read by Gson: a name, a page, a gif and a start and end time kept as
 * text. The setters let callers change any field after parsing. isValid() parses both times and
 * reports whether the ad's window is current.
 */
package com.solsator.fitzero.data.bean.config;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.api.TimeUtils;

import java.text.ParseException;
import java.util.Date;

public class TrainingResultAd {

    @SerializedName("name")
    private String name;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    @SerializedName("ad_page")
    private String adPage;

    @SerializedName("gif")
    private String gif;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAdPage() {
        return adPage;
    }

    public void setAdPage(String adPage) {
        this.adPage = adPage;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    /**
     * The pattern "yyyy-MM-dd HH:mm:ss" must match the server text exactly, for example
     * "2020-01-01 08:00:00".
     */
    public boolean isValid() {
        Date startTimeDate = null, endTimeDate = null;
        // Both dates are parsed inside one try, so if startTime fails to parse, endTime is never
        // parsed. Either way at least one date stays null.
        try {
            startTimeDate = TimeUtils.parserDate("yyyy-MM-dd HH:mm:ss", startTime);
            endTimeDate = TimeUtils.parserDate("yyyy-MM-dd HH:mm:ss", endTime);
        } catch (ParseException e) {
            // A parse failure is only logged here. The null checks below then turn it into a false
            // result instead of an exception.
            e.printStackTrace();
        }
        // A result of true needs both dates and a true answer from TimeUtils.isProgressing, which
        // is given both times in epoch milliseconds.
        return startTimeDate != null && endTimeDate != null &&
                TimeUtils.isProgressing(startTimeDate.getTime(), endTimeDate.getTime());
    }
}
