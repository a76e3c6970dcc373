/*
 * Keeps a process-wide cache of UserResult objects keyed by string, created lazily, with two fixed
 * keys reserved for an assigned user and the current user. Every method is synchronized on the
 * class, so compound steps such as the clear-then-restore in clearNotCurrentLoginUserInfo do not
 * interleave with the other methods.
 */
package com.solsator.fitzero.models;

import com.solsator.fitzero.bean.UserResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FeedTimeLineUserInfos {

    public static final String ASSIGN_USER_KEY_ON_FEED_TIME_LINE_USER_INFO = "ASSIGN_USER_KEY_ON_FEED_TIME_LINE_USER_INFO";
    public static final String CURRENT_USER_KEY_ON_FEED_TIME_LINE_USER_INFO = "CURRENT_USER_KEY_ON_FEED_TIME_LINE_USER_INFO";

    private static ConcurrentHashMap<String, UserResult> sFeedTimeLineUserInfos;

    /**
     * Reentrant: the public methods call it while already holding the same class lock.
     */
    private static synchronized ConcurrentHashMap<String, UserResult> getFeedTimeLineUserInfosInstance() {
        if (sFeedTimeLineUserInfos == null) {
            sFeedTimeLineUserInfos = new ConcurrentHashMap<>();
        }
        return sFeedTimeLineUserInfos;
    }

    public static synchronized void putFeedTimeLineUserInfos(Map<String, UserResult> userInfoList) {
        ConcurrentHashMap<String, UserResult> feedTimeLineUserInfos = getFeedTimeLineUserInfosInstance();
        // ConcurrentHashMap rejects null keys and values, so a map holding any null throws
        // NullPointerException.
        feedTimeLineUserInfos.putAll(userInfoList);
    }

    public static synchronized UserResult getFeedTimeLineUserInfo(String key) {
        return getFeedTimeLineUserInfosInstance().get(key);
    }

    public static synchronized void putAssignUserToFeedTimeLineInfo(UserResult userResult) {
        getFeedTimeLineUserInfosInstance().put(ASSIGN_USER_KEY_ON_FEED_TIME_LINE_USER_INFO, userResult);
    }

    public static synchronized void putCurrentUserToFeedTimeLineInfo(UserResult userResult) {
        getFeedTimeLineUserInfosInstance().put(CURRENT_USER_KEY_ON_FEED_TIME_LINE_USER_INFO, userResult);
    }


    public static synchronized void removeFeedTimeLineUserInfo(String key) {
        getFeedTimeLineUserInfosInstance().remove(key);
    }

    public static synchronized void clearNotCurrentLoginUserInfo() {  // 清除不是当前登录账户的个人资料
        UserResult currentLoginUser = getFeedTimeLineUserInfosInstance().get(CURRENT_USER_KEY_ON_FEED_TIME_LINE_USER_INFO);

        // Nothing is removed unless a current user is stored; otherwise every entry, including the
        // assigned user, is cleared and the current user is put back.
        if (currentLoginUser != null) {
            getFeedTimeLineUserInfosInstance().clear();
            putCurrentUserToFeedTimeLineInfo(currentLoginUser);
        }
    }
}
