/*
 * Wraps ZhuGeIO.Event so that each builder call returns this type. Every static factory ends in
 * create, the property adders all end in put, and send and show both end in the inherited track.
 */
package com.solsator.fitzero.global;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;

/**
 * Builds one event with its properties; send() and track() both record it.
 */
public class EventBuilder extends ZhuGeIO.Event {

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

    public static EventBuilder begin(String eventId) {
        return create(eventId);
    }

    public static EventBuilder start(String eventId) {
        return create(eventId);
    }

    /**
     * Covariant returns on put and remove keep a chain typed as EventBuilder, so methods declared
     * only here, such as param or send, can still be called after them.
     */
    @Override
    public EventBuilder put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    @Override
    public EventBuilder remove(String key) {
        super.remove(key);
        return this;
    }

    public EventBuilder param(String key, Object value) {
        return put(key, value);
    }

    public EventBuilder addParam(String key, Object value) {
        return put(key, value);
    }

    public EventBuilder addProperty(String key, Object value) {
        return put(key, value);
    }

    /**
     * The boolean is autoboxed to Boolean before put receives it as an Object.
     */
    public EventBuilder putBoolean(String key, boolean value) {
        return put(key, value);
    }

    /**
     * send and show add nothing of their own; they only delegate to track, so calling either
     * behaves exactly as track does.
     */
    public void send() {
        track();
    }

    public void show() {
        track();
    }
}
