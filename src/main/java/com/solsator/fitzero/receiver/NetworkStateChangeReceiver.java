/*
 * On each broadcast, posts a NetworkStateChangeEvent on the main thread that says whether any
 * network, Wi-Fi and mobile data are connected, then initializes the step counter and starts its
 * background mode.
 */
package com.solsator.fitzero.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.component.running.StepCounter;
import com.solsator.fitzero.data.bean.event.NetworkStateChangeEvent;

public class NetworkStateChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BusUtils.mainThreadPost(new NetworkStateChangeEvent(
                NetworkUtils.getInstance(context).isNetworkConnected(),
                NetworkUtils.getInstance(context).isWifiConnected(),
                NetworkUtils.getInstance(context).isMobileConnected()));
        // init returns the shared counter, so startForBackground runs on that same instance.
        StepCounter.getInstance().init(context).startForBackground();
    }
}
