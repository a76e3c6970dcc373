/*
 * Event holding one type code, meant to match the TYPE_ constants 1 or 2.
 */
package com.solsator.fitzero.bean.event;

public class ServiceEvent {
    public int mType;

    public static final int TYPE_STOP_DOWNLOAD = 1;    //暂停下载
    public static final int TYPE_RESUME_DOWNLOAD = 2;

    public ServiceEvent(int type) {
        mType = type;
    }
}
