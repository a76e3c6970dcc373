/*
 * A holder that cannot be instantiated, whose nested builders extend the global EventBuilder. Each
 * level narrows put's return type, so chained calls keep the most specific builder type.
 * onProfileUpdated records one event through it.
 */
package com.solsator.fitzero.global;

/**
 * The second generation of the app's event statistics: events built with their properties.
 */
public final class Analytics2 {

    private Analytics2() {
    }

    /** A profile change: tracked so that later events carry the updated user. */
    public static void onProfileUpdated() {
        // The event carries no properties: create only builds it, and track records it.
        EventBuilder.create("profile_updated").track();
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

        /**
         * This override only narrows the return type, so a chain such as create(id).put(a,
         * b).put(c, d) stays typed as Analytics2.EventBuilder.
         */
        @Override
        public EventBuilder put(String key, Object value) {
            super.put(key, value);
            return this;
        }

    }

    /**
     * Repeats the pattern one level down. Its static create hides the parent's, so Event.create
     * returns an Event and its put returns an Event.
     */
    public static final class Event extends EventBuilder {

        private Event(String eventId) {
            super(eventId);
        }

        public static Event create(String eventId) {
            return new Event(eventId);
        }

        @Override
        public Event put(String key, Object value) {
            super.put(key, value);
            return this;
        }
    }
}
