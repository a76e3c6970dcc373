package com.solsator.fitzero.ui.base;

import com.solsator.fitzero.global.Analytics;

/**
 * Base of the list and page fragments of ui.base: the app's fragment base with the Analytics
 * event helpers these screens call.
 */
public class BaseFragment extends com.solsator.fitzero.ui.fragment.BaseFragment {

    protected Analytics.EventBuilder newEvent(String eventName) {
        return Analytics.EventBuilder.create(eventName);
    }

    protected void trackEvent(String eventName) {
        newEvent(eventName).track();
    }
}
