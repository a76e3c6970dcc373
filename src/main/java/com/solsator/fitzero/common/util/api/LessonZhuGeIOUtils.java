/*
 * Adds lesson properties to a ZhuGeIO analytics event through chained put calls and returns the
 * resulting event. appendAllInfo applies appendBaseInfo first and then appendOtherInfo. Plan
 * fields (index, id, name) are added only for plan lessons, and the same flag chooses the training
 * type label.
 */
package com.solsator.fitzero.common.util.api;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.Lesson;

public final class LessonZhuGeIOUtils {

    /**
     * 追加基本信息：
     *      训练计划 index/id/name
     *      训练类型
     *      课程 ID
     *      课程名称
     */
    public static ZhuGeIO.Event appendBaseInfo(ZhuGeIO.Event event, Lesson lesson) {
        // The flag is read once and reused, so the plan-info branch and the training-type value
        // always agree.
        boolean isPlan = lesson.isPlanLesson();
        if (isPlan) {
            // Numeric lesson fields are turned into text first, so an index of 3 is stored as "3".
            appendPlanInfo(event, String.valueOf(lesson.getIndex()), String.valueOf(lesson.getPlanId()), lesson.getPlanName());
        }
        return appendBaseInfo(event,
                isPlan,
                String.valueOf(lesson.getId()),
                lesson.getName()
        );
    }

    public static ZhuGeIO.Event appendPlanInfo(ZhuGeIO.Event event, String planIndex, String planId, String planName) {
        // planIndex is already a String, so String.valueOf only matters when it is null, which
        // becomes the text "null".
        return event
                .put("训练计划 index", String.valueOf(planIndex))
                .put("训练计划名", planName)
                .put("训练计划 id", planId);
    }

    public static ZhuGeIO.Event appendBaseInfo(ZhuGeIO.Event event, boolean isPlan, String lessonId, String name) {
        return event
                .put("训练类型", isPlan ? "训练计划" : "自由训练")
                .put("课程 ID", lessonId)
                .put("课程名称", name);
    }

    /**
     * 追加其他标签：
     *      难度
     *      部位
     *      器械
     *      功效
     *      适用性别
     */
    public static ZhuGeIO.Event appendOtherInfo(ZhuGeIO.Event event, Lesson lesson) {
        // Level and effect are turned into text with + "". A null body part or equipment is sent
        // as an empty string, while the crowd text is passed as returned.
        return event
                .put("难度", lesson.getLevel() + "")
                .put("部位", lesson.getBodyPart() == null ? "" : lesson.getBodyPart())
                .put("器械", lesson.getEquipment() == null ? "" : lesson.getEquipment())
                .put("功效", lesson.getEffect() + "")
                .put("适用性别", lesson.getCrowdText());
    }

    /**
     * Base info is put first, and the other tags are added to the event that call returns.
     */
    public static ZhuGeIO.Event appendAllInfo(ZhuGeIO.Event event, Lesson lesson) {
        return appendOtherInfo(appendBaseInfo(event, lesson), lesson);
    }

}
