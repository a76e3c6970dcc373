/*
 * Holds one user record that Gson maps from JSON through the @SerializedName keys, and lets it
 * travel between Android components as a Parcelable or under Java serialization. Gson fills the
 * private fields directly by key. The getters and setters only read and write those same fields.
 * writeToParcel and the Parcel constructor must visit the fields in the same order and with
 * matching types, because a Parcel stores values back to back with no field names. Equality and
 * hash code depend only on the boxed id, so two records with the same id compare equal even when
 * every other field differs.
 */
package com.solsator.fitzero.data.bean.weibo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Two persistence paths exist side by side. Serializable covers the instance fields by reflection,
 * while the Parcelable path follows the hand-written order below. Adding a field means adding its
 * key constant, the annotated field, its write in writeToParcel, its read at the matching spot in
 * the Parcel constructor, and its entry in toString.
 */
public class User implements Serializable, Parcelable {

    /**
     * Each constant is the JSON key for the field annotated with it below. Editing a string
     * changes which JSON member Gson reads and writes, not the Java name. Being static, these
     * constants are not part of the Parcel or the serialized form.
     */
    private static final String FIELD_MBRANK = "mbrank";
    private static final String FIELD_FRIENDS_COUNT = "friends_count";
    private static final String FIELD_ALLOW_ALL_COMMENT = "allow_all_comment";
    private static final String FIELD_AVATAR_HD = "avatar_hd";
    private static final String FIELD_LOCATION = "location";
    private static final String FIELD_CREATED_AT = "created_at";
    private static final String FIELD_URANK = "urank";
    private static final String FIELD_MBTYPE = "mbtype";
    private static final String FIELD_FAVOURITES_COUNT = "favourites_count";
    private static final String FIELD_COVER_IMAGE_PHONE = "cover_image_phone";
    private static final String FIELD_DESCRIPTION = "description";
    private static final String FIELD_BI_FOLLOWERS_COUNT = "bi_followers_count";
    private static final String FIELD_LANG = "lang";
    private static final String FIELD_VERIFIED_SOURCE = "verified_source";
    private static final String FIELD_GEO_ENABLED = "geo_enabled";
    private static final String FIELD_FOLLOWERS_COUNT = "followers_count";
    private static final String FIELD_ID = "id";
    private static final String FIELD_CITY = "city";
    private static final String FIELD_STAR = "star";
    private static final String FIELD_FOLLOWING = "following";
    private static final String FIELD_AVATAR_LARGE = "avatar_large";
    private static final String FIELD_IDSTR = "idstr";
    private static final String FIELD_STATUSES_COUNT = "statuses_count";
    private static final String FIELD_VERIFIED_REASON = "verified_reason";
    private static final String FIELD_PROVINCE = "province";
    private static final String FIELD_CREDIT_SCORE = "credit_score";
    private static final String FIELD_FOLLOW_ME = "follow_me";
    private static final String FIELD_STATUS = "status";
    private static final String FIELD_GENDER = "gender";
    private static final String FIELD_VERIFIED = "verified";
    private static final String FIELD_BLOCK_WORD = "block_word";
    private static final String FIELD_PTYPE = "ptype";
    private static final String FIELD_VERIFIED_SOURCE_URL = "verified_source_url";
    private static final String FIELD_PROFILE_IMAGE_URL = "profile_image_url";
    private static final String FIELD_PAGEFRIENDS_COUNT = "pagefriends_count";
    private static final String FIELD_VERIFIED_TYPE = "verified_type";
    private static final String FIELD_PROFILE_URL = "profile_url";
    private static final String FIELD_ALLOW_ALL_ACT_MSG = "allow_all_act_msg";
    private static final String FIELD_DOMAIN = "domain";
    private static final String FIELD_SCREEN_NAME = "screen_name";
    private static final String FIELD_VERIFIED_REASON_URL = "verified_reason_url";
    /**
     * The key is the Java keyword class, so it can only be bound to a field with a different Java
     * name, here mClass.
     */
    private static final String FIELD_CLASS = "class";
    private static final String FIELD_URL = "url";
    private static final String FIELD_VERIFIED_TRADE = "verified_trade";
    private static final String FIELD_WEIHAO = "weihao";
    private static final String FIELD_ONLINE_STATUS = "online_status";
    private static final String FIELD_BLOCK_APP = "block_app";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_REMARK = "remark";

