/*
 * Models one Weibo status post read by Gson from JSON, with getters and setters, and lets it
 * travel between Android components as a Parcelable. The FIELD_ constants name the JSON keys that
 * the @SerializedName annotations bind. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them. Nested lists and the visibility object go through their own
 * Parcelable creators. Equality and hashing use only the id, so two instances with the same id
 * count as the same post in sets and lists, whatever their other fields hold.
 */
package com.solsator.fitzero.data.bean.weibo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.bean.weibo.Visible;

import java.util.ArrayList;
import java.util.List;

public class Status implements Parcelable {

    /**
     * Kept in one place so the annotations below reference these names instead of repeating
     * literals.
     */
    private static final String FIELD_SOURCE_ALLOWCLICK = "source_allowclick";
    private static final String FIELD_BMIDDLE_PIC = "bmiddle_pic";
    private static final String FIELD_TEXT = "text";
    private static final String FIELD_TRUNCATED = "truncated";
    private static final String FIELD_GEO = "geo";
    private static final String FIELD_DARWIN_TAGS = "darwin_tags";
    private static final String FIELD_THUMBNAIL_PIC = "thumbnail_pic";
    private static final String FIELD_IN_REPLY_TO_USER_ID = "in_reply_to_user_id";
    private static final String FIELD_CREATED_AT = "created_at";
    private static final String FIELD_COMMENTS_COUNT = "comments_count";
    private static final String FIELD_ATTITUDES_COUNT = "attitudes_count";
    private static final String FIELD_FAVORITED = "favorited";
    private static final String FIELD_REPOSTS_COUNT = "reposts_count";
    private static final String FIELD_MLEVEL = "mlevel";
    private static final String FIELD_SOURCE_TYPE = "source_type";
    private static final String FIELD_ID = "id";
    private static final String FIELD_ORIGINAL_PIC = "original_pic";
    private static final String FIELD_IN_REPLY_TO_STATUS_ID = "in_reply_to_status_id";
    private static final String FIELD_IN_REPLY_TO_SCREEN_NAME = "in_reply_to_screen_name";
    private static final String FIELD_PIC_URLS = "pic_urls";
    private static final String FIELD_SOURCE = "source";
    private static final String FIELD_ANNOTATIONS = "annotations";
    private static final String FIELD_VISIBLE = "visible";
    private static final String FIELD_IDSTR = "idstr";
    private static final String FIELD_MID = "mid";

    @SerializedName(FIELD_SOURCE_ALLOWCLICK)
    private int mSourceAllowclick;
    @SerializedName(FIELD_BMIDDLE_PIC)
    private String mBmiddlePic;
    @SerializedName(FIELD_TEXT)
    private String mText;
    /**
     * Gson reads a JSON boolean here; in the Parcel it travels as an int, 1 for true and 0
     * otherwise.
     */
    @SerializedName(FIELD_TRUNCATED)
    private boolean mTruncated;
    @SerializedName(FIELD_GEO)
    private String mGeo;
    /**
     * Elements are DarwinTag, which carries no data, so only the list length and its null slots
     * survive parceling.
     */
    @SerializedName(FIELD_DARWIN_TAGS)
    private List<DarwinTag> mDarwinTags;
    @SerializedName(FIELD_THUMBNAIL_PIC)
    private String mThumbnailPic;
    @SerializedName(FIELD_IN_REPLY_TO_USER_ID)
    private String mInReplyToUserId;
    @SerializedName(FIELD_CREATED_AT)
    private String mCreatedAt;
    @SerializedName(FIELD_COMMENTS_COUNT)
    private int mCommentsCount;
    @SerializedName(FIELD_ATTITUDES_COUNT)
    private int mAttitudesCount;
    @SerializedName(FIELD_FAVORITED)
    private boolean mFavorited;
    @SerializedName(FIELD_REPOSTS_COUNT)
    private int mRepostsCount;
    @SerializedName(FIELD_MLEVEL)
    private int mMlevel;
    @SerializedName(FIELD_SOURCE_TYPE)
    private int mSourceType;
    /**
     * Boxed Long, unlike the primitive counters, so an absent id stays null after Gson; equals
     * treats two null ids as equal.
     */
    @SerializedName(FIELD_ID)
    private Long mId;
    @SerializedName(FIELD_ORIGINAL_PIC)
    private String mOriginalPic;
    @SerializedName(FIELD_IN_REPLY_TO_STATUS_ID)
    private String mInReplyToStatusId;
    @SerializedName(FIELD_IN_REPLY_TO_SCREEN_NAME)
    private String mInReplyToScreenName;
    @SerializedName(FIELD_PIC_URLS)
    private List<PicUrl> mPicUrls;
    @SerializedName(FIELD_SOURCE)
    private String mSource;
    @SerializedName(FIELD_ANNOTATIONS)
    private List<Annotation> mAnnotations;
    /**
     * Parcelled as a nested Parcelable, so its class name is written and then resolved with
     * Visible's class loader.
     */
    @SerializedName(FIELD_VISIBLE)
    private Visible mVisible;
    @SerializedName(FIELD_IDSTR)
    private long mIdstr;
    @SerializedName(FIELD_MID)
    private long mMid;

