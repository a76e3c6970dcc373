/*
 * Fills the target activity's mFileChooserStr from the file_chooser string resource; no views are
 * bound, so unbind has nothing to release.
 */
package com.solsator.fitzero.ui.module.web.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.solsator.fitzero.R;

@SuppressWarnings("unused,all")
public class SupportUploadFileWebViewActivity_ViewBinding implements Unbinder {

    @UiThread
    public SupportUploadFileWebViewActivity_ViewBinding(SupportUploadFileWebViewActivity target) {
        // Uses the activity itself as the Context for the resource lookup.
        this(target, target);
    }

    @Deprecated
    @UiThread
    public SupportUploadFileWebViewActivity_ViewBinding(SupportUploadFileWebViewActivity target, View source) {
        // Only the view's Context is used; the view itself is not kept.
        this(target, source.getContext());
    }

    @UiThread
    public SupportUploadFileWebViewActivity_ViewBinding(SupportUploadFileWebViewActivity target, Context context) {
        target.mFileChooserStr = context.getResources().getString(R.string.file_chooser);
    }

    @CallSuper
    @Override
    public void unbind() {
    }

}
