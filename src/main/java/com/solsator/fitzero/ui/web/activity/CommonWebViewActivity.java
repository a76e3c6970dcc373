/*
 * Opens a web page in the shared web view screen, with static starters for the two license pages
 * and for any URL. Whether sharing is offered travels in the intent as a boolean: the license
 * starters pass false and startWithUrl passes true. readIntentExtras stores the flag for
 * isShareAllowed.
 */
package com.solsator.fitzero.ui.web.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsator.fitzero.common.util.BaseUrlUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CommonWebViewActivity extends BaseWebViewActivity implements TraceFieldInterface {

    public static final String licenseUrl = BaseUrlUtil.getBaseUrl() + "license.html";
    public static final String vLicenseUrl = BaseUrlUtil.getBaseUrl() + "v_license.html";

    /**
     * Defaults to true when the intent carries no such extra.
     */
    boolean canShare;

    public static void startLicense(Context context) {
        startWithUrlAndShare(context,  licenseUrl, false);
    }

    public static void startVLicense(Context context) {
        startWithUrlAndShare(context, vLicenseUrl, false);
    }


    public static void startWithUrl(Context context, String url) {
        startWithUrlAndShare(context, url, true);
    }

    public static void startWithUrlAndShare(Context context, String url, boolean canShare) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url_key", url);
        intent.putExtra("can_share_key", canShare);
        context.startActivity(intent);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        canShare = getIntent().getBooleanExtra("can_share_key", true);
    }

    @Override
    public boolean isShareAllowed() {
        // Returns canShare only when the base class allows sharing; if the base says no, the
        // result is false whatever canShare holds.
        return super.isShareAllowed() ? canShare : super.isShareAllowed();
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Tracing hooks record the lifecycle event before calling the base implementation.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
