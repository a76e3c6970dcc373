/*
 * First request of the finish-dialog chain: it leaves a category and, if a next category id was
 * given, starts a RegisterRequest for it. Otherwise it closes the dialog and reports success
 * itself. On failure it closes the dialog and reports the failure.
 */
package com.solsator.fitzero.ui.fragment;

import android.support.v7.app.AlertDialog;

import com.android.volley.VolleyError;
import com.solsator.fitzero.io.net.CategoryRegister;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

/*package*/ class UnenrollRequest extends ApiRequest {

    final CategoryEnrolledFragment fragment;
    /**
     * 0 means no enrollment follows the unenroll.
     */
    final long nextCategoryId;
    final AlertDialog.Builder dialog;

    UnenrollRequest(CategoryEnrolledFragment fragment, Object tag, ApiRequestContent requestContent, long nextCategoryId, AlertDialog.Builder dialog) {
        super(tag, requestContent);
        this.fragment = fragment;
        this.nextCategoryId = nextCategoryId;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        onUnenrolled((Void) result);
    }

    @Override
    public void onPrepared() {
        // Forwards the prepare callback to the fragment.
        fragment.onRequestPrepared();
    }

    public void onUnenrolled(Void nothing) {
        // 取消报名, 如果此时传递了下一个 category id, 则继续报名
        if (nextCategoryId != 0) {
            // RegisterRequest reads the dialog and the fragment from this object, so the dialog
            // stays open until the second request ends.
            ApiManager.getInstance().run(new RegisterRequest(this, fragment.getActivity(), new CategoryRegister(nextCategoryId)));
        } else {
            dialog.b().dismiss();
            fragment.onRequestSucceeded();
        }
    }

    @Override
    public void onFailure(VolleyError result) {
        dialog.b().dismiss();
        fragment.onRequestFailed();
    }

}
