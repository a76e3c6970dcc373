/*
 * Gson maps a diet-guide response onto this model: a header (image, title, description,
 * precautions, id), a list of tips, a list of meals with their dishes, an optional custom link and
 * related feed items. Meal is the only part with behaviour. It can tell whether the present moment
 * falls inside its time window, and apply() can merge the text and dishes of a freshly loaded meal
 * into an existing instance. Every other member is a getter over a deserialized field.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.biz.calendar.CalendarUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 饮食指南
 */
public class DietaryGuidelines {

    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String name;
    @SerializedName("desc")
    private String desc;
    @SerializedName("precautions")
    private String notice;
    @SerializedName("tips")
    private List<Tip> tips;
    @SerializedName("recipes")
    private List<Meal> meals;
    @SerializedName("custom")
    private Custom custom;
    /**
     * Related reads arrive as full feed items, so each entry carries the same meta and "other"
     * data as a timeline item.
     */
    @SerializedName("feeds")
    private List<FeedTimeLineItemModelWrapper> relatedRead;
    @SerializedName("id")
    private String id;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getNotice() {
        return notice;
    }

    public Custom getCustom() {
        return custom;
    }

    public List<Meal> getMeals() {
        return meals;
    }

    public List<Tip> getTips() {
        return tips;
    }

    public List<FeedTimeLineItemModelWrapper> getRelatedRead() {
        return relatedRead;
    }

    /**
     * A single tip line; symbol is an integer code from the server and is passed through without
     * interpretation.
     */
    public static class Tip {
        @SerializedName("symb")
        private int symbol;
        @SerializedName("tip")
        private String desc;

        public String getDesc() {
            return desc;
        }

        public int getSymbol() {
            return symbol;
        }
    }

    /**
     * One meal in the guide. The JSON "type" key fills name, and "recipe_id" fills id.
     */
    public static class Meal {
        @SerializedName("type")
        private String name;
        @SerializedName("desc")
        private String desc;
        @SerializedName("foods")
        private List<Dish> dishes;
        @SerializedName("recipe_id")
        private String id;
        /**
         * start_time and stop_time are second offsets that isCurrentTimeMeal() hands to
         * CalendarUtils to build the window bounds.
         */
        @SerializedName("start_time")
        private int startTime;
        @SerializedName("stop_time")
        private int stopTime;

        @SerializedName("summary")
        private String summary;

        @SerializedName("menu_id")
        private String menuId;
        @SerializedName("menu_count")
        private int menuCount;

        private String theory;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public List<Dish> getDishes() {
            return dishes;
        }

        public void setDishes(List<Dish> dishes) {
            this.dishes = dishes;
        }

        public String getTheory() {
            return theory;
        }

        public int getStartTimeInSecond() {
            return startTime;
        }

        public int getStopTimeInSecond() {
            return stopTime;
        }

        public String getId() {
            return id;
        }

        public String getSummary() {
            return summary;
        }

        public String getMenuId() {
            return menuId;
        }

        public int getMenuCount() {
            return menuCount;
        }

        /**
         * 餐食是否为当前时段
         */
        public boolean isCurrentTimeMeal() {
            //计算餐食开始时间与结束时间
            Calendar startTime = CalendarUtils.offsetFromTodayStartTime(getStartTimeInSecond());
            Calendar stopTime = CalendarUtils.offsetFromTodayStartTime(getStopTimeInSecond());
            Calendar currentTime = Calendar.getInstance();       //当前时间
            // Both comparisons are strict, so a moment exactly at the start or the stop bound
            // counts as outside. If stop is not after start, the method returns false for every
            // moment.
            return currentTime.after(startTime) && currentTime.before(stopTime);
        }

        /**
         * Copies only summary, dishes, desc and theory from newMeal. Name, id, times and menu
         * fields keep their current values. The dishes list is shared by reference, not copied,
         * and a null newMeal throws NullPointerException.
         */
        public void apply(Meal newMeal) {
            this.summary = newMeal.summary;
            this.dishes = newMeal.dishes;
            this.desc = newMeal.desc;
            this.theory = newMeal.theory;
        }

        public static class Dish {
            @SerializedName("name")
            private String name;
            @SerializedName("weight")
            private String weight;
            @SerializedName("image")
            private String image;
            /**
             * The JSON "unit" value is stored as count and returned by getCount().
             */
            @SerializedName("unit")
            private String count;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getCount() {
                return count;
            }

            public String getWeight() {
                return weight;
            }

            /**
             * Builds a dish locally. The argument order is image, name, count, weight, which
             * differs from the field order.
             */
            public Dish(String image, String name, String count, String weight) {
                this.image = image;
                this.name = name;
                this.count = count;
                this.weight = weight;
            }

            /**
             * No-argument constructor used when a dish is created empty, for example by Gson,
             * leaving every field null.
             */
            public Dish() {
            }
        }
    }

    public static class Custom {
        @SerializedName("title")
        private String title;
        @SerializedName("url")
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
