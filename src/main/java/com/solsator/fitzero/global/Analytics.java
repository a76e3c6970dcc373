package com.solsator.fitzero.global;

import android.content.Context;

import com.solsator.fitzero.common.config.OnlineConfig;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;

import java.util.Map;

/**
 * The app's event statistics. Every form the screens call ends in one ZhuGeIO event: the event
 * id, plus the label, value or parameters given; the configuration reads come from the online
 * configuration the app keeps.
 */
public class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    /** The parameters of the plan being trained, added to plan events while it is open. */
    public static Map<String, String> currentPlanParams;

    private String mChannel = "";

    protected Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static void report(String eventId) {
        getInstance().event(eventId, null);
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    /** Tracks one event; a map value gives one property each, any other value one "value". */
    protected void event(String eventId, Object value) {
        ZhuGeIO.Event event = ZhuGeIO.Event.id(eventId).put("channel", mChannel);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                event.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value != null) {
            event.put("value", value);
        }
        event.track();
    }

    public void onEvent(Context context, String eventId) {
        event(eventId, null);
    }

    public void onEvent(Context context, String eventId, Object value) {
        event(eventId, value);
    }

    public void onEventWithLabel(Context context, String eventId, String label) {
        event(eventId, label);
    }

    public void onEventWithValue(Context context, String eventId, Object value) {
        event(eventId, value);
    }

    public void track(Context context, String eventId) {
        event(eventId, null);
    }

    public void track(Context context, String eventId, Object value) {
        event(eventId, value);
    }

    public void trackEvent(Context context, String eventId) {
        event(eventId, null);
    }

    public void trackEvent(Context context, String eventId, Object value) {
        event(eventId, value);
    }

    public void trackEventWithValue(Context context, String eventId, Object value) {
        event(eventId, value);
    }

    public void trackLink(Context context, String link) {
        event("link_click", link);
    }

    public void logEvent(Context context, String eventId) {
        event(eventId, null);
    }

    public void logEvent(Context context, String eventId, Object value) {
        event(eventId, value);
    }

    /** A share or an action by platform and kind, given by their codes. */
    public void logEvent(int platform, int type) {
        event("share_" + platform, type);
    }

    public void recordShare(int platform, int type) {
        event("share_" + platform, type);
    }

    public void recordShare(int platform) {
        event("share_" + platform, null);
    }

    public String getConfigParam(Context context, String key) {
        return OnlineConfig.getOnlineConfigParams(context, key);
    }

    public String getConfigParams(Context context, String key) {
        return OnlineConfig.getOnlineConfigParams(context, key);
    }

    public String getConfig(Context context, String key) {
        return OnlineConfig.getOnlineConfigParams(context, key);
    }

    public String getConfigValue(Context context, String key) {
        return OnlineConfig.getOnlineConfigParams(context, key);
    }

    public String getShareText(Context context) {
        return OnlineConfig.getOnlineConfigParams(context, "share_text");
    }

    /** A screen came to the front: recorded as a page view. */
    public static void onActivityResume() {
        EventBuilder.create("page_resume").track();
    }

    /** An event built with its properties, recorded by send() or track(). */
    public static class EventBuilder extends com.solsator.fitzero.global.EventBuilder {

        protected EventBuilder(String eventId) {
            super(eventId);
        }

        public static EventBuilder create(String eventId) {
            return new EventBuilder(eventId);
        }

        public static EventBuilder event(String eventId) {
            return create(eventId);
        }

        public static EventBuilder newEvent(String eventId) {
            return create(eventId);
        }

        @Override
        public EventBuilder put(String key, Object value) {
            super.put(key, value);
            return this;
        }
    }
}
