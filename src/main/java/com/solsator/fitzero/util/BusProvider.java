/*
 * Wraps one lazily created Otto Bus. Registering, unregistering and posting are each wrapped in a
 * Runnable handed to HandlerUtils.mainThreadPost, so the bus call happens when that helper runs
 * it, not directly in the caller's code.
 */
package com.solsator.fitzero.util;

import com.squareup.otto.Bus;

public final class BusProvider {

    private BusProvider() {
    }

    private static Bus sBus;

    /**
     * Creates the bus on the first call and returns the same instance on every later call.
     */
    static Bus getInstance() {
        if (sBus == null) {
            sBus = new Bus();
        }
        return sBus;
    }

    /**
     * The argument is final so the Runnable can capture it and pass it to the bus when it runs.
     */
    public static void register(final Object object) {
        HandlerUtils.mainThreadPost(new Runnable() {
            @Override
            public void run() {
                getInstance().register(object);
            }
        });
    }

    public static void unregister(final Object object) {
        HandlerUtils.mainThreadPost(new Runnable() {
            @Override
            public void run() {
                getInstance().unregister(object);
            }
        });
    }

    /**
     * The event object is captured as it is and delivered to whichever subscribers are registered
     * on the bus when the Runnable runs.
     */
    public static void mainThreadPost(final Object event) {
        HandlerUtils.mainThreadPost(new Runnable() {
            @Override
            public void run() {
                getInstance().post(event);
            }
        });
    }
}
