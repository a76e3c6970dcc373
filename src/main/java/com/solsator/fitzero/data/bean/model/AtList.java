/*
 * Gson model for the @-user picker: a hasnew flag and a list of UserBean entries. Each UserBean
 * carries one user's id, first character, name, avatar, verify string and follow flags, and also
 * serves as a TagEditText.Tag, supplying display text and a link to the editor, and as an
 * Indexable entry.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.ui.module.main.explore.post_feed.widget.TagEditText;
import com.solsator.indexbar.model.Indexable;

import java.io.Serializable;
import java.util.List;

/**
 * 调用于At一个用户界面
 */
public class AtList implements Serializable {

    /**
     * 是否有新增用户
     */
    @SerializedName("hasnew")
    private boolean mHasnew;

    /**
     * 最近@我的用户名单
     */
    @SerializedName("users")
    private List<UserBean> mUsers;

    public boolean getHasnew() {
        return mHasnew;
    }

    public void setHasnew(boolean hasnew) {
        this.mHasnew = hasnew;
    }

    public List<UserBean> getUsers() {
        return mUsers;
    }

    public void setUsers(List<UserBean> users) {
        this.mUsers = users;
    }

    /**
     * Includes the users list, so its output relies on UserBean.toString for each entry.
     */
    @Override
    public String toString() {
        return "AtList{" +
                "mHasnew=" + mHasnew +
                ", mUsers=" + mUsers +
                '}';
    }

    public static class UserBean implements Serializable, TagEditText.Tag, Indexable {

        @SerializedName("verify")
        private String verify;
        @SerializedName("uid")
        private String mUid;
        /**
         * Filled from first_char in the JSON; the class does not derive it from the username.
         */
        @SerializedName("first_char")
        private String mFirstChar;
        @SerializedName("username")
        private String mUsername;
        @SerializedName("avatar")
        private String mAvatar;
        @SerializedName("is_following")
        private int is_following;//是否关注
        @SerializedName("is_follower")
        private int is_follower;//是否有被关注

        public String getUid() {
            return mUid;
        }

        public void setUid(String uid) {
            this.mUid = uid;
        }

        public String getFirstChar() {
            return mFirstChar;
        }

        public void setFirstChar(String firstChar) {
            this.mFirstChar = firstChar;
        }

        public String getUsername() {
            return mUsername;
        }

        public void setUsername(String username) {
            this.mUsername = username;
        }

        public String getAvatar() {
            return mAvatar;
        }

        public void setAvatar(String avatar) {
            this.mAvatar = avatar;
        }

        /**
         * Both follow checks are true only for the value 1.
         */
        public boolean isFollowing(){
            return is_following == 1;
        }

        public boolean isFollower(){
            return is_follower == 1;
        }

        /**
         * Only flips the flag; unlike AroundUser, no follower count is kept here.
         */
        public void setIsFollowing(boolean isFollowing){
             is_following = isFollowing ? 1 : 0;
        }

        public String getVerify() {
            return verify;
        }

        /**
         * Leaves out verify and both follow flags.
         */
        @Override
        public String toString() {
            return "UserBean{" +
                    "mUid='" + mUid + '\'' +
                    ", mFirstChar='" + mFirstChar + '\'' +
                    ", mUsername='" + mUsername + '\'' +
                    ", mAvatar='" + mAvatar + '\'' +
                    '}';
        }

        @Override
        public String getText() {
            return String.format("@%s", getUsername());
        }

        /**
         * Delegates to LinkInAppUtils with this user's uid and username; the result is whatever
         * that helper builds.
         */
        @Override
        public String getLink() {
            return LinkInAppUtils.createUserDetailHtmlLink(getUid(), getUsername());
        }
    }
}
