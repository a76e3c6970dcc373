/*
 * Receives the raw JSON string a feedback page sends through the bridge's event method.
 */
package com.solsator.fitzero.ui.module.web.feedback;

public interface FeedbackJavaScriptCallbackListener {

    void doAction(String json);
}
