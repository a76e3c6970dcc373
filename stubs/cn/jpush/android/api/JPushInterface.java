package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for JPush's (cn.jpush, not served here) entry point: the broadcast actions and extras a
 * push receiver reads, and the app's local notifications. The push service can't be had, so nothing
 * is pushed; local notifications are kept in memory by id.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final Map<Long, JPushLocalNotification> localNotifications = new LinkedHashMap<>();

    private JPushInterface() {
    }

    /** Adds a local notification, replacing one with the same id. */
    public static synchronized void addLocalNotification(Context context, JPushLocalNotification notification) {
        localNotifications.put(notification.getNotificationId(), notification);
    }

    public static synchronized void removeLocalNotification(Context context, long notificationId) {
        localNotifications.remove(notificationId);
    }

    public static synchronized void clearLocalNotifications(Context context) {
        localNotifications.clear();
    }
}