    public Status() {
    }

    /**
     * Reads values in the same order and with the same types that writeToParcel writes them;
     * moving or adding a field on one side alone shifts every later read. Each list gets a new
     * ArrayList because readTypedList fills the list it is given.
     */
    public Status(Parcel in) {
        mSourceAllowclick = in.readInt();
        mBmiddlePic = in.readString();
        mText = in.readString();
        // Rebuilds the boolean from the 1 or 0 int that writeToParcel stores.
        mTruncated = in.readInt() == 1;
        mGeo = in.readString();
        mDarwinTags = new ArrayList<>();
        in.readTypedList(mDarwinTags, DarwinTag.CREATOR);
        mThumbnailPic = in.readString();
        mInReplyToUserId = in.readString();
        mCreatedAt = in.readString();
        mCommentsCount = in.readInt();
        mAttitudesCount = in.readInt();
        mFavorited = in.readInt() == 1;
        mRepostsCount = in.readInt();
        mMlevel = in.readInt();
        mSourceType = in.readInt();
        // readLong returns a primitive that is boxed into mId, so after a round trip the id is
        // never null.
        mId = in.readLong();
        mOriginalPic = in.readString();
        mInReplyToStatusId = in.readString();
        mInReplyToScreenName = in.readString();
        mPicUrls = new ArrayList<>();
        in.readTypedList(mPicUrls, PicUrl.CREATOR);
        mSource = in.readString();
        mAnnotations = new ArrayList<>();
        in.readTypedList(mAnnotations, Annotation.CREATOR);
        // Visible's class loader lets the Parcel find the class named in the stream.
        mVisible = in.readParcelable(Visible.class.getClassLoader());
        mIdstr = in.readLong();
        mMid = in.readLong();
    }

    public int getSourceAllowclick() {
        return mSourceAllowclick;
    }

    public void setSourceAllowclick(int sourceAllowclick) {
        mSourceAllowclick = sourceAllowclick;
    }

    public String getBmiddlePic() {
        return mBmiddlePic;
    }