    /**
     * Gson builds the object with the public no-argument constructor. A key missing from the JSON
     * therefore leaves its field at the Java default: 0 for the int fields, false for the boolean
     * flags and null for the String fields and the Status.
     */
    @SerializedName(FIELD_MBRANK)
    private int mMbrank;
    @SerializedName(FIELD_FRIENDS_COUNT)
    private int mFriendsCount;
    @SerializedName(FIELD_ALLOW_ALL_COMMENT)
    private boolean mAllowAllComment;
    @SerializedName(FIELD_AVATAR_HD)
    private String mAvatarHd;
    @SerializedName(FIELD_LOCATION)
    private String mLocation;
    @SerializedName(FIELD_CREATED_AT)
    private String mCreatedAt;
    @SerializedName(FIELD_URANK)
    private int mUrank;
    @SerializedName(FIELD_MBTYPE)
    private int mMbtype;
    @SerializedName(FIELD_FAVOURITES_COUNT)
    private int mFavouritesCount;
    @SerializedName(FIELD_COVER_IMAGE_PHONE)
    private String mCoverImagePhone;
    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;
    @SerializedName(FIELD_BI_FOLLOWERS_COUNT)
    private int mBiFollowersCount;
    @SerializedName(FIELD_LANG)
    private String mLang;
    @SerializedName(FIELD_VERIFIED_SOURCE)
    private String mVerifiedSource;
    @SerializedName(FIELD_GEO_ENABLED)
    private boolean mGeoEnabled;
    @SerializedName(FIELD_FOLLOWERS_COUNT)
    private int mFollowersCount;
    /**
     * The id is boxed so an absent id stays null rather than 0. equals and hashCode read only this
     * field, and the Parcel path writes it with writeValue so that a null survives the round trip.
     */
    @SerializedName(FIELD_ID)
    private Long mId;
    @SerializedName(FIELD_CITY)
    private int mCity;
    @SerializedName(FIELD_STAR)
    private int mStar;
    @SerializedName(FIELD_FOLLOWING)
    private boolean mFollowing;
    @SerializedName(FIELD_AVATAR_LARGE)
    private String mAvatarLarge;
    /**
     * This field is a primitive long even though its key carries a str suffix. A missing key
     * leaves 0, and the Parcel path uses writeLong/readLong rather than the nullable writeValue
     * used for mId.
     */
    @SerializedName(FIELD_IDSTR)
    private long mIdstr;
    @SerializedName(FIELD_STATUSES_COUNT)
    private int mStatusesCount;
    @SerializedName(FIELD_VERIFIED_REASON)
    private String mVerifiedReason;
    @SerializedName(FIELD_PROVINCE)
    private int mProvince;
    @SerializedName(FIELD_CREDIT_SCORE)
    private int mCreditScore;
    @SerializedName(FIELD_FOLLOW_ME)
    private boolean mFollowMe;
    /**
     * A nested object, not a primitive. It travels inside the Parcel through
     * writeParcelable/readParcelable, so Status must itself be Parcelable for this class to
     * compile.
     */
    @SerializedName(FIELD_STATUS)
    private Status mStatus;
    @SerializedName(FIELD_GENDER)
    private String mGender;
    @SerializedName(FIELD_VERIFIED)
    private boolean mVerified;
    @SerializedName(FIELD_BLOCK_WORD)
    private int mBlockWord;
    @SerializedName(FIELD_PTYPE)
    private int mPtype;
    @SerializedName(FIELD_VERIFIED_SOURCE_URL)
    private String mVerifiedSourceUrl;
    @SerializedName(FIELD_PROFILE_IMAGE_URL)
    private String mProfileImageUrl;
    @SerializedName(FIELD_PAGEFRIENDS_COUNT)
    private int mPagefriendsCount;
    @SerializedName(FIELD_VERIFIED_TYPE)
    private int mVerifiedType;
    @SerializedName(FIELD_PROFILE_URL)
    private String mProfileUrl;
    @SerializedName(FIELD_ALLOW_ALL_ACT_MSG)
    private boolean mAllowAllActMsg;
    @SerializedName(FIELD_DOMAIN)
    private String mDomain;
    @SerializedName(FIELD_SCREEN_NAME)
    private String mScreenName;
    @SerializedName(FIELD_VERIFIED_REASON_URL)
    private String mVerifiedReasonUrl;
    @SerializedName(FIELD_CLASS)
    private int mClass;
    @SerializedName(FIELD_URL)
    private String mUrl;
    @SerializedName(FIELD_VERIFIED_TRADE)
    private String mVerifiedTrade;
    @SerializedName(FIELD_WEIHAO)
    private String mWeihao;
    @SerializedName(FIELD_ONLINE_STATUS)
    private int mOnlineStatus;
    @SerializedName(FIELD_BLOCK_APP)
    private int mBlockApp;
    @SerializedName(FIELD_NAME)
    private String mName;
    @SerializedName(FIELD_REMARK)
    private String mRemark;

