/*
 * Gathers string keys and a few int codes as constants, grouped into nested interfaces by feature
 * area such as feed, running, camera, user, ranking, training, web view and reading. Interface
 * fields are implicitly public, static and final, so each is a compile-time constant copied into
 * the code that uses it. Anything written under one of these keys must be read back with the same
 * constant. The nesting also keeps same-named keys apart: Feed.ID, User.ID and Training.ID hold
 * three different strings.
 */
package com.solsator.fitzero.common.constant;

public interface Extras {

    /**
     * 拍照所需要用到的路径的key
     * tempFilePath : 不想裁剪的情况下,原fileName
     */
    String RATIO = "extra_ratio";
    String TEMP_FILE_PATH = "extra_temp_file_path";

    String FRAGMENT_CLASS_NAME = "extra_fragment_class_name";
    String FRAGMENT_ARGUMENTS = "extra_fragment_arguments";

    /**
     * 用来显示 FragmentTemplateActivity 的标题
     */
    String FRAGMENT_TITLE = "extra_fragment_title";
    /**
     * These two values lack the extra_ prefix that FRAGMENT_TITLE has, so a key can never be
     * rebuilt by prefixing a constant name; refer to the constant itself.
     */
    String FRAGMENT_HIDE_TITLE = "fragment_hide_title";
    String FRAGMENT_TRANSPARENTSTATUSBAR = "fragment_transparentstatusbar";

    String TAB_ID = "extra_tab_id";

    /**
     * Holds a single key, and the nesting gives it the qualified name
     * Extras.Live.LIVE_VIDEO_DETAIL, apart from the other areas.
     */
    interface Live {
        String LIVE_VIDEO_DETAIL = "extra_live_video_detail";
    }

    interface Feed {
        /**
         * The value is upper case and drops the _KEY suffix of the constant name, and string keys
         * compare case-sensitively, so a lowercase variant would not match.
         */
        String BLOG_DETAIL_URL_KEY = "BLOG_DETAIL_URL";

        String TAG_NAME = "extra_tag_name";
        /**
         * These are plain lat and lgt with no extra_ prefix, and Keys.LAT and Keys.LGT hold the
         * very same strings.
         */
        String LAT = "lat";
        String LGT = "lgt";
        String IS_STORY_NEW = "is_story_new";
        String IS_POSTED_TRAINING_FEEDBACK = "is_posted_training_feedback";
        /**
         * The value is upper case, unlike the lowercase keys around it.
         */
        String POSITION = "POSITION";
        String IS_SCROLL_TO_END = "is_scroll_to_end";

        /**
         * 主题 id
         */
        String THEME_ID = "extra_theme_id";

        /**
         * 回复评论的时候以下两个参数不为空，直接回复评论时为空
         * AUTHOR_ID : 作者 id
         */
        String ID = "extra_story_id";
        String AUTHOR_ID = "extra_story_author_id";
        String USER_NAME_TO_REPLY = "extra_user_name_to_reply";
        String COMMENT_ID_TO_REPLY = "extra_comment_id_to_reply";

        /**
         * 评论文本
         */
        String TEXT = "extra_feed_text";

        /**
         * The value differs from ID only by the trailing s, so mixing up the two constants reads a
         * different key.
         */
        String IDS = "extra_story_ids";
        String FILE_PATH = "extra_story_file_path";
        String IMAGE_URL = "extra_story_image_url";
        String TAG_ID = "extra_tag_id";
        String STICKER_ID = "extra_sticker_id"; // tag_n_sticker 图片的 key
        String STICKER_NAME = "extra_sticker_name"; // tag_n_sticker 图片的 name
        String FIRST_SEND_FEED = "first_send_feed";
        String SHOW_POST_PHOTO_GUIDE = "show_post_photo_guide";
        String PROFILE_USER_ID = "profile_user_id";
        /**
         * 动态流的 uid 或者提取码
         */
        String FEED_UID = "feed_uid";
        String FEEDS = "extra_feeds";
    }

    /**
     * Most keys in this group are bare words such as distance and duration, without the extra_
     * prefix, so Running.CALORIES and Training.CALORIES hold different strings.
     */
    interface Running {
        /**
         * 用以区分不同运动
         */
        String TRACK_ID = "track_id";
        String IS_POST_FEED_IMMEDIATELY = "is_post_feed_immediately";

        String DISTANCE = "distance";
        String CALORIES = "calories";
        String DURATION = "duration";
        String EXPERIENCE = "experience";
        String TOTAL_COUNT = "total_count";
        String MAP_CAPTURE_IMG_PATH = "map_capture_img_path";
        String RUNNING_FEELING_TEXT = "running_feeling_text";
    }

    interface Camera {
        String SOURCE_FILE = "extra_source_file";
        String DEST_FILE = "extra_dest_file";
        String TOPIC_NAME = "topic_name";
        String TOPIC_ID = "topic_id";
        String TOPIC_TYPE = "topic_type";
        String FROM_WHERE = "extra_camera_from_where";
        String PHOTO_PATH = "photo_path";

        /**
         * These are compile-time int constants with distinct values, so they can serve together as
         * case labels in one switch without duplicate-label errors.
         */
        int FROM_PLAZA = 1;
        int FROM_PROFILE = 2;
        int FROM_PUNCH = 3;
        int FROM_POLYPAGE = 5;
        int FROM_DYNAMIC_FRAGMENT = 6;
        int FROM_TRAINING_FEEDBACK = 7;
        int FROM_RUNNING = 8;
    }

