/*
 * Holds one run's detail data: a version, a route of trace points, and three metric groups for
 * per-kilometre pace, cadence and altitude. version and routeList have no SerializedName, so Gson
 * maps them by their field names.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RunningDetailData {

    private int version;
    /**
     * The outer list holds inner lists of trace points. RunningResultData keeps a route of the
     * same shape.
     */
    private List<List<RunningTracePoint>> routeList;
    @SerializedName("kilometer") private KilometerEntity kilometer;
    @SerializedName("cadence") private CadenceEntity cadence;
    @SerializedName("altitude") private AltitudeEntity altitude;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<List<RunningTracePoint>> getRouteList() {
        return routeList;
    }

    public void setRouteList(List<List<RunningTracePoint>> routeList) {
        this.routeList = routeList;
    }

    public KilometerEntity getKilometer() {
        return kilometer;
    }

    public void setKilometer(KilometerEntity kilometer) {
        this.kilometer = kilometer;
    }

    public CadenceEntity getCadence() {
        return cadence;
    }

    public void setCadence(CadenceEntity cadence) {
        this.cadence = cadence;
    }

    public AltitudeEntity getAltitude() {
        return altitude;
    }

    public void setAltitude(AltitudeEntity altitude) {
        this.altitude = altitude;
    }

    /**
     * Pairs lastDurationSecond with a list of per-kilometre pace values. It is Serializable
     * because RunningResultData, which is Serializable, holds one as a field.
     */
    public static class KilometerEntity implements Serializable{

        @SerializedName("lastDurationSecond") private int lastDurationSecond;
        @SerializedName("paceSecondList") private List<Integer> paceSecondList;

        public int getLastDurationSecond() {
            return lastDurationSecond;
        }

        public void setLastDurationSecond(int lastDurationSecond) {
            this.lastDurationSecond = lastDurationSecond;
        }

        public List<Integer> getPaceSecondList() {
            return paceSecondList;
        }

        public void setPaceSecondList(List<Integer> paceSecondList) {
            this.paceSecondList = paceSecondList;
        }
    }

    public static class CadenceEntity implements Serializable{

        @SerializedName("max") private int max;
        @SerializedName("average") private int average;
        @SerializedName("cadenceList") private List<Integer> cadenceList;

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        /**
         * Unlike getMax, this returns text while the setter takes an int. A stored 172 gives
         * "172", and a missing key gives "0".
         */
        public String getAverage() {
            return String.valueOf(average);
        }

        public void setAverage(int average) {
            this.average = average;
        }

        public List<Integer> getCadenceList() {
            return cadenceList;
        }

        public void setCadenceList(List<Integer> cadenceList) {
            this.cadenceList = cadenceList;
        }
    }

    /**
     * Carries the cumulative altitude and a list of altitude values. It is Serializable for the
     * same reason as the other two groups.
     */
    public static class AltitudeEntity implements Serializable{

        @SerializedName("cumulativeAltitude") private int cumulativeAltitude;
        @SerializedName("altitudeList") private List<Integer> altitudeList;

        public int getCumulativeAltitude() {
            return cumulativeAltitude;
        }

        public void setCumulativeAltitude(int cumulativeAltitude) {
            this.cumulativeAltitude = cumulativeAltitude;
        }

        public List<Integer> getAltitudeList() {
            return altitudeList;
        }

        public void setAltitudeList(List<Integer> altitudeList) {
            this.altitudeList = altitudeList;
        }
    }
}
