/*
 * Serves callers and platform code: authorize and share store the caller's callback in a static
 * slot and launch ThirdPartyActivity, and the onAuthorize and onShare methods later deliver the
 * outcome, clear the slot, show a toast and finish the given activity. Only one auth and one share
 * callback can be pending; a second call overwrites the first, which then never fires.
 * Cancellation reaches callers as onFailure. The remaining methods reset vendor sessions and check
 * whether the vendor apps are installed.
 */
package com.solsator.thirdparty;

import android.app.Activity;
import android.content.Context;

import com.solsator.thirdparty.auth.AuthCallback;
import com.solsator.thirdparty.auth.AuthType;
import com.solsator.thirdparty.auth.user.User;
import com.solsator.thirdparty.share.ShareCallback;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.util.Callback;
import com.solsator.thirdparty.util.Utils;
import com.solsator.thirdparty.util.weibo.WeiboAccessTokenKeeper;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class ThirdPartyManager {

    /**
     * Pending auth callback; set by authorize and nulled after the first outcome, so a repeated
     * outcome only toasts and finishes.
     */
    private static AuthCallback sAuthCallback;
    private static ShareCallback sShareCallback;

    public static void authorize(Context context, AuthType authType, AuthCallback callback) {
        // Stored before launching so it is in place when the activity reports back; a null
        // callback just means nothing is notified.
        sAuthCallback = callback;
        ThirdPartyActivity.startAuth(context, authType);
    }

    public static void share(Context context, ShareModel shareModel, ShareCallback shareCallback) {
        sShareCallback = shareCallback;
        ThirdPartyActivity.startShare(context, shareModel);
    }

    /**
     * Reports a successful authorization to the pending callback and finishes the activity.
     */
    public static void onAuthorizeSuccess(Activity entryActivity, User user) {
        if (sAuthCallback != null) {
            sAuthCallback.onSuccess(user);
            // Cleared after delivery so each request notifies at most once and the static field
            // stops referencing the caller's object.
            sAuthCallback = null;
        }
        // The toast and finish happen even when no callback was pending.
        Utils.showToast(entryActivity, R.string.get_auth_success);
        entryActivity.finish();
    }

    /**
     * Reports a failed authorization to the pending callback and finishes the activity.
     */
    public static void onAuthorizeFailure(Activity entryActivity) {
        if (sAuthCallback != null) {
            sAuthCallback.onFailure();
            sAuthCallback = null;
        }
        Utils.showToast(entryActivity, R.string.get_auth_failure);
        entryActivity.finish();
    }

    /**
     * Reports a canceled authorization to the pending callback as a failure and finishes the activity.
     */
    public static void onAuthorizeCancel(Activity entryActivity) {
        if (sAuthCallback != null) {
            // Cancel is delivered as onFailure, so callers can tell it apart from a failure only
            // by the toast text.
            sAuthCallback.onFailure();
            sAuthCallback = null;
        }
        Utils.showToast(entryActivity, R.string.get_auth_cancel);
        entryActivity.finish();
    }

    /**
     * Reports a successful share to the pending callback and finishes the activity.
     */
    public static void onShareSuccess(Activity entryActivity) {
        if (sShareCallback != null) {
            sShareCallback.onSuccess();
            sShareCallback = null;
        }
        Utils.showToast(entryActivity, R.string.share_success);
        entryActivity.finish();
    }

    /**
     * Reports a failed share to the pending callback and finishes the activity.
     */
    public static void onShareFailure(Activity entryActivity) {
        onShareFailure(entryActivity, true);
    }

    /**
     * With toast false only the message is skipped; the callback is still notified and the
     * activity still finished.
     */
    public static void onShareFailure(Activity entryActivity, boolean toast) {
        if (sShareCallback != null) {
            sShareCallback.onFailure();
            sShareCallback = null;
        }
        if (toast) {
            Utils.showToast(entryActivity, R.string.share_failure);
        }
        entryActivity.finish();
    }

    /**
     * Reports a canceled share to the pending callback as a failure and finishes the activity.
     */
    public static void onShareCancel(Activity entryActivity) {
        onShareCancel(entryActivity, true);
    }

    public static void onShareCancel(Activity entryActivity, boolean toast) {
        if (sShareCallback != null) {
            sShareCallback.onFailure();
            sShareCallback = null;
        }
        if (toast) {
            Utils.showToast(entryActivity, R.string.share_cancel);
        }
        entryActivity.finish();
    }

    /**
     * Unregisters WeChat, logs out of QQ and clears the stored Weibo token.
     */
    public static void clear(final Context context) {
        // A fresh WeChat API is created and registered here only so it can be unregistered and
        // detached.
        IWXAPI wxAuthApi = ThirdPartyApiFactory.createWeChatApi(context);
        wxAuthApi.unregisterApp();
        wxAuthApi.detach();

        // QQ logout goes through Utils.mainThreadCall with a null result; context is final so the
        // anonymous Callback can capture it.
        Utils.mainThreadCall(null, new Callback<Void>() {
            @Override
            public void call(Void result) {
                ThirdPartyApiFactory.createQQApi(context).logout(context);
            }
        });

        WeiboAccessTokenKeeper.clear(context);
    }

    public static boolean isWeChatAvailable(Context context) {
        // Builds and registers a new WeChat API just to ask whether the app is installed.
        IWXAPI wxAuthApi = ThirdPartyApiFactory.createWeChatApi(context);
        return wxAuthApi.isWXAppInstalled();
    }

    public static boolean isQQAvailable(Context context) {
        // Reads a package-name array from resources and leaves the installed check to Utils; the
        // QQ share check below uses its own list.
        return Utils.isPackagesInstalled(context, context.getResources().getStringArray(R.array.qq_package_names));
    }

    public static boolean isQQShareAvailable(Context context) {
        return Utils.isPackagesInstalled(context, context.getResources().getStringArray(R.array.qq_share_package_names));
    }

    public static boolean isWeiboAvailable(Context context) {
        return Utils.isPackagesInstalled(context, context.getResources().getStringArray(R.array.weibo_package_names));
    }

}
