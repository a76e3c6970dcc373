/*
 * Holds two banner lists that Gson fills from the JSON keys "banners" and "sub_banners"; the
 * getters return the stored lists as they are, so a list is null if its key was absent.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PlazaBanners implements Serializable {
    //广告

    @SerializedName("sub_banners")
    private ArrayList<PlazaBannerItem> subBanners;
    @SerializedName("banners")
    private ArrayList<PlazaBannerItem> mainBanners;

    /**
     * The no-argument constructor leaves both lists null until they are set or parsed.
     */
    public PlazaBanners() {
    }

    public ArrayList<PlazaBannerItem> getMainBanners() {
        return mainBanners;
    }

    public void setMainBanners(ArrayList<PlazaBannerItem> mainBanners) {
        this.mainBanners = mainBanners;
    }

    public ArrayList<PlazaBannerItem> getSubBanners() {
        return subBanners;
    }

    public void setSubBanners(ArrayList<PlazaBannerItem> subBanners) {
        this.subBanners = subBanners;
    }

}
