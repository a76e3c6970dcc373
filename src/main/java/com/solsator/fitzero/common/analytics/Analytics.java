package com.solsator.fitzero.common.analytics;

/**
 * Event statistics as the middle screens name them: an event built with its properties, recorded
 * by send() or track(). eventBuilder, logger and instance are the same builder factory.
 */
public final class Analytics {

    public static final EventBuilder eventBuilder = new EventBuilder("");
    public static final EventBuilder logger = eventBuilder;
    public static final EventBuilder instance = eventBuilder;

    private Analytics() {
    }

    /** A screen came to the front: recorded as a page view. */
    public static void onActivityResume() {
        EventBuilder.create("page_resume").track();
    }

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
