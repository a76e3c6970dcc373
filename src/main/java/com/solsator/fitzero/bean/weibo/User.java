/*
 * Holds one user record that Gson fills from JSON and that Android can pass between components
 * through a Parcel. Each private field is bound to a JSON key by @SerializedName, using the string
 * constants declared at the top, and plain getters and setters expose it. To parcel a User,
 * writeToParcel writes every field in one fixed order, and the User(Parcel) constructor, reached
 * through CREATOR, reads them back in the same order, so the two lists must stay in step. The
 * nested Status object travels inside the same parcel as a Parcelable of its own. Equality and
 * hashing look only at the boxed id, so two records with the same id count as the same user
 * whatever their other fields hold.
 */
package com.solsator.fitzero.bean.weibo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.data.bean.weibo.Status;

/**
 * Fields fall into three groups: primitive ints and booleans default to 0 and false, Strings and
 * the Status may be null, and the id is a boxed Long that may be null. The parcel code handles
 * each group differently, so when you add a field, pick its read and write calls to match its
 * group.
 */
public class User implements Parcelable {

    /**
     * These constants are the exact JSON keys, and Gson matches them case-sensitively. A key
     * missing from the JSON leaves its field at the Java default, such as 0, false or null,
     * instead of failing the parse.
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
     * The JSON key is a Java keyword, so the field is named mClass and its accessors are getClazz
     * and setClazz. A getClass method returning int could not compile here, because
     * Object.getClass is final.
     */
    private static final String FIELD_CLASS = "class";
    private static final String FIELD_URL = "url";
    private static final String FIELD_VERIFIED_TRADE = "verified_trade";
    private static final String FIELD_WEIHAO = "weihao";
    private static final String FIELD_ONLINE_STATUS = "online_status";
    private static final String FIELD_BLOCK_APP = "block_app";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_REMARK = "remark";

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
     * The id is boxed, so a record whose JSON has no "id" key keeps null here, not 0. equals and
     * hashCode rely on this field alone.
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
     * Stored as a primitive long even though the key suggests a string. Gson's long handling reads
     * a quoted numeric value such as "123" as 123, but a value that is not a number makes the
     * parse fail. When the key is absent the field stays 0.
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
     * A nested JSON object that Gson maps to a Status. It stays null when the key is missing, and
     * writeToParcel and User(Parcel) pass that null through.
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
     * Gson calls this no-argument constructor before it fills the fields, so every field starts at
     * its Java default. Any field the JSON leaves out keeps that default.
     */
    public User() {
        // default constructor
    }

    public int getMbrank() {
        return mMbrank;
    }

    public void setMbrank(int mbrank) {
        mMbrank = mbrank;
    }

    public int getFriendsCount() {
        return mFriendsCount;
    }

    public void setFriendsCount(int friendsCount) {
        mFriendsCount = friendsCount;
    }

    public boolean isAllowAllComment() {
        return mAllowAllComment;
    }

    public void setAllowAllComment(boolean allowAllComment) {
        mAllowAllComment = allowAllComment;
    }

    public String getAvatarHd() {
        return mAvatarHd;
    }

