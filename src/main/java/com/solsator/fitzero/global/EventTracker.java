/*
 * Keeps its own singleton, separate from Analytics's INSTANCE, so Analytics.getInstance() and
 * EventTracker.getInstance() are different objects. A channel set on one through setChannel does
 * not reach the other.
 */
package com.solsator.fitzero.global;

import android.content.Context;

/**
 * The event tracker the newer screens name: the same events as Analytics, plus its own short
 * forms for shares and actions.
 */
public class EventTracker extends Analytics {

    private static final EventTracker INSTANCE = new EventTracker();

    protected EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * This static overload sits beside the inherited instance method logEvent(Context, String) and
     * sends through EventTracker's own instance.
     */
    public static void logEvent(String eventId) {
        getInstance().event(eventId, null);
    }

    /**
     * Here the name EventBuilder resolves to the inherited member class Analytics.EventBuilder,
     * which shadows the package's top-level EventBuilder.
     */
    public static EventBuilder newEvent(String eventId) {
        return EventBuilder.create(eventId);
    }

    public void trackEventWithId(Context context, String eventId, Object id) {
        event(eventId, id);
    }

    public void trackShare(int platform, int type) {
        recordShare(platform, type);
    }

    /**
     * Platform 2 gives the event id "share_success_2", which carries no property other than the
     * channel.
     */
    public void onShareSuccess(int platform) {
        event("share_success_" + platform, null);
    }

    /**
     * trackAction and record(int) build the same id; for example, action 5 gives "action_5".
     */
    public void trackAction(int action) {
        event("action_" + action, null);
    }

    public void record(int action) {
        event("action_" + action, null);
    }

    public void record(Context context, String eventId) {
        event(eventId, null);
    }

    public String getValue(Context context, String key) {
        return getConfigParam(context, key);
    }
}