    /**
     * Every accessor from here down reads or assigns the backing field directly, with no
     * validation, copying or range checks. A negative count or a null String is stored as given.
     */
    public int getMbrank() {
        return mMbrank;
    }

    public void setMbrank(int mbrank) {
        this.mMbrank = mbrank;
    }

    public int getFriendsCount() {
        return mFriendsCount;
    }

    public void setFriendsCount(int friendsCount) {
        this.mFriendsCount = friendsCount;
    }

    public boolean isAllowAllComment() {
        return mAllowAllComment;
    }

    public void setAllowAllComment(boolean allowAllComment) {
        this.mAllowAllComment = allowAllComment;
    }

    public String getAvatarHd() {
        return mAvatarHd;
    }

    public void setAvatarHd(String avatarHd) {
        this.mAvatarHd = avatarHd;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.mCreatedAt = createdAt;
    }

    public int getUrank() {
        return mUrank;
    }

    public void setUrank(int urank) {
        this.mUrank = urank;
    }

    public int getMbtype() {
        return mMbtype;
    }

    public void setMbtype(int mbtype) {
        this.mMbtype = mbtype;
    }

    public int getFavouritesCount() {
        return mFavouritesCount;
    }

    public void setFavouritesCount(int favouritesCount) {
        this.mFavouritesCount = favouritesCount;
    }

    public String getCoverImagePhone() {
        return mCoverImagePhone;
    }