    public void setAvatarHd(String avatarHd) {
        mAvatarHd = avatarHd;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public int getUrank() {
        return mUrank;
    }

    public void setUrank(int urank) {
        mUrank = urank;
    }

    public int getMbtype() {
        return mMbtype;
    }

    public void setMbtype(int mbtype) {
        mMbtype = mbtype;
    }

    public int getFavouritesCount() {
        return mFavouritesCount;
    }

    public void setFavouritesCount(int favouritesCount) {
        mFavouritesCount = favouritesCount;
    }

    public String getCoverImagePhone() {
        return mCoverImagePhone;
    }

    public void setCoverImagePhone(String coverImagePhone) {
        mCoverImagePhone = coverImagePhone;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public int getBiFollowersCount() {
        return mBiFollowersCount;
    }

    public void setBiFollowersCount(int biFollowersCount) {
        mBiFollowersCount = biFollowersCount;
    }

    public String getLang() {
        return mLang;
    }

    public void setLang(String lang) {
        mLang = lang;
    }

    public String getVerifiedSource() {
        return mVerifiedSource;
    }

    public void setVerifiedSource(String verifiedSource) {
        mVerifiedSource = verifiedSource;
    }

    public boolean isGeoEnabled() {
        return mGeoEnabled;
    }

    public void setGeoEnabled(boolean geoEnabled) {
        mGeoEnabled = geoEnabled;
    }

    public int getFollowersCount() {
        return mFollowersCount;
    }

    public void setFollowersCount(int followersCount) {
        mFollowersCount = followersCount;
    }

    /**
     * Returns the boxed id, which can be null. A caller that assigns it straight to a long unboxes
     * it and throws NullPointerException when it is null.
     */
    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public int getCity() {
        return mCity;
    }

    public void setCity(int city) {
        mCity = city;
    }

    public int getStar() {
        return mStar;
    }

    public void setStar(int star) {
        mStar = star;
    }

    public boolean isFollowing() {
        return mFollowing;
    }

    public void setFollowing(boolean following) {
        mFollowing = following;
    }

    public String getAvatarLarge() {
        return mAvatarLarge;
    }

    public void setAvatarLarge(String avatarLarge) {
        mAvatarLarge = avatarLarge;
    }

    /**
     * Never null. It returns 0 both when the key was absent and when the JSON really held 0, so a
     * caller cannot tell the two apart.
     */
    public long getIdstr() {
        return mIdstr;
    }

    public void setIdstr(long idstr) {
        mIdstr = idstr;
    }

    public int getStatusesCount() {
        return mStatusesCount;
    }

    public void setStatusesCount(int statusesCount) {
        mStatusesCount = statusesCount;
    }

    public String getVerifiedReason() {
        return mVerifiedReason;
    }

    public void setVerifiedReason(String verifiedReason) {
        mVerifiedReason = verifiedReason;
    }

    public int getProvince() {
        return mProvince;
    }

    public void setProvince(int province) {
        mProvince = province;
    }

    public int getCreditScore() {
        return mCreditScore;
    }

    public void setCreditScore(int creditScore) {
        mCreditScore = creditScore;
    }

    public boolean isFollowMe() {
        return mFollowMe;
    }

    public void setFollowMe(boolean followMe) {
        mFollowMe = followMe;
    }

    /**
     * Null when the JSON had no "status" object or when a null was parceled, so callers must check
     * before use.
     */
    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public boolean isVerified() {
        return mVerified;
    }

    public void setVerified(boolean verified) {
        mVerified = verified;
    }

    public int getBlockWord() {
        return mBlockWord;
    }

    public void setBlockWord(int blockWord) {
        mBlockWord = blockWord;
    }

    public int getPtype() {
        return mPtype;
    }

    public void setPtype(int ptype) {
        mPtype = ptype;
    }

    public String getVerifiedSourceUrl() {
        return mVerifiedSourceUrl;
    }

    public void setVerifiedSourceUrl(String verifiedSourceUrl) {
        mVerifiedSourceUrl = verifiedSourceUrl;
    }

    public String getProfileImageUrl() {
        return mProfileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        mProfileImageUrl = profileImageUrl;
    }

    public int getPagefriendsCount() {
        return mPagefriendsCount;
    }

    public void setPagefriendsCount(int pagefriendsCount) {
        mPagefriendsCount = pagefriendsCount;
    }

    public int getVerifiedType() {
        return mVerifiedType;
    }

    public void setVerifiedType(int verifiedType) {
        mVerifiedType = verifiedType;
    }

    public String getProfileUrl() {
        return mProfileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        mProfileUrl = profileUrl;
    }

    public boolean isAllowAllActMsg() {
        return mAllowAllActMsg;
    }

    public void setAllowAllActMsg(boolean allowAllActMsg) {
        mAllowAllActMsg = allowAllActMsg;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public String getScreenName() {
        return mScreenName;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public String getVerifiedReasonUrl() {
        return mVerifiedReasonUrl;
    }

    public void setVerifiedReasonUrl(String verifiedReasonUrl) {
        mVerifiedReasonUrl = verifiedReasonUrl;
    }

    /**
     * Reads the field bound to the JSON key "class", named this way for the keyword reason given
     * above.
     */
    public int getClazz() {
        return mClass;
    }

    public void setClazz(int clazz) {
        mClass = clazz;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getVerifiedTrade() {
        return mVerifiedTrade;
    }

    public void setVerifiedTrade(String verifiedTrade) {
        mVerifiedTrade = verifiedTrade;
    }

    public String getWeihao() {
        return mWeihao;
    }

    public void setWeihao(String weihao) {
        mWeihao = weihao;
    }

    public int getOnlineStatus() {
        return mOnlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        mOnlineStatus = onlineStatus;
    }

    public int getBlockApp() {
        return mBlockApp;
    }

    public void setBlockApp(int blockApp) {
        mBlockApp = blockApp;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    /**
     * Android looks up this public static CREATOR field by reflection when it rebuilds a User from
     * a Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            // Passes the parcel to the constructor below, which reads the fields in the order
            // writeToParcel wrote them.
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            // Gives the framework an array of the requested size with every slot null, for it to
            // fill when it reads a parcelled array of users.
            return new User[size];
        }
    };

    /**
     * The reads must match writeToParcel call for call. One extra, missing or reordered read
     * shifts every later value, for example putting a count into mCity or misreading a string
     * length. Strings come back null when null was written.
     */
    public User(Parcel parcel) {
        mMbrank = parcel.readInt();
        mFriendsCount = parcel.readInt();
        // Booleans are stored as ints, so 1 reads as true and any other value, normally 0, reads
        // as false. The same decoding is used for every boolean below.
        mAllowAllComment = parcel.readInt() == 1;
        mAvatarHd = parcel.readString();
        mLocation = parcel.readString();
        mCreatedAt = parcel.readString();
        mUrank = parcel.readInt();
        mMbtype = parcel.readInt();
        mFavouritesCount = parcel.readInt();
        mCoverImagePhone = parcel.readString();
        mDescription = parcel.readString();
        mBiFollowersCount = parcel.readInt();
        mLang = parcel.readString();
        mVerifiedSource = parcel.readString();
        mGeoEnabled = parcel.readInt() == 1;
        mFollowersCount = parcel.readInt();
        // Reads the boxed id, which may be null. It pairs with writeValue(mId) in writeToParcel.
        mId = (Long) parcel.readValue(Long.class.getClassLoader());
        mCity = parcel.readInt();
        mStar = parcel.readInt();
        mFollowing = parcel.readInt() == 1;
        mAvatarLarge = parcel.readString();
        // Reads eight bytes to match writeLong, unlike the boxed id above, which goes through
        // readValue.
        mIdstr = parcel.readLong();
        mStatusesCount = parcel.readInt();
        mVerifiedReason = parcel.readString();
        mProvince = parcel.readInt();
        mCreditScore = parcel.readInt();
        mFollowMe = parcel.readInt() == 1;
        // Status's class loader is used so that Status can be found when the Status is rebuilt. If
        // writeToParcel wrote a null Status, this returns null.
        mStatus = parcel.readParcelable(Status.class.getClassLoader());
        mGender = parcel.readString();
        mVerified = parcel.readInt() == 1;
        mBlockWord = parcel.readInt();
        mPtype = parcel.readInt();
        mVerifiedSourceUrl = parcel.readString();
        mProfileImageUrl = parcel.readString();
        mPagefriendsCount = parcel.readInt();
        mVerifiedType = parcel.readInt();
        mProfileUrl = parcel.readString();
        mAllowAllActMsg = parcel.readInt() == 1;
        mDomain = parcel.readString();
        mScreenName = parcel.readString();
        mVerifiedReasonUrl = parcel.readString();
        mClass = parcel.readInt();
        mUrl = parcel.readString();
        mVerifiedTrade = parcel.readString();
        mWeihao = parcel.readString();
        mOnlineStatus = parcel.readInt();
        mBlockApp = parcel.readInt();
        mName = parcel.readString();
        mRemark = parcel.readString();
    }

    /**
     * Only the id is compared. Two users with id 5 are equal even if their names differ, and two
     * users with null ids are also equal. A null argument fails the instanceof test and returns
     * false. Any subclass instance with the same id also counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof User)) {
            return false;
        }
        Long otherId = ((User) o).getId();
        // The ternary avoids calling equals on a null mId. When mId is null, the result is true
        // only if the other id is null too.
        return mId == null ? otherId == null : mId.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because it hashes only the id and gives 0 for a null id.
        // Long.hashCode folds the high and low 32 bits together, so id 5 hashes to 5. Changing the
        // id after a User is placed in a HashSet or used as a HashMap key leaves the entry
        // unreachable.
        return mId == null ? 0 : mId.hashCode();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor. The nested Status is written by its own
        // writeToParcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that User(Parcel) depends on. A new field
        // must be written and read at the same position in both methods.
        dest.writeInt(mMbrank);
        dest.writeInt(mFriendsCount);
        // Each boolean is written as 1 or 0, which the constructor turns back into true or false
        // by comparing with 1.
        dest.writeInt(mAllowAllComment ? 1 : 0);
        dest.writeString(mAvatarHd);
        dest.writeString(mLocation);
        dest.writeString(mCreatedAt);
        dest.writeInt(mUrank);
        dest.writeInt(mMbtype);
        dest.writeInt(mFavouritesCount);
        dest.writeString(mCoverImagePhone);
        dest.writeString(mDescription);
        dest.writeInt(mBiFollowersCount);
        dest.writeString(mLang);
        dest.writeString(mVerifiedSource);
        dest.writeInt(mGeoEnabled ? 1 : 0);
        dest.writeInt(mFollowersCount);
        // The boxed id is written with writeValue so that a null id survives. User(Parcel) reads
        // it back with readValue.
        dest.writeValue(mId);
        dest.writeInt(mCity);
        dest.writeInt(mStar);
        dest.writeInt(mFollowing ? 1 : 0);
        dest.writeString(mAvatarLarge);
        // A primitive long, read back with readLong in the constructor.
        dest.writeLong(mIdstr);
        dest.writeInt(mStatusesCount);
        dest.writeString(mVerifiedReason);
        dest.writeInt(mProvince);
        dest.writeInt(mCreditScore);
        dest.writeInt(mFollowMe ? 1 : 0);
        // Writes the Status's class name and then its contents, or a null marker when mStatus is
        // null. The flags are passed on unchanged so that the nested write gets the same flags.
        dest.writeParcelable(mStatus, flags);
        dest.writeString(mGender);
        dest.writeInt(mVerified ? 1 : 0);
        dest.writeInt(mBlockWord);
        dest.writeInt(mPtype);
        dest.writeString(mVerifiedSourceUrl);
        dest.writeString(mProfileImageUrl);
        dest.writeInt(mPagefriendsCount);
        dest.writeInt(mVerifiedType);
        dest.writeString(mProfileUrl);
        dest.writeInt(mAllowAllActMsg ? 1 : 0);
        dest.writeString(mDomain);
        dest.writeString(mScreenName);
        dest.writeString(mVerifiedReasonUrl);
        dest.writeInt(mClass);
        dest.writeString(mUrl);
        dest.writeString(mVerifiedTrade);
        dest.writeString(mWeihao);
        dest.writeInt(mOnlineStatus);
        dest.writeInt(mBlockApp);
        dest.writeString(mName);
        dest.writeString(mRemark);
    }

    @Override
    public String toString() {
        // Joins every field as "name = value" pairs separated by commas, in the same order as the
        // field declarations. Null strings and a null id print as "null". The Status is shown
        // through its own toString. The output does not start with a class name.
        return "mbrank = " + mMbrank
                + ", friendsCount = " + mFriendsCount
                + ", allowAllComment = " + mAllowAllComment
                + ", avatarHd = " + mAvatarHd
                + ", location = " + mLocation
                + ", createdAt = " + mCreatedAt
                + ", urank = " + mUrank
                + ", mbtype = " + mMbtype
                + ", favouritesCount = " + mFavouritesCount
                + ", coverImagePhone = " + mCoverImagePhone
                + ", description = " + mDescription
                + ", biFollowersCount = " + mBiFollowersCount
                + ", lang = " + mLang
                + ", verifiedSource = " + mVerifiedSource
                + ", geoEnabled = " + mGeoEnabled
                + ", followersCount = " + mFollowersCount
                + ", id = " + mId
                + ", city = " + mCity
                + ", star = " + mStar
                + ", following = " + mFollowing
                + ", avatarLarge = " + mAvatarLarge
                + ", idstr = " + mIdstr
                + ", statusesCount = " + mStatusesCount
                + ", verifiedReason = " + mVerifiedReason
                + ", province = " + mProvince
                + ", creditScore = " + mCreditScore
                + ", followMe = " + mFollowMe
                + ", status = " + mStatus
                + ", gender = " + mGender
                + ", verified = " + mVerified
                + ", blockWord = " + mBlockWord
                + ", ptype = " + mPtype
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
                + ", url = " + mUrl
                + ", verifiedTrade = " + mVerifiedTrade
                + ", weihao = " + mWeihao
                + ", onlineStatus = " + mOnlineStatus
                + ", blockApp = " + mBlockApp
                + ", name = " + mName
                + ", remark = " + mRemark;
    }

}
