/*
 * Holds the detailed profile of a user on top of the fields kept by BaseUserResult, and turns raw
 * numeric and string fields into flags and display text. Integer codes stand in for booleans and
 * enumerated states, and the getters map them to booleans or text, falling back to defaults on
 * empty strings or unknown codes. The object is Parcelable: writeToParcel writes the parent's
 * fields first and then this class's own in a fixed order, and the Parcel constructor, called by
 * CREATOR, reads them back in that same order.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solsator.fitzero.common.util.api.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 详细用户信息
 */
public class UserResult extends BaseUserResult {

    /**
     * Rebuilds instances through the protected Parcel constructor, so its read order must keep
     * matching writeToParcel.
     */
    public static final Parcelable.Creator<UserResult> CREATOR = new Parcelable.Creator<UserResult>() {
        @Override
        public UserResult createFromParcel(Parcel in) {
            return new UserResult(in);
        }

        @Override
        public UserResult[] newArray(int size) {
            return new UserResult[size];
        }
    };

    // 绑定的手机号
    /*Nullable*/ public String phone;
    public String background_image;
    public int gender; // 0=>female, 1=male
    public int activity_frequency;
    public int score;
    public long birthday;
    public int height;
    public int weight;

    /*Nullable*/ public String province;
    /*Nullable*/ public String city;

    public int following_count;
    public int follower_count;
    /**
     * Set to 1 or 0 by setFollowing and changeFollowState; the predicates below compare with 1
     * only, so any other value reads as false.
     */
    public int is_following; // 0->false, 1->true
    public int is_follower; // 0->false, 1->true
    public String weibo_id; // 链接的微博 ID

    public long created_at; // 加入时间的 unix time
    public long updated_at;

    public String source;
    public String device_type;
    public int punch;
    public int calorie_count;
    public long punch_at; // 上次打卡时间的 unix time, 对于判断补卡而言
    public int week_ranking;

    public int training_count; // 参加的所有课程数量
    public int vefiry_click;
    /*Nullable*/ public TrainingResult training; // 用户正在训练的课程信息
    public ArrayList<BadgeResult>	badges;

    public int feed_count;
    public int like_count;
    public String month_duration; // 上个月坚持了几天
    public String ranking; // 当前排名
    public String ranking_trend; // 变化
    public int is_banana; // 当前假期用户
    /**
     * Read by the four account-state predicates below; a value of 5 makes both notPostCommend and
     * notPostFeed true, while isBlocked covers only 1 and 2.
     */
    public int is_blocked; // 观察账户，0：正常 1：禁播客，2：冻结账户，3：禁评论，4：观察账户
    public int selected_count; // 被选为精选数
    public int purpose; // 训练目标 0：减低体脂 1：雕刻肌肉 2：练出强壮肌肉 3：减低体脂 4：塑造迷人曲线 5：提升肌肉力量
    public int level;

    /**
     * Each constant carries a lowercase string that getValue returns.
     */
    public enum RANK_TREND {
        UP("up"),
        DOWN("down"),
        FALSE("false");

        private String value;

