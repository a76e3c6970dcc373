/*
 * Lists the feed message type codes that the old timeline and feed detail can show, as int
 * constants. MessageType lets lint check that an annotated int is one of them.
 */
package com.solsator.fitzero.rebirth.tool.util;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The feed message types the old timeline and feed detail can show.
 */
public final class MessageTypeDefs {

    public static final int STORY = 1;
    public static final int PUNCH = 2;
    public static final int PUNCH_STORY = 3;
    public static final int BADGE = 4;
    public static final int TEXT = 8;
    public static final int PUNCH_TEXT = 9;
    public static final int PLAN = 10;
    public static final int PLAN_STORY = 11;
    public static final int PLAN_TEXT = 12;
    public static final int BLOG = 13;
    public static final int VIDEO = 15;

    /**
     * With SOURCE retention the annotation is only a lint check and is not kept at runtime. Values
     * outside the list, such as 5, 6, 7 or 14, are flagged where MessageType is used.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STORY, PUNCH, PUNCH_STORY, BADGE, TEXT, PUNCH_TEXT, PLAN, PLAN_STORY, PLAN_TEXT, BLOG, VIDEO})
    public @interface MessageType {
    }

    private MessageTypeDefs() {
    }
}
