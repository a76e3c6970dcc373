/*
 * Event posted when the badge dialog closes, carrying a string that tells where the dialog was
 * shown from.
 */
package com.solsator.fitzero.data.bean.event;

/**
 * 该事件是显示 badge 对话框结束后发出的事件
 */
public class ShowBadgeFragmentDismissEvent {

    private String mShowFromWhere;

    public ShowBadgeFragmentDismissEvent(String showFromWhere) {
        mShowFromWhere = showFromWhere;
    }

    public String getShowFromWhere() {
        return mShowFromWhere;
    }
}
