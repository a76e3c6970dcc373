package com.solsator.fitzero.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.solsator.fitzero.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Asks the update agent whether a newer version of the app is out; the agent offers a found
 * update itself. A check the user asked for (settings, a link) also tells when the app is already
 * the newest or when the check got no answer; the silent check at start-up says nothing. The
 * service stops once the answer is in.
 */
public class UpgradeService extends Service {

    private static final String EXTRA_USER_ASKED = "user_asked";

    /** Update agent statuses. */
    private static final int STATUS_LATEST = 1;
    private static final int STATUS_NO_ANSWER = 3;

    public static void start(Context context) {
        start(context, true);
    }

    public static void start(Context context, boolean userAsked) {
        context.startService(new Intent(context, UpgradeService.class).putExtra(EXTRA_USER_ASKED, userAsked));
    }

    /**
     * The silent start-up check, run for a user whose province the app knows.
     */
    public static void start(Context context, String province) {
        start(context, false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final boolean userAsked = intent != null && intent.getBooleanExtra(EXTRA_USER_ASKED, false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int status, UpdateResponse response) {
                UmengUpdateAgent.setUpdateListener(null);
                if (userAsked && status == STATUS_LATEST) {
                    Toast.makeText(getApplicationContext(), R.string.upgrade_latest_version, Toast.LENGTH_LONG).show();
                } else if (userAsked && status == STATUS_NO_ANSWER) {
                    Toast.makeText(getApplicationContext(), R.string.upgrade_check_failed, Toast.LENGTH_LONG).show();
                }
                stopSelf(startId);
            }
        });
        UmengUpdateAgent.forceUpdate(this);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
