/*
 * Holds the latest app version code and name, its download URL and its change log, read from
 * snake_case JSON keys.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {

    @SerializedName("latest_version_code")
    public int latestVersionCode;
    @SerializedName("latest_version_name")
    public String latestVersionName;
    @SerializedName("latest_version_download_url")
    public String downloadUrl;
    @SerializedName("latest_version_change_log")
    public String changeLog;

    /**
     * Quotes the URL and the change log but not the version name, and prints null fields as null.
     */
    @Override
    public String toString() {
        return "UpgradeInfo{" +
                "latestVersionCode=" + latestVersionCode +
                ", latestVersionName=" + latestVersionName +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", changeLog='" + changeLog + '\'' +
                '}';
    }
}
