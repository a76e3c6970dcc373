/*
 * Plain record for one user's profile, training counters and relationship flags, held in public
 * fields with getters that add the display logic. Those getters turn integer flag codes into
 * booleans, replace empty text with fallback text, clamp height and weight, and format the
 * birthday and like counts as Chinese display strings. birthday and punch_at hold seconds and are
 * multiplied by 1000 before they reach Calendar or the date helpers. Some calls change state as a
 * side effect: setIsFollowing also moves follower_count, and getHeight and getWeight write the
 * clamped value back into the field. Two instances are equal only by a non-empty uid.
 */
package com.solsator.fitzero.data.bean.model;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.calendar.CalendarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 用户信息
 */
public class UserResult implements Serializable {

    /**
     * Each constant carries a lowercase text form, returned by getValue.
     */
    public enum RANK_TREND {
        UP("up"), DOWN("down"), FALSE("false");

        private String value;

        RANK_TREND(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_STAR    = 1;
    public static final int TYPE_VIP     = -1;

    public static final int PHONE  = 1;
    public static final int WEIBO  = 2;

    /**
     * Marker annotation for the info-source int, its getter and its setter; it declares no members
     * and lists no allowed values.
     */
    public @interface InfoSource {}

    /**
     * Lower bound, in seconds, for birthday. isOutOfRange checks it alongside the 1930 bound.
     */
    private static final long MIN_DATE = -1672560000L;

    public String uid;

    public String avatar; //头像

    public long id;

    public int type;

    public String device_type; // 用于判断是否为运营

    public long punch_at; //最后打卡时间戳

    public String username;//用户名

    public String signature; //签名

    public String desc;

    public String background_image; // 个人主页背景图

    public String province; //省

    public String city; //城市

    public int gender; //性别

    public int height;

    public int weight;

    public int level; //运动等级

    public int purpose;//运动目的

    public int training_count;//打卡天数

    public long birthday; //生日

    public int feed_count;//分享数量

    public long hb_data_version; // 对应 HB 服务器中的版本

    public int selected_count;//获赞精选数量

    public int like_count;//点赞总数

    public int follower_count;//粉丝数量

    public int following_count;//关注数量

    public String ranking_trend;//排名趋势

    public String ranking; // 用户名次

    public int week_ranking;//周排名

    public String month_duration; // 本月训练时长

    public int punch  ; // 打卡数

    public int activity_frequency ; // 本月活跃度

    public int calorie_count ; // 累计消耗热量

    public String source; // 数据来源

    public int score; // 用户等级

    public int medal; // 星球官方水印

    public String verify; // 用户加v的原因

    public ArrayList<com.solsator.fitzero.data.bean.model.Badge> badges; // 徽章对象

    public int vefiry_click; // 是否显示徽章提示

    public long updated_at; // 更新时间

    public long created_at;//创建时间

    public int is_following; // 是否被关注 0:否 1:是

    public int is_banana; // 是否为星球号角

    public int is_blocked; // 是否被限制操作

    public int is_follower; // 是否是自己的粉丝

    private int is_admin; // 是否是管理员

    private long training_plan_id; // 用户训练计划 Id

    private List<Long> enrollings; // 正在进行中的免费训练ID列表

    public String weibo_id; // 微博号

    public String phone; // 手机号

    public String realPhone; // 真实手机号
    private long mUpdateDate;//更新日期
    private
    @InfoSource
    int mInfoSource; // 当前这个人的信息从哪个渠道获取到的

    private int add_following; // 服务端通知是否显示加关注入口

    private int in_my_blacklist;//是否在我的黑名单中
    private boolean mJoinedSolsator;

    /**
     * A non-empty verify string always wins, and the result is then -1 whatever medal holds.
     * Example: verify "x" with medal 2 gives -1, while an empty verify with medal 2 gives 2.
     */
    public static int getMedalType(String verify, int medal) {
        if (!TextUtils.isEmpty(verify)) {
            return -1;
        }
        return medal;
    }

    public long getTrainingPlanId() {
        return training_plan_id;
    }

    public void setTrainingPlanId(long trainingPlanId) {
        this.training_plan_id = trainingPlanId;
    }

    /**
     * Zero or a negative id means the user has no plan.
     */
    public boolean hasTrainingPlan() {
        return training_plan_id > 0;
    }

    /**
     * Never returns null. When the field is unset, the caller gets a fresh empty list, so adding
     * to that list does not store anything on this object.
     */
    public List<Long> getEnrollings() {
        return enrollings == null ? new ArrayList<Long>() : enrollings;
    }

    public void setEnrollings(List<Long> enrollings) {
        this.enrollings = enrollings;
    }

    public boolean hasFreeTraining() {
        return !getEnrollings().isEmpty();
    }

    public boolean isAdmin() {
        return is_admin == 1;
    }

    /**
     * is_blocked is a code. 0 means unrestricted, 1 or 2 means blocked, 3 bars comments, 4 bars
     * feeds, and 5 bars both. Codes 3 to 5 are neither "not blocked" nor "blocked" for the two
     * checks here.
     */
    public boolean isNotBlocked() {
        return is_blocked == 0;
    }

    public boolean isBlocked() {
        return is_blocked == 1 || is_blocked == 2;
    }

    public boolean notPostCommend() {
        return is_blocked == 3 || is_blocked == 5;
    }

    public boolean notPostFeed() {
        return is_blocked == 4 || is_blocked == 5;
    }

    /**
     * True exactly when uid is non-empty.
     */
    public boolean isJoinedSolsator() {
        return !TextUtils.isEmpty(uid);
    }

    public void setJoinedSolsator(boolean mJoinedSolsator) {
        this.mJoinedSolsator = mJoinedSolsator;
    }


    public
    @CheckResult
    @InfoSource
    int getInfoSource() {
        return mInfoSource;
    }

    public void setInfoSource(@InfoSource int infoSource) {
        mInfoSource = infoSource;
    }

    public boolean isFollowing() {
        return is_following == 1;
    }

    public boolean isFollower() {
        return is_follower == 1;
    }

    /**
     * Changes the count by one on every call and never checks the previous state. With
     * follower_count at 10, calling it with true twice gives 12, and calling it with false once
     * gives 9.
     */
    public void setIsFollowing(boolean isFollowing) {
        this.is_following = isFollowing ? 1 : 0;
        this.follower_count += isFollowing ? 1 : -1;
    }

    public String getRank() {
        return TextUtils.isEmpty(ranking) ? "0" : ranking;
    }

    public String getMonthDuration() {
        return TextUtils.isEmpty(month_duration) ? "0" : month_duration;
    }

    /**
     * Adds one to the stored count when the last punch is before the start of today. Example: with
     * punch 5, a punch_at of yesterday or 0 returns 6, and a punch_at from today returns 5.
     */
    public int getPunch() {
        int punchTemp = punch;
        //最后打卡时间早于今天零点，说明今天还没有打卡
        if (punch_at * 1000L < TimeUtils.getTodayCalendar().getTimeInMillis()) {
            punchTemp++;
        }
        return punchTemp;
    }

    public boolean isBanana() {
        return is_banana == 1;
    }

    public void setIsBanana(boolean isBanana) {
        if (isBanana) {
            this.is_banana = 1;
        } else {
            this.is_banana = 0;
        }
    }


    public String getUserId() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return username;
    }

