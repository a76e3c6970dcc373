/*
 * Assembles share content for one lesson. The constructor copies the lesson's id, name and trainee
 * count, builds the lesson link and two analytics events, and starts loading the lesson image. For
 * each platform, getModelBuilder asks ShareMessageConfig for a message keyed by the lesson id.
 * When none is usable, it falls back to title and summary texts from resources.
 */
package com.solsator.fitzero.component.thirdparty.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.ShareMessageConfig;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.data.bean.model.ShareMessage;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

public class LessonShareModel extends BaseShareModel {

    private final long mLessonId;
    private final String mLessonName;
    private final int mTraineeCount;
    private final String mUrl;

    private final ZhuGeIO.Event mPreviousEvent;
    private final ZhuGeIO.Event mSuccessEvent;

    /**
     * Starts as the default thumbnail and is not final because the image callback replaces it. Any
     * builder created before the callback runs carries the default thumbnail.
     */
    private Bitmap mBitmap;

    public LessonShareModel(Context context, Lesson lesson) {
        super(context);
        mLessonId = lesson.getId();
        mLessonName = lesson.getName();
        mTraineeCount = lesson.getTraineeCount();
        mBitmap = getDefaultThumbBitmap();
        // Fills the link with the base URL and the lesson id as text; for example, id 42 becomes
        // "42" in the second placeholder.
        mUrl = getString(R.string.share_lesson_url, getBaseUrl(), String.valueOf(mLessonId));
        mPreviousEvent = createEvent("分享课程 - 第三方平台选择", lesson);
        mSuccessEvent = createEvent("分享课程成功", lesson);

        // The callback only swaps the field, so builders that were already returned keep the
        // bitmap they were given.
        fetchImageBitmap(lesson.getImage(), new Callback<Bitmap>() {
            @Override
            public void call(Bitmap arg) {
                mBitmap = arg;
            }
        });
    }


    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .title(getTitle(shareType))
                .summary(getSummary(shareType))
                .imageBitmap(mBitmap)
                .webUrl(mUrl);
    }

    @Override
    public ZhuGeIO.Event getPreviousEvent() {
        return mPreviousEvent;
    }

    @Override
    public ZhuGeIO.Event getSuccessEvent() {
        return mSuccessEvent;
    }

    /**
     * Looks up the configured message for the chosen platform. Weibo returns null at once, so its
     * builder gets no title. A missing message, or one with an empty title, falls through to the
     * default title.
     */
    private String getTitle(ShareType shareType) {
        ShareMessage shareMessage = null;
        switch (shareType) {
            case WECHAT_SESSION:
                shareMessage = ShareMessageConfig.getWeChatMessage(mLessonId);
                break;
            case WECHAT_TIMELINE:
                shareMessage = ShareMessageConfig.getWeChatMomentMessage(mLessonId);
                break;
            case QZONE:
                shareMessage = ShareMessageConfig.getQzoneMessage(mLessonId);
                break;
            case WEIBO:
                return null;
        }

        if (shareMessage == null || TextUtils.isEmpty(shareMessage.getTitle())) {
            return getDefaultTilte(shareType);
        }

        return shareMessage.getTitle();
    }

    /**
     * Only WeChat session, WeChat timeline and QZone have a default title; any other type yields
     * null.
     */
    private String getDefaultTilte(ShareType shareType) {
        String title = null;
        switch (shareType) {
            case WECHAT_SESSION:
            case WECHAT_TIMELINE:
                title = getString(R.string.share_lesson_title_wechat, mLessonName);
                break;
            case QZONE:
                title = getString(R.string.share_lesson_title_qzone, mLessonName);
                break;
        }
        return title;
    }


    //description
    private String getSummary(ShareType shareType) {
        // Uses the same per-platform lookup as getTitle but also covers Weibo. The configured
        // message is used only when its title is non-empty, and in that case its subtitle is what
        // gets returned.
        ShareMessage shareMessage = null;
        switch (shareType) {
            case WECHAT_SESSION:
                shareMessage = ShareMessageConfig.getWeChatMessage(mLessonId);
                break;
            case WECHAT_TIMELINE:
                shareMessage = ShareMessageConfig.getWeChatMomentMessage(mLessonId);
                break;
            case QZONE:
                shareMessage = ShareMessageConfig.getQzoneMessage(mLessonId);
                break;
            case WEIBO:
                shareMessage = ShareMessageConfig.getWeiboMessage(mLessonId);
                break;
        }

        if (shareMessage == null || TextUtils.isEmpty(shareMessage.getTitle())) {
            return getDefaultSummary(shareType);
        }

        return shareMessage.getSubtitle();
    }

    /**
     * The Weibo default mentions both the trainee count and the lesson name. Every other type,
     * including unlisted ones reached through default, gets the text with the count only; for
     * example, 120 trainees puts 120 into the placeholder.
     */
    private String getDefaultSummary(ShareType shareType) {
        String summary;
        switch (shareType) {
            case WEIBO:
                summary = getString(R.string.share_lesson_summary_weibo, mTraineeCount, mLessonName);
                break;
            case WECHAT_SESSION:
            case WECHAT_TIMELINE:
            case QZONE:
            default:
                summary = getString(R.string.share_lesson_summary_default, mTraineeCount);
                break;

        }
        return summary;
    }

    /**
     * Records plan and lesson attributes so that the platform-choice and success events can be
     * segmented. A null body part or equipment becomes an empty string. Index, level and effect
     * are turned into text. isPlanLesson picks between the plan label and the free-training label.
     */
    private ZhuGeIO.Event createEvent(String id, Lesson lesson) {
        return ZhuGeIO.Event.id(id)
                .put("训练计划 id", lesson.getPlanId())
                .put("训练计划名", lesson.getPlanName())
                .put("训练计划 index", String.valueOf(lesson.getIndex()))
                .put("训练类型", lesson.isPlanLesson() ? "训练计划" : "自由训练")
                .put("课程 ID", lesson.getId())
                .put("课程名称", lesson.getName())
                .put("难度", lesson.getLevel() + "")
                .put("部位", lesson.getBodyPart() == null ? "" : lesson.getBodyPart())
                .put("器械", lesson.getEquipment() == null ? "" : lesson.getEquipment())
                .put("功效", lesson.getEffect() + "")
                .put("适用性别", lesson.getCrowdText());
    }
}
