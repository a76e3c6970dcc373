/*
 * Maps the add-course page's JSON. Gson fills the three top-level lists from classification,
 * banner and most_punch, and the nested classes model each entry. ClassificationLevel1 and
 * SubClassification describe a two-level tree: first-level classifications hold
 * sub-classifications, which hold Lesson objects. Java serialization needs every field's type to
 * be serializable too, which is why each nested class implements Serializable. Any key missing
 * from the JSON leaves its list null.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The "add a course" page: the course classifications, the chosen banners and the courses most
 * trained by everyone.
 */
public class AddSubject implements Serializable {

    /**
     * Typed as ArrayList, so getClassification returns that concrete type and Gson builds an
     * ArrayList for it.
     */
    @SerializedName("classification")
    private ArrayList<ClassificationBean> classification;
    @SerializedName("banner")
    private List<BannerBean> banner;
    @SerializedName("most_punch")
    private List<MostPunchBean> mostPunch;

    public ArrayList<ClassificationBean> getClassification() {
        return classification;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * A course classification; its header may carry a link to an article (link, link_description).
     */
    public static class ClassificationBean implements Serializable {
        /**
         * The id arrives as a string. setId is the only setter in these classes, letting a caller
         * replace the id after parsing.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        /**
         * amount is kept as text rather than a number, so a caller that needs a count has to parse
         * it.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("link")
        private String link;
        @SerializedName("link_description")
        private String linkDescription;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getAmount() {
            return amount;
        }

        public String getLink() {
            return link;
        }

        public String getLinkDescription() {
            return linkDescription;
        }

        /**
         * True when the classification has a link and a text to show for it.
         */
        public boolean hasValidRelativeLink() {
            // TextUtils.isEmpty treats null and an empty string alike, so both texts must be
            // present. For example, a link with a missing link_description gives false, and so
            // does a description with no link.
            return !TextUtils.isEmpty(link) && !TextUtils.isEmpty(linkDescription);
        }
    }

    /**
     * A first-level classification with its sub-classifications.
     */
    public static class ClassificationLevel1 implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("amount")
        private String amount;
        /**
         * The key is classifications, plural, unlike the top-level classification key of
         * AddSubject.
         */
        @SerializedName("classifications")
        private List<SubClassification> classifications;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public List<SubClassification> getClassifications() {
            return classifications;
        }
    }

    /**
     * A sub-classification: a group of lessons under a name, an image and a description.
     */
    public static class SubClassification implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("description")
        private String description;
        /**
         * The leaves of the two-level tree: each sub-classification carries its lessons directly.
         */
        @SerializedName("lessons")
        private List<Lesson> lessons;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        public List<Lesson> getLessons() {
            return lessons;
        }
    }

    /**
     * A chosen banner; a click opens its link (custom).
     */
    public static class BannerBean implements Serializable {
        /**
         * type is kept as raw text. Nothing in this class interprets it.
         */
        @SerializedName("type")
        private String type;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("custom")
        private String custom;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getCustom() {
            return custom;
        }
    }

    /**
     * A course that everyone trains most.
     */
    public static class MostPunchBean implements Serializable {
        /**
         * Like ClassificationBean, the id here is a string, not a number.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("background_image")
        private String backgroundImage;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }
    }
}
