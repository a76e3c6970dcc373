/*
 * Opens the app from a broadcast. When the extra says the broadcast came from the step counter
 * service, it first records an analytics event with today's step count, then launches the splash
 * screen intent.
 */
package com.solsator.fitzero.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.AppUtils;
import com.solsator.fitzero.component.running.StepCounter;

public class BringAppToFrontReceiver extends BroadcastReceiver {

    public static final String FROM_WHERE = "from_where";

    @Override
    public void onReceive(Context context, Intent intent) {
        String fromWhere = intent.getStringExtra(FROM_WHERE);

        // A missing extra gives null, and the equals call on the constant then returns false, so
        // no event is recorded.
        if ("StepCounterService".equals(fromWhere)){
            ZhuGeIO.Event.id("\u5b89\u5353\u6b65\u6570\u901a\u77e5\u680f - \u70b9\u51fb")
                    .put("\u6b65\u6570", StepCounter.getInstance().getTodaySteps())
                    .track();
        }

        Intent splashIntent = AppUtils.getSplashIntent(context, false);
        // A receiver's context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(splashIntent);
    }
}
