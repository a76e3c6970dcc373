package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.ui.module.main.explore.post_feed.widget.TagEditText;

import java.io.Serializable;

/**
 * A topic that a new feed can be tagged with. Type 1 topics show their description in the list.
 */
public class TopicElement implements Serializable, TagEditText.Tag {

    @SerializedName("id")
    private long mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("type")
    private int mType;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** The text the topic list shows: its title. */
    @Override
    public String getText() {
        return mTitle;
    }

    /** The topic's link, as a post's text holds it. */
    @Override
    public String getLink() {
        return LinkInAppUtils.createThemeHtmlLink(mId, mTitle);
    }

    public String getDescription() {
        return mDescription;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