    public void setBmiddlePic(String bmiddlePic) {
        mBmiddlePic = bmiddlePic;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public boolean isTruncated() {
        return mTruncated;
    }

    public void setTruncated(boolean truncated) {
        mTruncated = truncated;
    }

    public String getGeo() {
        return mGeo;
    }

    public void setGeo(String geo) {
        mGeo = geo;
    }

    public List<DarwinTag> getDarwinTags() {
        return mDarwinTags;
    }

    public void setDarwinTags(List<DarwinTag> darwinTags) {
        mDarwinTags = darwinTags;
    }

    public String getThumbnailPic() {
        return mThumbnailPic;
    }

    public void setThumbnailPic(String thumbnailPic) {
        mThumbnailPic = thumbnailPic;
    }

    public String getInReplyToUserId() {
        return mInReplyToUserId;
    }

    public void setInReplyToUserId(String inReplyToUserId) {
        mInReplyToUserId = inReplyToUserId;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public int getCommentsCount() {
        return mCommentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        mCommentsCount = commentsCount;
    }

    public int getAttitudesCount() {
        return mAttitudesCount;
    }

    public void setAttitudesCount(int attitudesCount) {
        mAttitudesCount = attitudesCount;
    }

    public boolean isFavorited() {
        return mFavorited;
    }

    public void setFavorited(boolean favorited) {
        mFavorited = favorited;
    }

    public int getRepostsCount() {
        return mRepostsCount;
    }

    public void setRepostsCount(int repostsCount) {
        mRepostsCount = repostsCount;
    }

    public int getMlevel() {
        return mMlevel;
    }

    public void setMlevel(int mlevel) {
        mMlevel = mlevel;
    }

    public int getSourceType() {
        return mSourceType;
    }

    public void setSourceType(int sourceType) {
        mSourceType = sourceType;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getOriginalPic() {
        return mOriginalPic;
    }

    public void setOriginalPic(String originalPic) {
        mOriginalPic = originalPic;
    }

    public String getInReplyToStatusId() {
        return mInReplyToStatusId;
    }

    public void setInReplyToStatusId(String inReplyToStatusId) {
        mInReplyToStatusId = inReplyToStatusId;
    }

    public String getInReplyToScreenName() {
        return mInReplyToScreenName;
    }

    public void setInReplyToScreenName(String inReplyToScreenName) {
        mInReplyToScreenName = inReplyToScreenName;
    }

    public List<PicUrl> getPicUrls() {
        return mPicUrls;
    }

    public void setPicUrls(List<PicUrl> picUrls) {
        mPicUrls = picUrls;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public List<Annotation> getAnnotations() {
        return mAnnotations;
    }

    public void setAnnotations(List<Annotation> annotations) {
        mAnnotations = annotations;
    }

    public Visible getVisible() {
        return mVisible;
    }

    public void setVisible(Visible visible) {
        mVisible = visible;
    }

    public long getIdstr() {
        return mIdstr;
    }

    public void setIdstr(long idstr) {
        mIdstr = idstr;
    }

    public long getMid() {
        return mMid;
    }

    public void setMid(long mid) {
        mMid = mid;
    }

    /**
     * Any Status with an equal id, or with both ids null, is equal whatever its text, counts or
     * flags; a non-Status or null argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Status
                && (mId == null ? ((Status) o).getId() == null : mId.equals(((Status) o).getId()));
    }

    /**
     * Agrees with equals, since both use only mId; changing the id of an instance held in a hash
     * set or used as a map key breaks its lookup.
     */
    @Override
    public int hashCode() {
        return mId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the layout that the Parcel constructor reads. Counts and flags are
     * written as ints and ids as longs, and writeTypedList records each list's size before its
     * elements.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSourceAllowclick);
        dest.writeString(mBmiddlePic);
        dest.writeString(mText);
        dest.writeInt(mTruncated ? 1 : 0);
        dest.writeString(mGeo);
        dest.writeTypedList(mDarwinTags);
        dest.writeString(mThumbnailPic);
        dest.writeString(mInReplyToUserId);
        dest.writeString(mCreatedAt);
        dest.writeInt(mCommentsCount);
        dest.writeInt(mAttitudesCount);
        dest.writeInt(mFavorited ? 1 : 0);
        dest.writeInt(mRepostsCount);
        dest.writeInt(mMlevel);
        dest.writeInt(mSourceType);
        // mId is unboxed to a primitive long for writing.
        dest.writeLong(mId);
        dest.writeString(mOriginalPic);
        dest.writeString(mInReplyToStatusId);
        dest.writeString(mInReplyToScreenName);
        dest.writeTypedList(mPicUrls);
        dest.writeString(mSource);
        dest.writeTypedList(mAnnotations);
        // Writes Visible together with its class name so readParcelable can rebuild it; a null
        // value is written as a null marker.
        dest.writeParcelable(mVisible, flags);
        dest.writeLong(mIdstr);
        dest.writeLong(mMid);
    }

    /**
     * The Android Parcelable contract requires this creator; newArray lets the framework allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    /**
     * Lists every field for logging; the lists and Visible rely on their own toString.
     */
    @Override
    public String toString() {
        return "sourceAllowclick = " + mSourceAllowclick + ", bmiddlePic = " + mBmiddlePic
                + ", text = " + mText + ", truncated = " + mTruncated + ", geo = " + mGeo
                + ", darwinTags = " + mDarwinTags + ", thumbnailPic = " + mThumbnailPic
                + ", inReplyToUserId = " + mInReplyToUserId + ", createdAt = " + mCreatedAt
                + ", commentsCount = " + mCommentsCount + ", attitudesCount = " + mAttitudesCount
                + ", favorited = " + mFavorited + ", repostsCount = " + mRepostsCount
                + ", mlevel = " + mMlevel + ", sourceType = " + mSourceType + ", id = " + mId
                + ", originalPic = " + mOriginalPic + ", inReplyToStatusId = " + mInReplyToStatusId
                + ", inReplyToScreenName = " + mInReplyToScreenName + ", picUrls = " + mPicUrls
                + ", source = " + mSource + ", annotations = " + mAnnotations + ", visible = "
                + mVisible + ", idstr = " + mIdstr + ", mid = " + mMid;
    }

}
