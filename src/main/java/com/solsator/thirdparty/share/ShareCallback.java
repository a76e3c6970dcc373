/*
 * Callback pair reporting whether a share succeeded or failed.
 */
package com.solsator.thirdparty.share;

public interface ShareCallback {

    void onSuccess();

    void onFailure();

}
