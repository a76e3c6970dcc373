/*
 * Finds each view field of CommonWebViewActivity under a source view, casts it to its declared
 * type and wires three clicks: the back icon to back, the first action image to
 * showMoreActionPopWindow, and the error view to reloadPage. The click handlers are debouncing
 * listeners, so repeat taps in quick succession are ignored. unbind undoes this once, clearing the
 * fields and listeners, and throws if called again.
 */
package com.solsator.fitzero.ui.module.web.common;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.EmptyView;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private CommonWebViewActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View titleBackView;

    private View actionImage1View;

    private View errorView;

    @UiThread
    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing or has the wrong type, and the quoted text
        // names the field in that error.
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'",
                LinearLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'",
                LinearLayout.class);
        // Clickable views are found untyped first, so the same view can be cast into the field and
        // also kept for unbind.
        view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'back'");
        target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'",
                TextView.class);
        target.mActionText2 = Utils.findRequiredViewAsType(source, R.id.action_text_2, "field 'mActionText2'",
                TextView.class);
        target.mActionImage2 = Utils.findRequiredViewAsType(source, R.id.action_image_2, "field 'mActionImage2'",
                ImageView.class);
        target.mActionText1 = Utils.findRequiredViewAsType(source, R.id.action_text_1, "field 'mActionText1'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.action_image_1, "field 'mActionImage1' and method 'showMoreActionPopWindow'");
        target.mActionImage1 = Utils.castView(view, R.id.action_image_1, "field 'mActionImage1'", ImageView.class);
        actionImage1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMoreActionPopWindow();
            }
        });
        target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'",
                ProgressBar.class);
        target.mLlContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container,
                "field 'mLlContentContainer'", LinearLayout.class);
        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
        view = Utils.findRequiredView(source, R.id.ev_content_error, "field 'mEvContentError' and method 'reloadPage'");
        target.mEvContentError = Utils.castView(view, R.id.ev_content_error, "field 'mEvContentError'", EmptyView.class);
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadPage();
            }
        });

        Context context = source.getContext();
        // The string is resolved once here, so it follows the configuration in effect at bind
        // time.
        target.mFileChooserStr = context.getResources().getString(R.string.file_chooser);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebViewActivity target = this.target;
        // A second unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this binding cannot be reused.
        this.target = null;

        target.mLlRootView = null;
        target.mTitleView = null;
        target.mTitleIvBack = null;
        target.mTitleTvText = null;
        target.mActionText2 = null;
        target.mActionImage2 = null;
        target.mActionText1 = null;
        target.mActionImage1 = null;
        target.mPbProgress = null;
        target.mLlContentContainer = null;
        target.mWvContent = null;
        target.mEvContentError = null;

        // Removing the listeners drops their reference to the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;

        actionImage1View.setOnClickListener(null);
        actionImage1View = null;

        errorView.setOnClickListener(null);
        errorView = null;
    }
}
