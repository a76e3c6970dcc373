/*
 * Brings the app to the foreground whenever it receives any broadcast, leaving the whole task to
 * AppUtils.bringAppToFront.
 */
package com.solsator.fitzero.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsator.fitzero.common.util.api.AppUtils;

public class RunningReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtils.bringAppToFront(context);
    }
}
