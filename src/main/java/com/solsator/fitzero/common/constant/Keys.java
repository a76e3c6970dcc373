/*
 * Lists string keys for stored key-value data, split by comments into loose topic groups. The
 * fields are implicitly public static final constants. Several values repeat ones used elsewhere:
 * feed_uid, lat and adcode also appear in Extras or KeyParams, so the same string can name a
 * stored value and a parameter.
 */
package com.solsator.fitzero.common.constant;

public interface Keys {
    //key-value 直接存储
    String ID = "id";
    String USER_NAME = "username";
    String UL_ID = "ul_ids"; // 一些地理位置相关的 id
    String LESSONS = "lessons"; // 推荐动作库
    String RECOMMEND_LESSONS = "recommend_lessons";
    String RECOMMEND_LESSONS_VERSION = "recommend_lessons_version";
    String IS_PRIVATE = "is_private";
    String TRAINING_FEELINGS_TEXTS = "training_feelings_texts"; // 今日训练后反馈 map
    String IS_POSTFIX = "is_postfix"; // 判断动态是否是经纬度等去掉了没卵用的后缀名
    String FORUM_HOT = "forum_hot";
    String FORUM_STAR = "forum_star";
    String FORUM_TOPIC = "hot_topic_title";
    String SHOW_DATA_HEADER = "show_data_header";
    String NUMBER_BINDING = "number_binding"; // 构成手机号绑定的若干标准

    /**
     * 动态发布标签
     */
    String THEME_IDS = "theme_ids";
    String DEVICE_TOKEN = "device_token";
    String AVATAR = "avatar";
    /**
     * Unlike the lowercase keys around it, this value is the upper-case constant name itself.
     */
    String USER_AVATAR_LOCAL_FILE_NAME = "USER_AVATAR_LOCAL_FILE_NAME";
    String BACKGROUND_IMAGE = "background_image";
    String DEVICE_TYPE = "device_type";
    String SIGNATURE = "signature";
    /**
     * TAG_ID holds the plural tags, not tag_id.
     */
    String TAG_ID = "tags";
    String VERSION = "version";
    String EXPERIENCE = "experience";
    String FILTER_KEYS = "filter_keys";
    String FEED_UID = "feed_uid";
    String TRAINING_RESULTS_AD = "training_results_ad";
    String KEY_WHITE_LIST_USER = "key_white_list_user";
    String QUIT_TRAINING_FEEDBACK_MESSAGES = "quit_training_feedback_messages";
    String QUIT_PLAN_FEEDBACK_MESSAGES = "quit_plan_feedback_messages";
    String TRAINED_DAYS = "trained_days";
    String UNIQUE_DAYS = "unique_days";

    /**
     * Holds text, the same string as KeyParams.TEXT.
     */
    String TEXT = "text";
    String GROUP_NUM = "group_num";
    String SHARE_PUNCH_PIC = "share_punch_pic";
    String SHARE_DATA_PIC = "share_data_pic";
    String WEIBO_ID = "weibo_id";
    String WEIGHT = "weight";
    String HEIGHT = "height";

    //偏好
    String INDEX = "index";
    String BIRTHDAY = "birthday";
    String BIRTHDAY_YEAR = "birthday_year";
    String BIRTHDAY_MONTH = "birthday_month";
    String GENDER = "gender";
    String PHONE = "phone";
    String ADDRESS = "address";
    String TAG_NAME = "tag_name";
    String IMAGE = "image";

    /**
     * 经纬度
     */
    String LAT = "lat";
    String LGT = "lgt";
    String PROVINCE = "province";
    String CITY = "city";
    /**
     * ADCODE and CITYCODE hold the same strings as KeyParams.AD_CODE and KeyParams.CITY_CODE.
     */
    String ADCODE = "adcode";
    String CITYCODE = "citycode";
    String SOURCE = "source";

    //体测相关
    String CALORIE = "calorie";

    // 体验相关
    String PLAN_ID = "plan_id";
    String CATEGORY_ID = "category_id";

    //跑步相关
    String TRACK_ID = "track_id";
    String DURATION_IN_MINUTE = "duration_in_minute";

    //动作提示，开启数据
    String IMAGE_RATIO = "image_ratio";
    String TRAINING_TYPE = "training_type";
    /**
     * The value carries an _in_million suffix that the constant name lacks, so use the constant
     * and not a spelled-out key.
     */
    String LAST_WARM_UP_TIME = "last_warm_up_time_in_million";

    String PUNCH_QR_CODE_DESCRIPTION = "punch_qr_code_description";
    String SHARE_PUNCH_QUOTES = "share_punch_quotes";
}
