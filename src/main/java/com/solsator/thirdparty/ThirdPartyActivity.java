/*
 * Opens a screen with extras naming the request type, a platform ordinal and, for a share, the
 * ShareModel. In onCreate it turns these into an IPlatform through RequestType.getPlatform and
 * sends the request, but only on a fresh start. Later answers from the platform, whether a new
 * intent or an activity result, go to that same IPlatform, so mPlatform must be set before either
 * callback runs.
 */
package com.solsator.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsator.thirdparty.auth.AuthType;
import com.solsator.thirdparty.share.ShareModel;

/**
 * The screen (without views of its own) that runs one sign-in or share request on its platform,
 * takes the platform's answer (an activity result, or a new intent from the platform's app) and
 * finishes through ThirdPartyManager.
 */
public class ThirdPartyActivity extends Activity {

    /**
     * These keys are shared between start, which writes the extras, and onCreate, which reads them
     * back.
     */
    private static final String EXTRA_REQUEST_TYPE = "request_type";
    private static final String EXTRA_PLATFORM_TYPE = "platform_type";
    private static final String EXTRA_DATA = "data";

    private IPlatform mPlatform;

    public static void startAuth(Context context, AuthType authType) {
        // The platform travels as the AuthType ordinal, so its position in the enum picks the
        // platform. An auth request has no data, so onCreate's getParcelableExtra yields null for
        // it.
        start(context, RequestType.AUTH, authType.ordinal(), null);
    }

    public static void startShare(Context context, ShareModel shareModel) {
        start(context, RequestType.SHARE, shareModel.getShareType().ordinal(), shareModel);
    }

    private static void start(Context context, RequestType requestType, int platformType, ShareModel data) {
        Intent intent = new Intent(context, ThirdPartyActivity.class);
        intent.putExtra(EXTRA_REQUEST_TYPE, requestType.ordinal());
        intent.putExtra(EXTRA_PLATFORM_TYPE, platformType);
        intent.putExtra(EXTRA_DATA, data);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra falls back to ordinal 0, the first RequestType.
        RequestType requestType = RequestType.values()[intent.getIntExtra(EXTRA_REQUEST_TYPE, 0)];
        mPlatform = requestType.getPlatform(intent.getIntExtra(EXTRA_PLATFORM_TYPE, 0), this, savedInstanceState, intent);
        // A recreated screen has sent its request already.
        if (savedInstanceState == null) {
            mPlatform.sendRequest(intent.getParcelableExtra(EXTRA_DATA));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new intent is passed on as a successful result with request code 0, so the platform
        // handles both paths in one method.
        mPlatform.onNewIntent(0, RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPlatform.onNewIntent(requestCode, resultCode, data);
    }
}
