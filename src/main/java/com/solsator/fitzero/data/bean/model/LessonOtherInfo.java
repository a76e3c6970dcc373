/*
 * Holds four free-text course notes: target audience, advice, equipment and precautions, all as
 * public fields.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class LessonOtherInfo implements Serializable {

    // 适用人群
    public String mTargetPerson;

    // 建议
    public String mAdvise;

    // 外部资源
    public String mEquipment;

    // 注意事项
    public String mNotice;
}
