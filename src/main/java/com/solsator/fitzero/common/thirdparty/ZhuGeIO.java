package com.solsator.fitzero.common.thirdparty;

import android.content.Context;
import android.util.Log;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.UserResult;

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