    public String getSignature(Context context) {
        return TextUtils.isEmpty(signature) ? GlobalConfig.getString(context, R.string.default_signature) : signature;
    }

    public String getRealSignature() {
        return signature;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /**
     * Any non-zero gender counts as male, and getGender uses the same split.
     */
    public boolean isMale() {
        return gender != 0;
    }

    public String getGender() {
        return gender == 0 ? "女" : "男";
    }

    public int getIdolsConut() {
        return following_count;
    }

    public int getFansConut() {
        return follower_count;
    }

    /**
     * Subtracts calendar years only, in the default time zone and calendar. Someone whose birthday
     * falls later this year is therefore counted one year older than their completed years.
     */
    public int getAge() {
        Calendar nowCalender = Calendar.getInstance();
        nowCalender.setTimeInMillis(System.currentTimeMillis());
        int nowYear = nowCalender.get(Calendar.YEAR);

        Calendar birthDayCalender = Calendar.getInstance();
        birthDayCalender.setTimeInMillis(birthday * 1000L);
        int birthDayYear = birthDayCalender.get(Calendar.YEAR);

        return nowYear - birthDayYear;
    }

    /**
     * Unlike the year and month getters, this one skips the range check and formats whatever
     * birthday holds. The month is shifted from Calendar's 0-based value, so January becomes 1.
     */
    public String getBirthday() {
        Calendar birthDayCalender = Calendar.getInstance();
        birthDayCalender.setTimeInMillis(birthday * 1000L);
        return String.format("%s年%s月",
                birthDayCalender.get(Calendar.YEAR),
                birthDayCalender.get(Calendar.MONTH) + 1);
    }

    public String getBirthdayYear() {
        if (isOutOfRange()) { return null; }
        Calendar birthDayCalender = Calendar.getInstance();
        birthDayCalender.setTimeInMillis(birthday * 1000L);
        return String.valueOf(birthDayCalender.get(Calendar.YEAR));
    }

    public String getBirthdayMonth() {
        if (isOutOfRange()) { return null; }
        Calendar birthDayCalender = Calendar.getInstance();
        birthDayCalender.setTimeInMillis(birthday * 1000L);
        return String.valueOf(birthDayCalender.get(Calendar.MONTH) + 1);
    }

    /**
     * Out of range means below MIN_DATE, below CalendarUtils' start of 1930, or above its start of
     * 2016, all in seconds. An out-of-range birthday makes the year and month getters return null.
     */
    private boolean isOutOfRange() {
        return (birthday < MIN_DATE || birthday < CalendarUtils.getStartTimeOfYearInSecond(1930) || birthday > CalendarUtils.getStartTimeOfYearInSecond(2016));
    }

    /**
     * Positive heights are forced into 140 to 220, and the result is stored back in the field. For
     * example, 130 becomes 140, 250 becomes 220, 175 stays 175, and zero or a negative value is
     * returned unchanged.
     */
    public int getHeight() {
        if (height > 0) {
            height = Math.max(140, height);
            height = Math.min(220, height);
        }
        return height;
    }

    /**
     * Same clamp-and-store rule as getHeight, with a range of 30 to 150. For example, 20 becomes
     * 30 and 0 stays 0.
     */
    public int getWeight() {
        if (weight > 0) {
            weight = Math.max(30, weight);
            weight = Math.min(150, weight);
        }
        return weight;
    }

    /**
     * Both parts must be non-empty. If either one is missing, the fixed fallback text is returned
     * instead.
     */
    public String getLocation() {
        return (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city))
                ? String.format("%s %s", province, city)
                : "未知星球";
    }

