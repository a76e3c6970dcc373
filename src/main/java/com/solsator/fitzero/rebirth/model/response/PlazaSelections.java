/*
 * Parses the plaza selections response. Each section becomes a stream item type: banners split
 * into publicity and hotspot lists, star stories, master users, and blogs combined with blog
 * themes. Getters hand those items to the list. The banner lists are reached through a nested
 * Banners object, and the blog item is built fresh from two separate arrays.
 */
package com.solsator.fitzero.rebirth.model.response;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.util.JumpUtils;

import java.util.ArrayList;

public class PlazaSelections {

    /**
     * banner:
     * feed_uid :
     * uid :
     * image :
     * type :
     * info :
     * name :
     * custom :
     */


    @SerializedName("star_storys")
    private PlazaStars mPlazaStars;
    /**
     * The "master_users" key maps onto PlazaTarento, a list of BaseUser.
     */
    @SerializedName("master_users")
    private PlazaTarento mPlazaTarento;
    @SerializedName("blog_themes")
    private ArrayList<BlogTheme> mBlogThemes;
    /**
     * The "blogs" and "blog_themes" arrays are parsed separately and combined only by
     * getPlazaBlog.
     */
    @SerializedName("blogs")
    private ArrayList<Blog> mBlogs;

    /**
     * The JSON nests a second object under "banners", which holds both banner arrays.
     */
    @SerializedName("banners")
    private Banners mBanners;

    /**
     * One banner entry. Only its image, name and "custom" value are exposed through getters.
     */
    public static class Banner {
        @SerializedName("feed_uid")
        private String mFeedId;
        @SerializedName("uid")
        private String mUserId;
        @SerializedName("image")
        private String mImageUrl;
        @SerializedName("type")
        private String mType;
        @SerializedName("info")
        private String mInfo;
        @SerializedName("name")
        private String mName;
        /**
         * The "custom" key is stored as mProtocol and is what onClick passes on.
         */
        @SerializedName("custom")
        private String mProtocol;

        public String getImageUrl() {
            return mImageUrl;
        }

        public String getName() {
            return mName;
        }

        public String getProtocol() {
            return mProtocol;
        }

        /**
         * Delegates to JumpUtils with the "custom" string; a null value is passed through
         * unchanged.
         */
        public void onClick(Context context) {
            JumpUtils.jump(context, getProtocol());
        }
    }

    /**
     * Package-private container for the two banner arrays; reached only through the getters below.
     */
    static class Banners {
        @SerializedName("banners")
        private PlazaPublicity mPlazaPublicity;
        @SerializedName("sub_banners")
        private PlazaHotspot mPlazaHotspot;
    }

    /**
     * Returns null when the whole "banners" object is missing, not only when its inner array is
     * missing.
     */
    public PlazaPublicity getPlazaPublicity() {
        return mBanners == null ? null : mBanners.mPlazaPublicity;
    }

    public PlazaHotspot getPlazaHotspot() {
        return mBanners == null ? null : mBanners.mPlazaHotspot;
    }

    public PlazaStars getPlazaStars() {
        return mPlazaStars;
    }

    public PlazaTarento getPlazaTarento() {
        return mPlazaTarento;
    }

    /**
     * Builds a new PlazaBlog on every call from the current arrays. Repeated calls return distinct
     * objects that share the same lists.
     */
    public PlazaBlog getPlazaBlog() {
        return new PlazaBlog(mBlogThemes, mBlogs);
    }

}
