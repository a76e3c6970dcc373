/*
 * Builds analytics events under the names the profile and web screens use: every create, event and
 * newEvent call returns a fresh builder for the event id, which the parent class records. Builder
 * is a final variant that is made only through its own create.
 */
package com.solsator.fitzero.common.analytics;

import com.solsator.fitzero.global.Analytics;

/**
 * Event statistics as the profile and web screens name them.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static class AnalyticsEventBuilder extends Analytics.EventBuilder {

        protected AnalyticsEventBuilder(String eventId) {
            super(eventId);
        }

        public static AnalyticsEventBuilder create(String eventId) {
            return new AnalyticsEventBuilder(eventId);
        }

        public static AnalyticsEventBuilder event(String eventId) {
            return create(eventId);
        }

        public static AnalyticsEventBuilder newEvent(String eventId) {
            return create(eventId);
        }

        /**
         * Narrows the parent's return type so that a chain of puts keeps the AnalyticsEventBuilder
         * type.
         */
        @Override
        public AnalyticsEventBuilder put(String key, Object value) {
            super.put(key, value);
            return this;
        }
    }

    public static final class Builder extends AnalyticsEventBuilder {

        private Builder(String eventId) {
            super(eventId);
        }

        public static Builder create(String eventId) {
            return new Builder(eventId);
        }
    }
}
