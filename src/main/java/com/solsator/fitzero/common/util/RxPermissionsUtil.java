package com.solsator.fitzero.common.util;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

public final class RxPermissionsUtil {

    private RxPermissionsUtil() {

    }

    /**
     * Throws NullPointerException at once instead of handing a null activity to RxPermissions.
     */
    public static RxPermissions newInstance(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("Activity is null !");
        }

        return new RxPermissions(activity);
    }
}
