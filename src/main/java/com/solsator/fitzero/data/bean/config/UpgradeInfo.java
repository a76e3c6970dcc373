/*
 * Holds the latest-release details that Gson reads from the server: version code and name,
 * download URL, change log and location. toString() prints every field for logging.
 */
package com.solsator.fitzero.data.bean.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {

    /**
     * “latest_version_code”: 434,
     * “latest_version_name”: “438”,
     * "latest_version_change_log" : "变更记录" ,
     * "location": "GooglePlay"
     */

    @SerializedName("latest_version_code")
    public int latestVersionCode;

    @SerializedName("latest_version_name")
    public String latestVersionName;

    /**
     * Read from "latest_version_download_url", a key that the sample payload above does not show.
     */
    @SerializedName("latest_version_download_url")
    public String downloadUrl;

    @SerializedName("latest_version_change_log")
    public String changeLog;

    @SerializedName("location")
    public String location;

    /**
     * Each string field is wrapped in single quotes, and an absent field prints as 'null'. The int
     * code is printed without quotes, and 0 means the key was missing.
     */
    @Override
    public String toString() {
        return "UpgradeInfo{" +
                "latestVersionCode=" + latestVersionCode +
                ", latestVersionName='" + latestVersionName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", changeLog='" + changeLog + '\'' +
                ", location='" + location + '\'' +
                '}';
    }
}
