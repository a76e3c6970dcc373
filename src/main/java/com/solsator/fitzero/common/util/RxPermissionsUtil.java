/*
 * Two static helpers for runtime permissions: one builds an RxPermissions object for a non-null
 * activity, the other asks ContextCompat whether a single permission is already granted.
 */
package com.solsator.fitzero.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions.RxPermissions;

public final class RxPermissionsUtil {

    private RxPermissionsUtil() {

    }

    public static RxPermissions newInstance(Activity activity) {
        // A null activity throws NullPointerException here, before RxPermissions is built.
        if (activity == null) {
            throw new NullPointerException("Activity is null !");
        }

        return new RxPermissions(activity);
    }

    public static boolean checkHasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