        RANK_TREND(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // 是否为正常账户
    public boolean isNotBlocked() {
        // Only code 0 counts as a normal account; every other value returns false, including codes
        // not listed on the field.
        return is_blocked == 0;
    }

    // 是否被屏蔽观察区（个人中心+发布动态）
    public boolean isBlocked() {
        return is_blocked == 1 || is_blocked == 2;
    }

    // 是否不能点赞、取消赞、发送评论
    public boolean notPostCommend() {
        return is_blocked == 3 || is_blocked == 5;
    }

    // 不能发表动态
    public boolean notPostFeed() {
        return is_blocked == 4 || is_blocked == 5;
    }

    public UserResult() {
    }

    public boolean isFollowedTogether() {
        // True only when both flags equal exactly 1.
        return is_follower == 1 && is_following == 1;
    }

    public boolean isIdol() {
        return is_following == 1;
    }

    public boolean isFan() {
        return is_follower == 1;
    }

    public void setFollowing(boolean isFollowing) {
        if (isFollowing) {
            is_following = 1;
        } else {
            is_following = 0;
        }
    }

    public void setFollower(boolean isFollower) {
        if (isFollower) {
            is_follower = 1;
        } else {
            is_follower = 0;
        }
    }

    /**
     * Toggles is_following; any value other than 1 is treated as not following and becomes 1.
     */
    public void changeFollowState() {
        if (isIdol()) {
            is_following = 0;
        } else {
            is_following = 1;
        }
    }

    public String getRank() {
        // Returns the string "0" when ranking is null or empty, so callers never receive null
        // here.
        return TextUtils.isEmpty(ranking) ? "0" : ranking;
    }

    public String getMonthDuration() {
        // Same fallback as getRank: a null or empty month_duration yields "0".
        return TextUtils.isEmpty(month_duration) ? "0" : month_duration;
    }

    public int getPunch() {
        // 需要根据"punch_at"字段判断, 今天没打卡, 返回的"punch"字段加1
        Calendar cal = TimeUtils.getTodayCalendar();
        long today = cal.getTimeInMillis();
        // punch_at is in seconds, so it is scaled by 1000L before being compared with the
        // millisecond value of the calendar from TimeUtils.getTodayCalendar. At or after that
        // instant the stored punch is returned; earlier, one is added, so punch 5 with an older
        // punch_at gives 6.
        if (punch_at * 1000L >= today) {
            return punch;
        } else {
            return punch + 1;
        }
    }

    public boolean isBanana() {
        return is_banana == 1;
    }

    public void setIsBanana(boolean isbanana) {
        if (isbanana) {
            is_banana = 1;
        } else {
            is_banana = 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * super类中已经对父类中的属性进行了序列化, 此处不需要再次序列化
     * 重点: 遇到继承关系Bean类的时候, 子类可以只对自己新增加的字段进行序列化, 不需要对父类中的属性进行序列化
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must come first because the Parcel constructor calls super(in) before
        // reading. Every write below has a read of the same type at the same position, so a new
        // field has to be inserted at the same spot in both methods.
        super.writeToParcel(dest, flags);
        dest.writeString(this.phone);
        dest.writeString(this.background_image);
        dest.writeInt(this.gender);
        dest.writeInt(this.activity_frequency);
        dest.writeInt(this.score);
        dest.writeLong(this.birthday);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeInt(this.following_count);
        dest.writeInt(this.follower_count);
        dest.writeInt(this.is_following);
        dest.writeInt(this.is_follower);
        dest.writeString(this.weibo_id);
        dest.writeLong(this.created_at);
        dest.writeLong(this.updated_at);
        dest.writeString(this.source);
        dest.writeString(this.device_type);
        dest.writeInt(this.punch);
        dest.writeInt(this.calorie_count);
        dest.writeLong(this.punch_at);
        dest.writeInt(this.week_ranking);
        dest.writeInt(this.training_count);
        dest.writeInt(this.vefiry_click);
        // training may be null and is read back with TrainingResult's class loader; badges goes
        // through writeTypedList and is rebuilt with BadgeResult.CREATOR, and a null list comes
        // back as null.
        dest.writeParcelable(this.training, 0);
        dest.writeTypedList(this.badges);
        dest.writeInt(this.feed_count);
        dest.writeInt(this.like_count);
        dest.writeString(this.month_duration);
        dest.writeString(this.ranking);
        dest.writeString(this.ranking_trend);
        dest.writeInt(this.is_banana);
        dest.writeInt(this.is_blocked);
        dest.writeInt(this.selected_count);
        dest.writeInt(this.purpose);
        dest.writeInt(this.level);
    }

    protected UserResult(Parcel in) {
        super(in);
        this.phone = in.readString();
        this.background_image = in.readString();
        this.gender = in.readInt();
        this.activity_frequency = in.readInt();
        this.score = in.readInt();
        this.birthday = in.readLong();
        this.height = in.readInt();
        this.weight = in.readInt();
        this.province = in.readString();
        this.city = in.readString();
        this.following_count = in.readInt();
        this.follower_count = in.readInt();
        this.is_following = in.readInt();
        this.is_follower = in.readInt();
        this.weibo_id = in.readString();
        this.created_at = in.readLong();
        this.updated_at = in.readLong();
        this.source = in.readString();
        this.device_type = in.readString();
        this.punch = in.readInt();
        this.calorie_count = in.readInt();
        this.punch_at = in.readLong();
        this.week_ranking = in.readInt();
        this.training_count = in.readInt();
        this.vefiry_click = in.readInt();
        this.training = in.readParcelable(TrainingResult.class.getClassLoader());
        this.badges = in.createTypedArrayList(BadgeResult.CREATOR);
        this.feed_count = in.readInt();
        this.like_count = in.readInt();
        this.month_duration = in.readString();
        this.ranking = in.readString();
        this.ranking_trend = in.readString();
        this.is_banana = in.readInt();
        this.is_blocked = in.readInt();
        this.selected_count = in.readInt();
        this.purpose = in.readInt();
        this.level = in.readInt();
    }

    public String getGender() {
        // Any code other than 0 yields the male label, including values outside 0 and 1.
        return gender == 0 ? "女" : "男";
    }


    public String getBirthday() {
        // birthday 为秒级 unix time
        Calendar calendar = Calendar.getInstance();
        // birthday holds seconds, scaled here to milliseconds as a long; the year and month follow
        // the default time zone of Calendar.getInstance. Calendar.MONTH is zero-based, hence the
        // +1: a January date formats with month 1.
        calendar.setTimeInMillis(birthday * 1000);
        return String.format("%s年%s月", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    public String getLocation() {
        // Both province and city must be non-empty; if either is null or empty, a fixed
        // placeholder is returned instead of a partial location.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            return "未知星球";
        } else {
            return String.format("%s %s", province, city);
        }
    }

    // 训练目标文案
    public String getTrainingPurpose() {
        String target = "";
        // Codes 0 and 3 map to the same text; any code outside 0 to 5 leaves the empty string.
        switch (purpose) {
            case 0:
                target = "想减掉赘肉";
                break;
            case 1:
                target = "想雕刻肌肉线条";
                break;
            case 2:
                target = "想练出强壮肌肉";
                break;
            case 3:
                target = "想减掉赘肉";
                break;
            case 4:
                target = "想塑造迷人曲线";
                break;
            case 5:
                target = "想提升肌肉力量";
                break;
        }
        return target;
    }

    // 训练基础文案
    public String getTrainingLevel() {
        String trainingLevel = "";
        // Codes 0 to 3 each have a label; any other level returns the empty string.
        switch (level) {
            case 0:
                trainingLevel = "训练新手";
                break;
            case 1:
                trainingLevel = "有些生疏";
                break;
            case 2:
                trainingLevel = "定期训练";
                break;
            case 3:
                trainingLevel = "训练达人";
                break;
        }
        return trainingLevel;
    }
}
