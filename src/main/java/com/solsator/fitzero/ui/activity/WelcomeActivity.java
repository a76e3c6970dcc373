/*
 * Shows the welcome layout, picks the next screen from the login state, and moves on after at
 * least one second, meanwhile clearing a folder on external storage. A logged-in user whose
 * created and updated times are equal goes to the first profile-setup screen. Other logged-in
 * users trigger a user fetch and go to the splash screen if splash info exists, else to the main
 * screen. Users who are not logged in go to the portal. A worker thread does the clearing, the
 * wait, the start of the next screen and the finish.
 */
package com.solsator.fitzero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.UserGet;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.helper.LaunchState;
import com.solsator.fitzero.common.util.FileUtils;

import java.io.File;
import com.solsator.fitzero.ui.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    /**
     * Minimum time the welcome screen stays up, with the cache clear counted toward it.
     */
    private static final int SPLASH_DELAY_MS = 1000;

    @Override
    protected int getStatusBarColor() {
        return R.color.status_bar_color_transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        Class<?> destinationActivityCls;
        if (UserSession.isLoggedIn() && UserSession.getUser() != null) {
            UserResult result = UserSession.getUser();
            if (result.created_at == result.updated_at) {
                destinationActivityCls = InitUserInfo1Activity.class;
            } else {
                // Fires a fetch of the current user by id without waiting for its result.
                ApiManager.getInstance().run(new ApiRequest(this, new UserGet(result.id)));
                if (LaunchState.getInstance(this).getSplashInfo() != null) {
                    destinationActivityCls = SplashActivity.class;
                } else {
                    destinationActivityCls = MainActivity.class;
                }
            }
        } else {
            destinationActivityCls = PortalActivity.class;
        }
        final Intent intent = new Intent(this, destinationActivityCls);
        if (destinationActivityCls == MainActivity.class) {
            // Only the main screen clears the task, so back from it cannot return to this screen
            // or earlier ones.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        new Thread() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
                // delta is how long the cache clear took. For example, a 300 ms clear leaves a 700
                // ms sleep, while a clear taking 1000 ms or more starts the next screen at once.
                long delta = clearCacheAndGetTime() - startTime;
                if (delta < SPLASH_DELAY_MS) {
                    SystemClock.sleep(SPLASH_DELAY_MS - delta);
                }
                startActivity(intent);
                finish();
            }
        }.start();
    }

    /**
     * Back is swallowed while the worker thread is still waiting to start the next screen.
     */
    @Override
    public void onBackPressed() {
        // hold back press
    }

    /**
     * Deletes the Fitzero folder on external storage only when FileUtils reports it non-empty. It
     * returns the time after deletion so the caller can measure the elapsed time.
     */
    private long clearCacheAndGetTime() {
        File cacheFolder = new File(Environment.getExternalStorageDirectory(), "Fitzero");
        if (FileUtils.isNotEmpty(cacheFolder)) {
            FileUtils.delete(cacheFolder);
        }
        return System.currentTimeMillis();
    }
}
