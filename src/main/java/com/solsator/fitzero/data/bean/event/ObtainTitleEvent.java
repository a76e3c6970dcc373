/*
 * Event object holding one title string, set at construction.
 */
package com.solsator.fitzero.data.bean.event;

/**
 * 该事件用来传递所获取头衔的内容
 *
 */
public class ObtainTitleEvent {
    public String title;

    public ObtainTitleEvent(String title) {
        this.title = title;
    }
}
