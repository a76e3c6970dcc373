/*
 * A plain holder of four public string fields, read and written directly without accessors.
 */
package com.solsator.fitzero.rebirth.model.response;

public class LessonOtherInfo {
    public String mEquipment;
    public String mNotice;
    public String mTargetPerson;
    public String mAdvise;
}
