/*
 * Base timeline feed item as deserialized by Gson: id, meta block, author, counters and flags
 * ("other"), liker and recommender lists, and hot and full comment lists. The fields are protected
 * so FeedTimeLineItemModelWrapper can read and replace them directly.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * feed
 */
public class FeedTimeLineItemModel implements Serializable {
    @SerializedName("hot_comments")
    protected List<Comment> hotComments;
    @SerializedName("id")
    protected int id;

    /**
     * Typed as the wrapper meta class, so the wrapper's feed-type and flag lookups work on
     * deserialized data.
     */
    @SerializedName("meta")
    protected MetaModelWrapper feedMeta;
    @SerializedName("user")
    protected FeedUserWrapper feedUser;
    @SerializedName("other")
    protected FeedOther feedOther;
    @SerializedName("likes")
    protected List<UserResult> likes;                   // 赞的用户
    @SerializedName("recs")
    protected List<UserResult> recs;                    // 荐的用户
    @SerializedName("comments")
    protected List<Comment> comments;                   // 全部评论

    public int getId() {
        return id;
    }

    /**
     * Returns the meta block itself, not a copy; changes made through it update this item.
     */
    public MetaModelWrapper getMeta() {
        return feedMeta;
    }
}
