/*
 * Binds CoachCertificationWebViewActivity's view fields by id on top of the base binding, which
 * first sets the file chooser string from resources. Both the back icon and the action_text_1 view
 * call onBackPressed, and both views are kept so unbind can detach their listeners. unbind clears
 * this class's fields and listeners, then calls the base unbind; a second call throws before
 * reaching it.
 */
package com.solsator.fitzero.ui.module.web.coach_certification;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.web.base.SupportUploadFileWebViewActivity_ViewBinding;
import com.solsator.fitzero.ui.widget.EmptyView;

@SuppressWarnings("unused,all")
public class CoachCertificationWebViewActivity_ViewBinding extends SupportUploadFileWebViewActivity_ViewBinding {
    private CoachCertificationWebViewActivity target;

    private View titleIvBackView;
    private View actionText1View;

    @UiThread
    public CoachCertificationWebViewActivity_ViewBinding(CoachCertificationWebViewActivity target) {
        // Searches the window's decor view, which must already contain the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoachCertificationWebViewActivity_ViewBinding(final CoachCertificationWebViewActivity target, View source) {
        // The base binding needs only a Context, taken from the source view, and runs before any
        // lookup here.
        super(target, source.getContext());

        this.target = target;

        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", LinearLayout.class);
        // A missing or mistyped view throws with this description naming the field and method.
        View view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onBackPressed'");
        target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
        titleIvBackView = view;
        // Debounced: further clicks are ignored until a re-enable step posted to the main thread
        // runs, so a double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
        target.mActionText2 = Utils.findRequiredViewAsType(source, R.id.action_text_2, "field 'mActionText2'", TextView.class);
        target.mActionImage2 = Utils.findRequiredViewAsType(source, R.id.action_image_2, "field 'mActionImage2'", ImageView.class);
        // Same handler as the back icon, so this button also shows the confirm dialog rather than
        // acting on its own.
        view = Utils.findRequiredView(source, R.id.action_text_1, "field 'mActionText1' and method 'onBackPressed'");
        target.mActionText1 = Utils.castView(view, R.id.action_text_1, "field 'mActionText1'", TextView.class);
        actionText1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        target.mActionImage1 = Utils.findRequiredViewAsType(source, R.id.action_image_1, "field 'mActionImage1'", ImageView.class);
        target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
        target.mLlContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'mLlContentContainer'", LinearLayout.class);
        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
        // The error view gets no click handler here, unlike in the blog screen's binding.
        target.mEvContentError = Utils.findRequiredViewAsType(source, R.id.ev_content_error, "field 'mEvContentError'", EmptyView.class);
    }

    @Override
    public void unbind() {
        CoachCertificationWebViewActivity target = this.target;
        // Nulling this.target first makes a repeated unbind throw before it touches any field or
        // the base.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // The handlers hold the activity, so they are removed before the views are dropped.
        titleIvBackView.setOnClickListener(null);
        titleIvBackView = null;
        actionText1View.setOnClickListener(null);
        actionText1View = null;

        // The base unbind runs last; it releases nothing but completes the CallSuper chain.
        super.unbind();
    }
}
