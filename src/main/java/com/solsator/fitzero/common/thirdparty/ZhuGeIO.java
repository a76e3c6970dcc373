package com.solsator.fitzero.common.thirdparty;

import android.content.Context;
import android.util.Log;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.vo.FeedZhuGeIoInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event analytics (Zhuge). The Zhuge service can't be had here, so a tracked event is
 * logged and kept in memory, the latest {@value #MAX_KEPT} of them, instead of being sent.
 */
public final class ZhuGeIO {

    private static final String TAG = "ZhuGeIO";
    private static final int MAX_KEPT = 200;

    private static final List<Event> sTracked = new ArrayList<>();
    private static Context sContext;

    private ZhuGeIO() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Tells the analytics who the signed-in user is (nothing when signed out). */
    public static void identify(Context context) {
        UserResult user = LoggedInUser.getUserInfo();
        if (user != null) {
            Event.id("identify").put("uid", user.uid).put("name", user.username).track();
        }
    }

    /** A feed's analytics properties, as the feed events send them ("Y"/"N" flags). */
    public static FeedZhuGeIoInfo getFeedZhuGeIoInfo(FeedTimeLineItemModelWrapper feed, String feedDetailFrom) {
        return getFeedZhuGeIoInfo(feed, feedDetailFrom, 0);
    }

    public static FeedZhuGeIoInfo getFeedZhuGeIoInfo(FeedTimeLineItemModelWrapper feed, String feedDetailFrom, int whereIsFeedIn) {
        FeedZhuGeIoInfo info = new FeedZhuGeIoInfo();
        info.setFeed(feed);
        info.setFeedDetailFrom(feedDetailFrom);
        info.setWhereIsFeedIn(whereIsFeedIn);
        MetaModelWrapper meta = feed == null ? null : feed.getMeta();
        if (meta == null) {
            return info;
        }
        if (feed.getFeedUser() != null) {
            info.setUserId(feed.getFeedUser().uid);
        }
        info.setUserName(meta.getName());
        if (meta.getTheme() != null) {
            info.setTagName(meta.getTheme().getName());
        }
        info.setIsSelected(feed.isSelected() ? "Y" : "N");
        info.setHasText(meta.hasText() ? "Y" : "N");
        info.setHasImage(feed.hasImage() ? "Y" : "N");
        info.setStickerName(meta.hasSticker() ? "#" + meta.getStickerName() + "#" : "");
        info.setHasPunch(feed.hasPunch() ? "Y" : "N");
        info.setCategoryName(feed.hasPunch() ? meta.getLessonName() : "");
        return info;
    }

    static void record(Event event) {
        Log.d(TAG, event.mId + " " + event.mProperties);
        synchronized (sTracked) {
            if (sTracked.size() == MAX_KEPT) {
                sTracked.remove(0);
            }
            sTracked.add(event);
        }
    }

    /** One event: an id and the properties put on it, sent by track(). */
    public static class Event {

        private final String mId;
        private final Map<String, Object> mProperties = new LinkedHashMap<>();

        protected Event(String id) {
            mId = id;
        }

        public static Event id(String id) {
            return new Event(id);
        }

        public Event put(String key, Object value) {
            mProperties.put(key, value);
            return this;
        }

        public Event remove(String key) {
            mProperties.remove(key);
            return this;
        }

        public void track() {
            record(this);
        }
    }
}
