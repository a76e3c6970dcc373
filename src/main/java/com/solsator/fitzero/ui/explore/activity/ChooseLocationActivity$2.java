/*
 * Handles the outcome of a location-permission request for ChooseLocationActivity. When permission
 * is granted it starts one location request, and when it is denied it routes a
 * GeneralSecurityException to the activity's error handler.
 */
package com.solsator.fitzero.ui.explore.activity;

import java.security.GeneralSecurityException;

import rx.functions.Action1;

class ChooseLocationActivity$2 implements Action1 {
    final /* synthetic */ ChooseLocationActivity this$0;

    ChooseLocationActivity$2(final ChooseLocationActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void call(Object value) {
        // The untyped Action1 value is cast to Boolean; a non-Boolean value fails with a
        // ClassCastException.
        this.onPermissionResult((Boolean)value);
    }

    public void onPermissionResult(Boolean granted) {
        if (granted.booleanValue()) {
            // 只在第一次获得权限时发起定位
            if (!this.this$0.mLocationRequested) {
                // The flag is set before requesting, so a later grant does not start a second
                // request.
                this.this$0.mLocationRequested = true;
                this.this$0.mLocationClient.requestLocation(this.this$0.mLocationListener);
            }
        }
        else {
            this.this$0.handleLocationError(new GeneralSecurityException("Request location permissions denied."));
        }
    }
}
