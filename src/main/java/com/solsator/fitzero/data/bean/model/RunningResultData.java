/*
 * One run's result, built in one of two ways: Gson fills it from server keys, or the first
 * constructor copies a MetaModelWrapper. It holds summary numbers, trace references, the route,
 * and the per-kilometre pace, altitude and cadence groups. It caches a formatted creation time on
 * first use. It is Serializable, so every field type it holds must be too.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.api.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class RunningResultData extends TrainingFinishData implements Serializable{

    @SerializedName("created_at") private long createdAt;
    /**
     * Has no SerializedName, so Gson reads a "trackId" key, unlike the snake_case keys around it.
     */
    private long trackId;
    @SerializedName("trace_image") private String traceImage;
    @SerializedName("hide_map") private int hideMap;
    @SerializedName("map_type") private String mapType;

    /**
     * The JSON "distance" value lands here as a float.
     */
    @SerializedName("distance") private float distanceKilometre;
    @SerializedName("duration") private int durationSecond;
    @SerializedName("pace") private int paceSecond;
    @SerializedName("calorie") private int kilocalorie;
    @SerializedName("trace") private String traceUrl;

    // 跑步详情数据
    /**
     * 每公里配速列表
     */
    private RunningDetailData.KilometerEntity kilometerEntity;

    /**
     * 每公里海拔列表
     */
    private RunningDetailData.AltitudeEntity altitudeEntity;

    /**
     * 每公里步频列表
     */
    private RunningDetailData.CadenceEntity cadenceEntity;

    private String formatCreateAt;

    private String mFilePath;

    /**
     * Copies only summary fields. trackId, traceImage, routeList and the detail groups keep their
     * defaults until set.
     */
    public RunningResultData(MetaModelWrapper metaModel) {
        createdAt = metaModel.getCreatedAt();
        hideMap = metaModel.getHideMap();
        distanceKilometre = metaModel.getDistanceKilometre();
        // The duration arrives as a string. Text such as "1830" becomes 1830, while null or "12.5"
        // throws NumberFormatException, which is not caught here.
        durationSecond = Integer.parseInt(metaModel.getDuration());
        paceSecond = metaModel.getPace();
        traceUrl = metaModel.getTrace();
        kilocalorie = metaModel.getCalorie();
        mapType = metaModel.getMapType();
    }

    /**
     * Gson and callers that fill fields through setters use this empty constructor.
     */
    public RunningResultData() {
    }

    private List<List<RunningTracePoint>> routeList;

    public RunningDetailData.KilometerEntity getKilometerEntity() {
        return kilometerEntity;
    }

    public void setKilometerEntity(RunningDetailData.KilometerEntity kilometerEntity) {
        this.kilometerEntity = kilometerEntity;
    }

    public RunningDetailData.AltitudeEntity getAltitudeEntity() {
        return altitudeEntity;
    }

    public void setAltitudeEntity(RunningDetailData.AltitudeEntity altitudeEntity) {
        this.altitudeEntity = altitudeEntity;
    }

    public RunningDetailData.CadenceEntity getCadenceEntity() {
        return cadenceEntity;
    }

    public void setCadenceEntity(RunningDetailData.CadenceEntity cadenceEntity) {
        this.cadenceEntity = cadenceEntity;
    }

    /**
     * Backs the overridden experience getter and setter with this class's own field.
     */
    private int experience;

    @Override
    public int getExperience() {
        return experience;
    }

    @Override
    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getKilocalorie() {
        return kilocalorie;
    }

    public void setKilocalorie(int kilocalorie) {
        this.kilocalorie = kilocalorie;
    }

    public float getDistanceKilometre() {
        return distanceKilometre;
    }

    public void setDistanceKilometre(float distanceKilometre) {
        this.distanceKilometre = distanceKilometre;
    }

    public int getDurationSecond() {
        return durationSecond;
    }

    public void setDurationSecond(int durationSecond) {
        this.durationSecond = durationSecond;
    }

    public int getPaceSecond() {
        return paceSecond;
    }

    public void setPaceSecond(int paceSecond) {
        this.paceSecond = paceSecond;
    }

    public String getTraceUrl() {
        return traceUrl;
    }

    public void setTraceUrl(String traceUrl) {
        this.traceUrl = traceUrl;
    }

    /**
     * steps is a public field separate from stepCount. getStepCount and setStepCount read and
     * write only stepCount.
     */
    public int steps;

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    private int stepCount;

    public List<List<RunningTracePoint>> getRouteList() {
        return routeList;
    }

    public void setRouteList(List<List<RunningTracePoint>> routeList) {
        this.routeList = routeList;
    }

    /**
     * Null or an empty outer list gives false. An outer list that holds only empty inner lists
     * still gives true.
     */
    public boolean hasTraceData() {
        return routeList != null && !routeList.isEmpty();
    }

    /**
     * createdAt is scaled by 1000 before formatting, so seconds become milliseconds in long
     * arithmetic. The string is cached after the first call, so a later setCreatedAt does not
     * change it. Note that the pattern puts two spaces between date and time.
     */
    public String getFormatCreateAt() {
        if (TextUtils.isEmpty(formatCreateAt)) {
            formatCreateAt = TimeUtils.formatDate("MM/dd  HH:mm", createdAt * 1000);
        }

        return formatCreateAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public String getTraceImage() {
        return traceImage;
    }

    public void setTraceImage(String traceImage) {
        this.traceImage = traceImage;
    }

    /**
     * Only 1 counts as hidden, so 0 or any other value means the map is shown.
     */
    public boolean isHideMap() {
        return hideMap == 1;
    }

    public void setHideMap(int hideMap) {
        this.hideMap = hideMap;
    }

    public int getHideMap() {
        return hideMap;
    }

    /**
     * This boolean overload stores 1 or 0, the same codes isHideMap reads.
     */
    public void setHideMap(boolean isHideMap) {
        if (isHideMap) {
            hideMap = 1;
        } else {
            hideMap = 0;
        }
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String serverMapType) {
        mapType = serverMapType;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }
}
