/*
 * Maps the blog detail response: the feed with its meta block, the posting user, and raw lists of
 * likes, comments and hot comments. MetaEntity keeps counters plus int flags where only 1 means
 * true. like() moves both the like flag and the like count. Decrements clamp at zero, while
 * increments add without a bound.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热文详情接口返回结果
 */
public class BlogDetail {

    @SerializedName("feed")
    private FeedEntity mFeed;
    @SerializedName("user")
    private UserEntity mUser;
    /**
     * Declared with a wildcard element type, so these three lists carry no typed element class
     * here and callers must cast what they read.
     */
    @SerializedName("likes")
    private List<?> mLikes;
    @SerializedName("comments")
    private List<?> mComments;
    @SerializedName("hot_comments")
    private List<?> mHotComments;

    public FeedEntity getFeed() {
        return mFeed;
    }

    public void setFeed(FeedEntity feed) {
        mFeed = feed;
    }

    public UserEntity getUser() {
        return mUser;
    }

    public void setUser(UserEntity user) {
        mUser = user;
    }

    public List<?> getLikes() {
        return mLikes;
    }

    public void setLikes(List<?> likes) {
        mLikes = likes;
    }

    public List<?> getComments() {
        return mComments;
    }

    public void setComments(List<?> comments) {
        mComments = comments;
    }

    public List<?> getHotComments() {
        return mHotComments;
    }

    public void setHotComments(List<?> hotComments) {
        mHotComments = hotComments;
    }

    /**
     * Header of the post. created_at is kept as the raw string from the response and is not parsed
     * here.
     */
    public static class FeedEntity {

        @SerializedName("feed_uid")
        private String mFeedUid;
        @SerializedName("msg_type")
        private String mMsgType;
        @SerializedName("msg_id")
        private String mMsgId;
        @SerializedName("related_uid")
        private String mRelatedUid;
        @SerializedName("created_at")
        private String mCreatedAt;
        /**
         * Holds the post's title, counters and per-user flags.
         */
        @SerializedName("meta")
        private MetaEntity mMeta;

        public String getFeedUid() {
            return mFeedUid;
        }

        public void setFeedUid(String feedUid) {
            mFeedUid = feedUid;
        }

        public String getMsgType() {
            return mMsgType;
        }

        public void setMsgType(String msgType) {
            mMsgType = msgType;
        }

        public String getMsgId() {
            return mMsgId;
        }

        public void setMsgId(String msgId) {
            mMsgId = msgId;
        }

        public String getRelatedUid() {
            return mRelatedUid;
        }

        public void setRelatedUid(String relatedUid) {
            mRelatedUid = relatedUid;
        }

        public String getCreatedAt() {
            return mCreatedAt;
        }

        public void setCreatedAt(String createdAt) {
            mCreatedAt = createdAt;
        }

        public MetaEntity getMeta() {
            return mMeta;
        }

        public void setMeta(MetaEntity meta) {
            mMeta = meta;
        }

        /**
         * Counters plus int flags where 1 means true. The count helpers below read and write
         * through the getters and setters, so any logic added to those applies to the helpers too.
         */
        public static class MetaEntity {

            @SerializedName("title")
            private String mTitle;
            @SerializedName("description")
            private String mDescription;
            @SerializedName("read_num")
            private int     mReadNum;
            @SerializedName("image")
            private String  mImage;
            @SerializedName("blog_url")
            private String  mBlogUrl;
            @SerializedName("like_count")
            private int     mLikeCount;
            /**
             * Read by isLiked as == 1. It is written both by setIsLike and by setLikeType, which
             * behave identically.
             */
            @SerializedName("is_like")
            private int     mIsLike;
            @SerializedName("comment_count")
            private int     mCommentCount;
            @SerializedName("share_count")
            private int     mShareCount;
            /**
             * Exposed only as a raw int, with no boolean accessor.
             */
            @SerializedName("is_selected")
            private int     mIsSelected;
            @SerializedName("is_faved")
            private int     mIsFaved;

            public String getTitle() {
                return mTitle;
            }

            public void setTitle(String title) {
                mTitle = title;
            }

            public String getDescription() {
                return mDescription;
            }

            public void setDescription(String description) {
                mDescription = description;
            }

            public int getReadNum() {
                return mReadNum;
            }

            public void setReadNum(int readNum) {
                mReadNum = readNum;
            }

            public String getImage() {
                return mImage;
            }

            public void setImage(String image) {
                mImage = image;
            }

            public String getBlogUrl() {
                return mBlogUrl;
            }

