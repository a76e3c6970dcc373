/*
 * Supplies the texts for the course-feedback flow and caches course details for analytics events.
 * A lazily created single instance reads the category_feedback online config once, parses it
 * through GsonUtils, and falls back to four built-in texts when that yields null. For analytics,
 * one of the setZhugeEvent overloads must run before trackEvent. It stores the chosen course's
 * fields in a static holder, and trackEvent attaches them to each event; if nothing was stored,
 * trackEvent does nothing.
 */
package com.solsator.fitzero.data.bean.vo;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.Lesson;

/**
 * 课程反馈文案，取自在线参数 category_feedback，取不到时使用默认文案
 */
public class CategoryFeedback {

    private static CategoryFeedback sInstance;

    /* 由于需要捕获 ZhuGeIO 事件, 需要将 category 数据缓存起来 */
    private static ZhugeEvent sZhugeEvent;

    private Data mData;

    /**
     * The config is read only here. Later config changes therefore do not reach the instance once
     * it exists.
     */
    private CategoryFeedback() {
        String json = OwnOnlineConfigAgent.getInstance().getConfigParams("category_feedback");
        mData = GsonUtils.fromJson(json, Data.class);
        if (mData == null) {
            mData = new Data(
                    "实验哥，我训练「%s」时遇到问题：",
                    "@火辣实验室 来向实验哥提问",
                    "可添加截图",
                    "发布成功，实验哥会尽快回复你");
        }
    }

    /**
     * Created on the first call and reused after that, with no locking.
     */
    public static CategoryFeedback getInstance() {
        if (sInstance == null) {
            sInstance = new CategoryFeedback();
        }
        return sInstance;
    }

    /**
     * Replaces any previously cached course. The level code is converted to text through
     * TutorialUtils. category must be non-null, because its getters are called directly.
     */
    public static void setZhugeEvent(Lesson category) {
        sZhugeEvent = new ZhugeEvent(String.valueOf(category.getId()), category.getName(),
                TutorialUtils.getLevelDesc(category.getLevel()),
                category.getBodyPart(), category.getEquipment(),
                category.getEffectName(), category.getCrowdText());
    }

    /**
     * The same for a course record (the older lesson detail screens); category must be non-null.
     */
    public static void setZhugeEvent(CategoryResult category) {
        // Reads the public fields in the same order as the Lesson overload.
        sZhugeEvent = new ZhugeEvent(String.valueOf(category.id), category.name,
                TutorialUtils.getLevelDesc(category.level),
                category.bodypart, category.equipment,
                category.effect_name, category.getCrowdText());
    }

    /**
     * Each property is read from the most recent setZhugeEvent call. The crowd text fills the
     * gender slot.
     */
    public static void trackEvent(String eventId) {
        if (sZhugeEvent != null) {
            ZhuGeIO.Event.id(eventId).put("课程 ID", sZhugeEvent.categoryId)
                    .put("课程名", sZhugeEvent.categoryName)
                    .put("难度", sZhugeEvent.level)
                    .put("部位", sZhugeEvent.bodyPart)
                    .put("器械", sZhugeEvent.equipment)
                    .put("功效", sZhugeEvent.efficacy)
                    .put("适用性别", sZhugeEvent.gender)
                    .track();
        }
    }

    /**
     * begin is a format string with one %s slot, which receives the course name. With the default
     * text, name "A" yields the default text with A inside the brackets.
     */
    public String getBegin(String name) {
        return String.format(mData.getBegin(), name);
    }

    public String getHint() {
        return mData.getHint();
    }

    public String getPrompt() {
        return mData.getPrompt();
    }

    public String getFinish() {
        return mData.getFinish();
    }

    private static class Data {
        @SerializedName("begin")
        private String begin;
        @SerializedName("hint")
        private String hint;
        @SerializedName("prompt")
        private String prompt;
        @SerializedName("finish")
        private String finish;

        public Data(String begin, String hint, String prompt, String finish) {
            this.begin = begin;
            this.hint = hint;
            this.prompt = prompt;
            this.finish = finish;
        }

        private String getBegin() {
            return begin;
        }

        public String getHint() {
            return hint;
        }

        private String getPrompt() {
            return prompt;
        }

        private String getFinish() {
            return finish;
        }
    }

    /**
     * Immutable snapshot of one course's analytics properties, all already converted to strings.
     */
    private static class ZhugeEvent {

        private final String categoryId;
        private final String categoryName;
        private final String level;
        private final String bodyPart;
        private final String equipment;
        private final String efficacy;
        private final String gender;

        public ZhugeEvent(String categoryId, String categoryName, String level,
                          String bodyPart, String equipment, String efficacy, String gender) {
            this.categoryId = categoryId;
            this.categoryName = categoryName;
            this.level = level;
            this.bodyPart = bodyPart;
            this.equipment = equipment;
            this.efficacy = efficacy;
            this.gender = gender;
        }

    }

}