    interface User {
        String ID = "extra_userinfo_id";
        String USER_INFO = "extra_userinfo";

        /**
         * 显示被隐藏的媒体元素
         */
        String SHOW_MEDIA = "extra_show_media";

        /**
         * uid 为空或者 uid 为当前用户时会展示自己的徽章详情
         */
        String BADGE_SELF = "extra_badge_self";

        String BADGE_DETAIL  = "extra_badge_detail";
    }

    interface Ranking {
        /**
         * 排行榜展示的类型
         */
        int TRAINING_RANK = 0; // 试炼排行榜
        int CONTRIBUTE_RANK = 1; // 贡献榜
        int POPULARITY_RANK = 2; // 人气榜

        /**
         * 排行进度条最大值
         */
        String RANK_PROGRESS_MAX = "rank_progress_max";
    }

    interface Training {
        String CATEGORY_TITLE = "category_title";

        /**
         * Despite the name ID, the value is extra_category_id, and Training.NAME likewise holds
         * extra_category_name.
         */
        String ID = "extra_category_id";
        String MINUTES = "extra_minutes";
        String NAME = "extra_category_name";
        String CALORIES = "extra_calories";
        String DEU = "extra_deu";
        String PLAN_INDEX_OFFSET = "extra_plan_index_offset";
        String PUNCH = "extra_training_punch";
        String ACTIONS_COUNT = "extra_actions_count";
        String ACHIEVE_STEP_TARGET = "achieve_step_target";

        /**
         * 用于判断是否是试炼
         */
        String IS_PLAN = "extra_is_plan";
        String IS_MY_PLAN = "extra_is_my_plan";

        String PLAN = "extra_plan";
        String PLAN_WRAPPER = "extra_plan_wrapper";

        String PLAN_CURRENT_DAY_INDEX = "plan_current_day_index";

        /**
         * 训练完成页的大标题
         */
        String TRAINING_FINISH_ID = "extra_training_finish_id";

        /**
         * 进入训练完成页的来源
         */
        String FROM_WHERE = "from_where";
        /**
         * JUMP_REF is upper case like its constant name, unlike the lowercase from_where just
         * above it.
         */
        String JUMP_REF = "JUMP_REF";
        /**
         * Unlike every other constant here, this value is non-ASCII display text rather than a
         * key-style identifier, so it must be compared exactly, character for character.
         */
        String OTHER_OPEN = "其他";

        /**
         * 从通知点击中进入,用于查找该进入的音频对象
         */
        String NOTIFY_LOCAL_TRAINING = "NOTIFY_LOCAL_TRAINING";

        /**
         * Model : LOCAL || RECOMMEND || COLLECTION
         * ID : 训练 id
         */
        String NOTIFY_TRAINING_TYPE = "NOTIFY_TRAINING_TYPE";

        /**
         * 训练数据
         * {
         * "punch": "成就一个心仪的身材，健身是对自己最好的投资",
         * "finish_id": 3,
         * "all_user_count": 15072,
         * "achieve_personal_compare": "120%",
         * "achieve_all_compare": "",
         * "all_user_count_today": 3
         * }
         */
        String TRAINING_ACTIONS_RESULT = "extra_training_actions_result";

        /**
         * 训练的账号/游客身份对象
         */
        String TIMELINE_MANAGER_MODEL = "extra_timeline_manager_model";

        String LESSON_TRAINING_RESULT = "lesson_training_result";
        /**
         * 用于区分耐力训练正向还是正序结束
         */
        String TRAING_GOAL_DURATION = "traing_goal_duration";

        String AUTO_START_TRAIN = "auto_start_train";

        /**
         * 是否完成所有 lesson
         */
        String LESSON_FINISH = "extra_category_lesson_finish";

        /**
         * 动作库的详情
         */
        String LESSON = "extra_lesson";
        String LESSON_NAME = "extra_lesson_name";
        String LESSON_DATE = "extra_training_lesson_date";
        String TITLE_FILM_URL = "extra_title_film_url";

        /**
         * This value has no extra_ prefix either, unlike the lesson keys just above it.
         */
        String FINISH_AUDIO_MODEL = "finish_audio_model";

        /**
         * 今天一共完成的自由训练
         */
        String EXPERIENCE = "extra_experience";
        String PLAN_NAME = "extra_plan_name";
        String PLAN_ID = "extra_plan_id";

        /**
         * 上次训练结束时间
         */
        String LAST_TRAINING_END_TIMESTAMP = "last_training_end_timestamp";
        /**
         * 运动反馈
         */
        String TRAINING_FEELING_TEXT = "training_feelings_text";
        String DIETARY_ADVICE_ID = "dietary_advice_id";

    }

    /**
     * Every value in this group ends in _key rather than starting with extra_.
     */
    interface WebView {
        String URL_KEY = "url_key";
        String TITLE_KEY = "title_key";
        String CAN_SHARE_KEY="can_share_key";
        String USER_ID_KEY = "user_id_key";
    }

    interface Other {
        String APP_SCORE_DIALOG_TITLE = "app_score_dialog_title";
    }

    interface Read {
        /**
         * 从书籍列表点击进入阅读
         */
        String ALBUM_ID = "extra_album_id";
    }
}
