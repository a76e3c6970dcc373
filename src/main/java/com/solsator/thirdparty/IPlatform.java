/*
 * Common contract of the auth and share platform classes: start a request, then receive its
 * result.
 */
package com.solsator.thirdparty;

import android.content.Intent;
import android.os.Parcelable;

public interface IPlatform {

    void sendRequest(Parcelable parcelable);

    void onNewIntent(int requestCode, int resultCode, Intent data);

}
