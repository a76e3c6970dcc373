/*
 * Second step of the finish-dialog chain: it enrolls in the next category after UnenrollRequest
 * has left the current one. It then closes the dialog and reports success or failure to the
 * fragment through the unenroll request's fields.
 */
package com.solsator.fitzero.ui.fragment;

import com.android.volley.VolleyError;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

/*package*/ class RegisterRequest extends ApiRequest {
    final UnenrollRequest unenrollRequest;

    RegisterRequest(UnenrollRequest unregisterRequest, Object tag, ApiRequestContent requestContent) {
        super(tag, requestContent);
        this.unenrollRequest = unregisterRequest;
    }

    @Override
    public void onSuccess(Object result) {
       onRegistered((Void) result);
    }

    public void onRegistered(Void nothing) {
        unenrollRequest.dialog.b().dismiss();
        unenrollRequest.fragment.onRequestSucceeded();
    }

    @Override
    public void onFailure(VolleyError result) {
        unenrollRequest.dialog.b().dismiss();
        unenrollRequest.fragment.onRequestFailed();
    }
}