            public void setBlogUrl(String blogUrl) {
                mBlogUrl = blogUrl;
            }

            public int getLikeCount() {
                return mLikeCount;
            }

            public void setLikeCount(int likeCount) {
                mLikeCount = likeCount;
            }

            public int getIsLike() {
                return mIsLike;
            }

            public void setIsLike(int isLike) {
                mIsLike = isLike;
            }

            public int getCommentCount() {
                return mCommentCount;
            }

            public void setCommentCount(int commentCount) {
                mCommentCount = commentCount;
            }

            public int getShareCount() {
                return mShareCount;
            }

            public void setShareCount(int shareCount) {
                mShareCount = shareCount;
            }

            public int getIsSelected() {
                return mIsSelected;
            }

            public void setIsSelected(int isSelected) {
                mIsSelected = isSelected;
            }

            public int getIsFaved() {
                return mIsFaved;
            }

            /**
             * Only the value 1 counts as faved. Zero or any other value reads as false.
             */
            public boolean isFaved() {
                return mIsFaved == 1;
            }

            public void setIsFaved(int isFaved) {
                mIsFaved = isFaved;
            }

            public boolean isLiked() {
                return mIsLike == 1;
            }

            /**
             * Sets the flag and moves the count by one on every call without checking the current
             * flag. Callers should invoke it only on a real change. For example, with 5 likes,
             * calling like(true) twice gives 7.
             */
            public void like(boolean like){
                if (like) {
                    setLikeType(1);
                    increaseLikeCount();
                } else {
                    setLikeType(0);
                    // Goes through the clamped decrement, so a count already at 0 stays 0.
                    decreaseLikeCount();
                }
            }

            /**
             * Same effect as setIsLike.
             */
            public void setLikeType(int isLike) {
                mIsLike = isLike;
            }

            public void increaseLikeCount() {
                increaseLikeCount(1);
            }

            /**
             * No clamp or bound here, unlike the decrement path.
             */
            public void increaseLikeCount(int amount) {
                setLikeCount(getLikeCount() + amount);
            }

            public void decreaseLikeCount() {
                decreaseLikeCount(1);
            }

            /**
             * Floors the result at zero. For example, count 2 with amount 5 gives -3, so 0 is
             * stored. Count 5 with amount 2 gives 3.
             */
            public void decreaseLikeCount(int amount) {
                int newCount = getLikeCount() - amount;
                if (newCount >= 0) {
                    setLikeCount(newCount);
                } else {
                    setLikeCount(0);
                }
            }

            /**
             * 评论数减一
             */
            public void decreaseCommentCount() {
                decreaseCommentCount(1);
            }

            /**
             * 评论数减amount
             *
             * @param amount
             */
            public void decreaseCommentCount(int amount) {
                // Same clamp as for likes. For example, 1 minus 1 stores 0, and 0 minus 1 would be
                // -1, so 0 is stored.
                int newCount = getCommentCount() - amount;
                if (newCount >= 0) {
                    setCommentCount(newCount);
                } else {
                    setCommentCount(0);
                }
            }

            public void increaseCommentCount() {
                increaseCommentCount(1);
            }

            /**
             * Adds without a bound.
             */
            public void increaseCommentCount(int amount) {
                setCommentCount(getCommentCount() + amount);
            }
        }
    }

    /**
     * The posting user. It carries the same profile fields as BaseUser plus created_at as a raw
     * string, and has setters.
     */
    public static class UserEntity {

        @SerializedName("created_at")
        private String mCreatedAt;
        @SerializedName("verify")
        private String mVerify;
        @SerializedName("avatar")
        private String mAvatar;
        @SerializedName("signature")
        private String mSignature;
        @SerializedName("username")
        private String mUsername;
        @SerializedName("uid")
        private String mUid;

        public String getCreatedAt() {
            return mCreatedAt;
        }

        public void setCreatedAt(String createdAt) {
            mCreatedAt = createdAt;
        }

        public String getVerify() {
            return mVerify;
        }

        public void setVerify(String verify) {
            mVerify = verify;
        }

        public String getAvatar() {
            return mAvatar;
        }

        public void setAvatar(String avatar) {
            mAvatar = avatar;
        }

        public String getSignature() {
            return mSignature;
        }

        public void setSignature(String signature) {
            mSignature = signature;
        }

        public String getUsername() {
            return mUsername;
        }

        public void setUsername(String username) {
            mUsername = username;
        }

        public String getUid() {
            return mUid;
        }

        public void setUid(String uid) {
            mUid = uid;
        }
    }
}
