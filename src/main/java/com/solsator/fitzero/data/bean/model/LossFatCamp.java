/*
 * Holds a JSON response with two lists, camps and feeds. It defines the LossFatItem row contract
 * so camp seasons, feeds and header rows can share one list and be told apart by getType. Each row
 * kind returns its own TYPE_ constant. Only LossFatFeedHeader returns a non-null header, the text
 * given to its constructor. Feed rows take all their data from the inherited
 * FeedTimeLineItemModelWrapper.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LossFatCamp {

    /**
     * Row type codes returned by getType; they must stay distinct for the three row kinds to be
     * told apart.
     */
    public static final int TYPE_SEASON = 1;

    public static final int TYPE_FEED = 2;

    public static final int TYPE_HEADER = 3;

    /**
     * getHeader carries text only for TYPE_HEADER rows; season and feed rows return null.
     */
    public interface LossFatItem {

        int getType();

        String getHeader();
    }

    @SerializedName("camps")
    private List<CampSeason> camps;

    @SerializedName("feeds")
    private List<LossFatFeed> feeds;

    public List<CampSeason> getCamps() {
        return camps;
    }

    public List<LossFatFeed> getFeeds() {
        return feeds;
    }

    public static class CampSeason implements LossFatItem {

        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String title;

        @SerializedName("banner")
        private String banner;

        @SerializedName("days_left")
        private int daysLeft;

        @SerializedName("task_desc")
        private String taskDesc;

        @SerializedName("url")
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public int getDaysLeft() {
            return daysLeft;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int getType() {
            return TYPE_SEASON;
        }

        @Override
        public String getHeader() {
            return null;
        }
    }

    public static class LossFatFeed extends FeedTimeLineItemModelWrapper implements LossFatItem {

        @Override
        public int getType() {
            return TYPE_FEED;
        }

        @Override
        public String getHeader() {
            return null;
        }
    }


    /**
     * Has no JSON names; its header text comes only from the constructor argument.
     */
    public static class LossFatFeedHeader implements LossFatItem {

        private String header;

        public LossFatFeedHeader(String header) {
            this.header = header;
        }

        @Override
        public int getType() {
            return TYPE_HEADER;
        }

        @Override
        public String getHeader() {
            return header;
        }
    }
}