    public void setCoverImagePhone(String coverImagePhone) {
        this.mCoverImagePhone = coverImagePhone;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public int getBiFollowersCount() {
        return mBiFollowersCount;
    }

    public void setBiFollowersCount(int biFollowersCount) {
        this.mBiFollowersCount = biFollowersCount;
    }

    public String getLang() {
        return mLang;
    }

    public void setLang(String lang) {
        this.mLang = lang;
    }

    public String getVerifiedSource() {
        return mVerifiedSource;
    }

    public void setVerifiedSource(String verifiedSource) {
        this.mVerifiedSource = verifiedSource;
    }

    public boolean isGeoEnabled() {
        return mGeoEnabled;
    }

    public void setGeoEnabled(boolean geoEnabled) {
        this.mGeoEnabled = geoEnabled;
    }

    public int getFollowersCount() {
        return mFollowersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.mFollowersCount = followersCount;
    }

    /**
     * Returns the boxed id, which can be null. A caller that assigns it to a primitive long
     * unboxes it and gets a NullPointerException in that case.
     */
    public Long getId() {
        return mId;
    }

    /**
     * Changing the id changes equals and hashCode. A User held in a HashSet or used as a HashMap
     * key must not have its id reassigned while stored, or lookups will miss it.
     */
    public void setId(Long id) {
        this.mId = id;
    }

    public int getCity() {
        return mCity;
    }

    public void setCity(int city) {
        this.mCity = city;
    }

    public int getStar() {
        return mStar;
    }

    public void setStar(int star) {
        this.mStar = star;
    }

    public boolean isFollowing() {
        return mFollowing;
    }

    public void setFollowing(boolean following) {
        this.mFollowing = following;
    }

    public String getAvatarLarge() {
        return mAvatarLarge;
    }

    public void setAvatarLarge(String avatarLarge) {
        this.mAvatarLarge = avatarLarge;
    }

    public long getIdstr() {
        return mIdstr;
    }

    public void setIdstr(long idstr) {
        this.mIdstr = idstr;
    }

    public int getStatusesCount() {
        return mStatusesCount;
    }

    public void setStatusesCount(int statusesCount) {
        this.mStatusesCount = statusesCount;
    }

    public String getVerifiedReason() {
        return mVerifiedReason;
    }

    public void setVerifiedReason(String verifiedReason) {
        this.mVerifiedReason = verifiedReason;
    }

    public int getProvince() {
        return mProvince;
    }

    public void setProvince(int province) {
        this.mProvince = province;
    }

    public int getCreditScore() {
        return mCreditScore;
    }

    public void setCreditScore(int creditScore) {
        this.mCreditScore = creditScore;
    }

    public boolean isFollowMe() {
        return mFollowMe;
    }

    public void setFollowMe(boolean followMe) {
        this.mFollowMe = followMe;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by this User and by
     * every other holder of that Status.
     */
    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        this.mStatus = status;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public boolean isVerified() {
        return mVerified;
    }

    public void setVerified(boolean verified) {
        this.mVerified = verified;
    }

    public int getBlockWord() {
        return mBlockWord;
    }

    public void setBlockWord(int blockWord) {
        this.mBlockWord = blockWord;
    }

    public int getPtype() {
        return mPtype;
    }

    public void setPtype(int ptype) {
        this.mPtype = ptype;
    }

    public String getVerifiedSourceUrl() {
        return mVerifiedSourceUrl;
    }

    public void setVerifiedSourceUrl(String verifiedSourceUrl) {
        this.mVerifiedSourceUrl = verifiedSourceUrl;
    }

    public String getProfileImageUrl() {
        return mProfileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.mProfileImageUrl = profileImageUrl;
    }

    public int getPagefriendsCount() {
        return mPagefriendsCount;
    }

    public void setPagefriendsCount(int pagefriendsCount) {
        this.mPagefriendsCount = pagefriendsCount;
    }

    public int getVerifiedType() {
        return mVerifiedType;
    }

    public void setVerifiedType(int verifiedType) {
        this.mVerifiedType = verifiedType;
    }

    public String getProfileUrl() {
        return mProfileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.mProfileUrl = profileUrl;
    }

    public boolean isAllowAllActMsg() {
        return mAllowAllActMsg;
    }

    public void setAllowAllActMsg(boolean allowAllActMsg) {
        this.mAllowAllActMsg = allowAllActMsg;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        this.mDomain = domain;
    }

    public String getScreenName() {
        return mScreenName;
    }

    public void setScreenName(String screenName) {
        this.mScreenName = screenName;
    }

    public String getVerifiedReasonUrl() {
        return mVerifiedReasonUrl;
    }

    public void setVerifiedReasonUrl(String verifiedReasonUrl) {
        this.mVerifiedReasonUrl = verifiedReasonUrl;
    }

    /**
     * Named getClazz because a no-argument getClass() would collide with the final
     * Object.getClass(). The getter and setter still map to the class key through mClass.
     */
    public int getClazz() {
        return mClass;
    }

    public void setClazz(int clazz) {
        this.mClass = clazz;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getVerifiedTrade() {
        return mVerifiedTrade;
    }

    public void setVerifiedTrade(String verifiedTrade) {
        this.mVerifiedTrade = verifiedTrade;
    }

    public String getWeihao() {
        return mWeihao;
    }

    public void setWeihao(String weihao) {
        this.mWeihao = weihao;
    }

    public int getOnlineStatus() {
        return mOnlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.mOnlineStatus = onlineStatus;
    }

    public int getBlockApp() {
        return mBlockApp;
    }

    public void setBlockApp(int blockApp) {
        this.mBlockApp = blockApp;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        this.mRemark = remark;
    }

    /**
     * Two users are equal exactly when their ids are equal. For example, ids 42 and 42 with
     * different names are equal, and null and null are equal too. instanceof rejects both null and
     * non-User arguments before the cast, so the cast cannot throw.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof User
                && (mId == null ? ((User) o).getId() == null : mId.equals(((User) o).getId()));
    }

    /**
     * Consistent with equals because it hashes only mId. A null id hashes to 0, the same value
     * Long.hashCode gives for id 0, so those two land in the same bucket but still differ under
     * equals.
     */
    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }

    /**
     * Returns 0 to report that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format. The Parcel constructor reads these values in exactly this
     * sequence, so inserting, removing or reordering one line here without the matching change
     * there shifts every later field. For example, strings would be read as ints, or the Status
     * read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mMbrank);
        dest.writeInt(this.mFriendsCount);
        // A Parcel has no boolean write here, so each flag goes out as int 1 for true and 0 for
        // false. The constructor turns it back with == 1.
        dest.writeInt(this.mAllowAllComment ? 1 : 0);
        dest.writeString(mAvatarHd);
        dest.writeString(mLocation);
        dest.writeString(mCreatedAt);
        dest.writeInt(this.mUrank);
        dest.writeInt(this.mMbtype);
        dest.writeInt(this.mFavouritesCount);
        dest.writeString(mCoverImagePhone);
        dest.writeString(mDescription);
        dest.writeInt(this.mBiFollowersCount);
        dest.writeString(mLang);
        dest.writeString(mVerifiedSource);
        dest.writeInt(this.mGeoEnabled ? 1 : 0);
        dest.writeInt(this.mFollowersCount);
        // writeValue tags the value with its type and accepts null, which writeLong cannot do for
        // a boxed Long that may be absent.
        dest.writeValue(mId);
        dest.writeInt(this.mCity);
        dest.writeInt(this.mStar);
        dest.writeInt(this.mFollowing ? 1 : 0);
        dest.writeString(mAvatarLarge);
        // Paired with readLong in the constructor. Because the value is primitive, 0 is written
        // when the JSON had no idstr.
        dest.writeLong(mIdstr);
        dest.writeInt(mStatusesCount);
        dest.writeString(mVerifiedReason);
        dest.writeInt(this.mProvince);
        dest.writeInt(this.mCreditScore);
        dest.writeInt(this.mFollowMe ? 1 : 0);
        // The passed-in flags are forwarded to Status. writeParcelable also records the concrete
        // class name and accepts a null status, which readParcelable then returns as null.
        dest.writeParcelable(mStatus, flags);
        dest.writeString(mGender);
        dest.writeInt(this.mVerified ? 1 : 0);
        dest.writeInt(this.mBlockWord);
        dest.writeInt(this.mPtype);
        dest.writeString(mVerifiedSourceUrl);
        dest.writeString(mProfileImageUrl);
        dest.writeInt(this.mPagefriendsCount);
        dest.writeInt(this.mVerifiedType);
        dest.writeString(mProfileUrl);
        dest.writeInt(mAllowAllActMsg ? 1 : 0);
        dest.writeString(mDomain);
        dest.writeString(mScreenName);
        dest.writeString(mVerifiedReasonUrl);
        dest.writeInt(this.mClass);
        dest.writeString(mUrl);
        dest.writeString(mVerifiedTrade);
        dest.writeString(mWeihao);
        dest.writeInt(this.mOnlineStatus);
        dest.writeInt(this.mBlockApp);
        dest.writeString(mName);
        dest.writeString(mRemark);
    }

    /**
     * Required for Gson to create instances and for callers building a User by hand. Every field
     * starts at its Java default.
     */
    public User() {
    }

    /**
     * Rebuilds a User from a Parcel filled by writeToParcel. It reads fields one by one in the
     * identical order, so it must be kept in step with that method. Reading from a Parcel written
     * in a different order silently mixes up values or fails on a type mismatch.
     */
    public User(Parcel in) {
        this.mMbrank = in.readInt();
        this.mFriendsCount = in.readInt();
        // Any stored int other than 1 becomes false, so only the 1 written for true restores true.
        this.mAllowAllComment = in.readInt() == 1;
        this.mAvatarHd = in.readString();
        this.mLocation = in.readString();
        this.mCreatedAt = in.readString();
        this.mUrank = in.readInt();
        this.mMbtype = in.readInt();
        this.mFavouritesCount = in.readInt();
        this.mCoverImagePhone = in.readString();
        this.mDescription = in.readString();
        this.mBiFollowersCount = in.readInt();
        this.mLang = in.readString();
        this.mVerifiedSource = in.readString();
        this.mGeoEnabled = in.readInt() == 1;
        this.mFollowersCount = in.readInt();
        // readValue returns the boxed id as written, so a null id is read back as null.
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.mCity = in.readInt();
        this.mStar = in.readInt();
        this.mFollowing = in.readInt() == 1;
        this.mAvatarLarge = in.readString();
        this.mIdstr = in.readLong();
        this.mStatusesCount = in.readInt();
        this.mVerifiedReason = in.readString();
        this.mProvince = in.readInt();
        this.mCreditScore = in.readInt();
        this.mFollowMe = in.readInt() == 1;
        // The Status class loader is passed so the class name that writeParcelable recorded can be
        // resolved when the Parcel is read in another context.
        this.mStatus = in.readParcelable(Status.class.getClassLoader());
        this.mGender = in.readString();
        this.mVerified = in.readInt() == 1;
        this.mBlockWord = in.readInt();
        this.mPtype = in.readInt();
        this.mVerifiedSourceUrl = in.readString();
        this.mProfileImageUrl = in.readString();
        this.mPagefriendsCount = in.readInt();
        this.mVerifiedType = in.readInt();
        this.mProfileUrl = in.readString();
        this.mAllowAllActMsg = in.readInt() == 1;
        this.mDomain = in.readString();
        this.mScreenName = in.readString();
        this.mVerifiedReasonUrl = in.readString();
        this.mClass = in.readInt();
        this.mUrl = in.readString();
        this.mVerifiedTrade = in.readString();
        this.mWeihao = in.readString();
        this.mOnlineStatus = in.readInt();
        this.mBlockApp = in.readInt();
        this.mName = in.readString();
        this.mRemark = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate parcelled User objects.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Lists every field as name = value pairs in declaration order, without a class-name prefix.
     * Null strings and a null id print as null, and the status contributes its own toString
     * output.
     */
    @Override
    public String toString() {
        return "mbrank = " + mMbrank + ", friendsCount = " + mFriendsCount
                + ", allowAllComment = " + mAllowAllComment
                + ", avatarHd = " + mAvatarHd + ", location = " + mLocation
                + ", createdAt = " + mCreatedAt + ", urank = " + mUrank
                + ", mbtype = " + mMbtype + ", favouritesCount = " + mFavouritesCount
                + ", coverImagePhone = " + mCoverImagePhone + ", description = " + mDescription
                + ", biFollowersCount = " + mBiFollowersCount + ", lang = " + mLang
                + ", verifiedSource = " + mVerifiedSource + ", geoEnabled = " + mGeoEnabled
                + ", followersCount = " + mFollowersCount + ", id = " + mId
                + ", city = " + mCity + ", star = " + mStar + ", following = " + mFollowing
                + ", avatarLarge = " + mAvatarLarge + ", idstr = " + mIdstr
                + ", statusesCount = " + mStatusesCount + ", verifiedReason = " + mVerifiedReason
                + ", province = " + mProvince + ", creditScore = " + mCreditScore
                + ", followMe = " + mFollowMe + ", status = " + mStatus
                + ", gender = " + mGender + ", verified = " + mVerified
                + ", blockWord = " + mBlockWord + ", ptype = " + mPtype
                + ", verifiedSourceUrl = " + mVerifiedSourceUrl
                + ", profileImageUrl = " + mProfileImageUrl
                + ", pagefriendsCount = " + mPagefriendsCount
                + ", verifiedType = " + mVerifiedType
                + ", profileUrl = " + mProfileUrl
                + ", allowAllActMsg = " + mAllowAllActMsg
                + ", domain = " + mDomain
                + ", screenName = " + mScreenName
                + ", verifiedReasonUrl = " + mVerifiedReasonUrl
                + ", class = " + mClass
                + ", url = " + mUrl + ", verifiedTrade = " + mVerifiedTrade
                + ", weihao = " + mWeihao + ", onlineStatus = " + mOnlineStatus
                + ", blockApp = " + mBlockApp
                + ", name = " + mName + ", remark = " + mRemark;
    }
}
