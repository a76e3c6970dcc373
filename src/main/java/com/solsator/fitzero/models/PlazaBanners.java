/*
 * Holds the two banner lists of a plaza response, read from the JSON keys banners and sub_banners,
 * as a FeedModel item. Nothing here initializes either list, so each stays null until it is parsed
 * or set.
 */
package com.solsator.fitzero.models;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

import java.util.ArrayList;

public class PlazaBanners extends FeedModel {

    @SerializedName("banners")
    private ArrayList<PlazaBannerItem> mainBanners;

    @SerializedName("sub_banners")
    private ArrayList<PlazaBannerItem> subBanners;

    public ArrayList<PlazaBannerItem> getMainBanners() {
        return mainBanners;
    }

    public void setMainBanners(ArrayList<PlazaBannerItem> mainBanners) {
        this.mainBanners = mainBanners;
    }

    public ArrayList<PlazaBannerItem> getSubBanners() {
        return subBanners;
    }

    /**
     * Despite its parameter name, this sets the sub_banners list.
     */
    public void setSubBanners(ArrayList<PlazaBannerItem> recommendBanners) {
        this.subBanners = recommendBanners;
    }
}
