/*
 * Connects BlogDetailWebViewActivity's view fields to their layout ids and wires three click
 * handlers: back, show-more and reload. The constructor looks each id up in the given source view,
 * failing if it is absent or of the wrong type, and keeps the three clickable views so unbind can
 * detach their listeners. unbind clears every bound field and listener once; a second call throws.
 */
package com.solsator.fitzero.ui.module.web.blog;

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

@SuppressWarnings("unused,all")
public class BlogDetailWebViewActivity_ViewBinding implements Unbinder {
    private BlogDetailWebViewActivity target;

    private View titleIvBackView;
    private View actionImage1View;
    private View evContentErrorView;

    @UiThread
    public BlogDetailWebViewActivity_ViewBinding(BlogDetailWebViewActivity target) {
        // The window's decor view is searched, so it must already hold the content layout when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlogDetailWebViewActivity_ViewBinding(final BlogDetailWebViewActivity target, View source) {
        this.target = target;

        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", LinearLayout.class);
        // The description string appears in the exception message when the id is missing, naming
        // both the field and the handler method.
        View view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onBack'");
        target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
        titleIvBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable step, posted
        // to the main thread, has run, so a fast double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
        target.mActionText2 = Utils.findRequiredViewAsType(source, R.id.action_text_2, "field 'mActionText2'", TextView.class);
        target.mActionImage2 = Utils.findRequiredViewAsType(source, R.id.action_image_2, "field 'mActionImage2'", ImageView.class);
        target.mActionText1 = Utils.findRequiredViewAsType(source, R.id.action_text_1, "field 'mActionText1'", TextView.class);
        // The view local is reused for each clickable view; each one is saved into its own field
        // before the local is reassigned.
        view = Utils.findRequiredView(source, R.id.action_image_1, "field 'mActionImage1' and method 'onShowMoreAction'");
        target.mActionImage1 = Utils.castView(view, R.id.action_image_1, "field 'mActionImage1'", ImageView.class);
        actionImage1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowMoreAction();
            }
        });
        target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
        target.mLlContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'mLlContentContainer'", LinearLayout.class);
        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
        // Tapping the error view asks the activity to reload the page.
        view = Utils.findRequiredView(source, R.id.ev_content_error, "field 'mEvContentError' and method 'reloadPage'");
        target.mEvContentError = Utils.castView(view, R.id.ev_content_error, "field 'mEvContentError'", EmptyView.class);
        evContentErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reloadPage();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BlogDetailWebViewActivity target = this.target;
        // Clearing this.target first makes a second unbind fail fast instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity stops pointing at views of a layout it no longer uses.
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

        // The anonymous handlers hold the activity, so they are removed; leaving them would keep
        // it reachable from the views.
        titleIvBackView.setOnClickListener(null);
        titleIvBackView = null;
        actionImage1View.setOnClickListener(null);
        actionImage1View = null;
        evContentErrorView.setOnClickListener(null);
        evContentErrorView = null;
    }
}
