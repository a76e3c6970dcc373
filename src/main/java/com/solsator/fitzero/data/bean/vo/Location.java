package com.solsator.fitzero.data.bean.vo;

import java.io.Serializable;

/**
 * A place a post can name: a point of interest near the user, the user's city, or the "no
 * location" choice. The choose-location screen hands the picked one back as a Serializable extra.
 */
public class Location implements Serializable {

    private String title;
    private String address;
    private double latitude;
    private double longitude;
    private boolean check;
    private boolean noLocation;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isNoLocation() {
        return noLocation;
    }

    public void setNoLocation(boolean noLocation) {
        this.noLocation = noLocation;
    }

    /** The name a post shows for the place: the place's title (for the city entry, the city). */
    public String getLocationWithCityName() {
        return title;
    }
}
