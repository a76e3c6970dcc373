package com.solsator.fitzero.ui.web.listener;

/**
 * Receives the share data (JSON) that the page hands to the JS bridge.
 */
public interface WebShareDataListener {

    void onShareDataReceived(String jsonData);
}