    /**
     * Picks the text by which counts are positive. Example: likes 3 and selected 2 gives the
     * combined text, likes 3 and selected 0 gives only the like text, and both at zero gives null.
     */
    public String getDynamicContent() {
        return like_count > 0 && selected_count > 0
                ? String.format("获得 %1$s 次赞，%2$s 次精选推荐", like_count, selected_count)
                : selected_count > 0
                ? String.format("获得 %s 次精选推荐", selected_count)
                : like_count > 0
                ? String.format("获得 %s 次赞", like_count) : null;
    }

    /**
     * The three training getters return 0 when the training object is null.
     */
    public int getTrainingMinutes() {
        return training != null ? training.getTotalDurationCount() : 0;
    }

    public int getPunchTotal() {
        return training != null ? training.punch : 0;
    }

    public int getPunchKeep() {
        return training != null ? training.active_count : 0;
    }

    public boolean isShowFollowView() {
        return add_following == 1;
    }

    /**
     * Purposes 0 and 3 share one text. Any code outside 0 to 5 gives an empty string.
     */
    public String getTrainingPurpose() {
        String purposeText = "";
        switch (purpose) {
            case 0:
            case 3:
                purposeText = "想减掉赘肉";
                break;
            case 1:
                purposeText = "想雕刻肌肉线条";
                break;
            case 2:
                purposeText = "想练出强壮肌肉";
                break;
            case 4:
                purposeText = "想塑造迷人曲线";
                break;
            case 5:
                purposeText = "想提升肌肉力量";
                break;
            default:
                break;
        }
        return purposeText;
    }

    public boolean isInMyBlacklist() {
        return in_my_blacklist == 1;
    }

    public void joinMyBlacklist() {
        in_my_blacklist = 1;
    }

    public void removeFromMyBlacklist() {
        in_my_blacklist = 0;
    }

    /**
     * Levels 0 to 3 have texts, and any other value gives an empty string.
     */
    public String getTrainingLevel() {
        String levelText = "";
        switch (level) {
            case 0:
                levelText = "训练新手";
                break;
            case 1:
                levelText = "有些生疏";
                break;
            case 2:
                levelText = "定期训练";
                break;
            case 3:
                levelText = "训练达人";
                break;
            default:
                break;
        }
        return levelText;
    }

    /**
     * Treats a record whose creation and update timestamps are equal as never updated after
     * creation.
     */
    public boolean isUnregisteredUser() {
        return created_at == updated_at;
    }

    /**
     * Both the locally set update date (in ms) and punch_at (seconds converted to ms) must fall in
     * today. While the update date is still 0, this returns false.
     */
    public boolean isTodayPunched() {
        return CalendarUtils.isInToday(getUpdateDate()) && CalendarUtils.isInToday(punch_at * 1000);
    }

    public long getUpdateDate() {
        return mUpdateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.mUpdateDate = updateDate;
    }


    /**
     * This overload has a fixed Chinese fallback text, while the Context overload reads its
     * fallback from string resources.
     */
    public String getSignature() {
        return TextUtils.isEmpty(signature) ? "这是一个空的签名，很个性" : signature;
    }

    public int getMedalType() {
        return getMedalType(verify, medal);
    }

    public boolean isVerify() {
        return !TextUtils.isEmpty(verify);
    }

    public String getVerify() {
        return verify;
    }

    public TrainingResult training;

    /**
     * Equality uses uid alone. If this object's uid is empty, it equals no object, not even
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof UserResult && !TextUtils.isEmpty(uid) && uid.equals(((UserResult) obj).uid);
    }

    /**
     * Hashes only uid, which keeps it in line with equals; a null uid hashes to 0.
     */
    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }


}
