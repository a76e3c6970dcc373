package com.solsator.fitzero.ui.helper;

import android.content.Context;

import com.solsator.fitzero.bean.SplashResult;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.io.net.SplashGet;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;

/**
 * The splash ad that the next start shows: update fetches it (io.net.SplashGet) and keeps it in
 * the preferences; getSplashInfo gives it while now lies between its start (sd) and end (ed),
 * both in seconds, else null.
 */
public final class LaunchState {

    private static final String KEY_SPLASH = "launch_splash_info";

    private static LaunchState sInstance;

    private final Context mContext;

    private LaunchState(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized LaunchState getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LaunchState(context);
        }
        return sInstance;
    }

    public void update() {
        ApiManager.getInstance().run(new ApiRequest<SplashResult>(mContext, new SplashGet()) {
            @Override
            public void onSuccess(SplashResult splash) {
                super.onSuccess(splash);
                PreferencesUtils.putString(KEY_SPLASH, splash == null ? null : GsonUtils.toJson(splash));
            }
        });
    }

    public SplashResult getSplashInfo() {
        String json = PreferencesUtils.getString(KEY_SPLASH, null);
        SplashResult splash = json == null ? null : GsonUtils.fromJson(json, SplashResult.class);
        long now = System.currentTimeMillis() / 1000;
        return splash != null && splash.sd <= now && now <= splash.ed ? splash : null;
    }
}
