/*
 * Binds the title-bar views and the fragment container of a SimpleFragmentActivity from the given
 * source, and wires the back button to the activity's onClickBack. Every view is required, so any
 * missing id fails at bind time. unbind clears each bound field so the activity drops its view
 * references; the click listener stays on the back view itself.
 */
package com.solsator.fitzero.ui.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class SimpleFragmentActivity$$ViewBinder<T extends SimpleFragmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method because this one view feeds both; it
        // is the text of the error raised if the view is missing.
        view = finder.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClickBack'");
        target.mTitleIvBack = finder.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'");
        // The listener is attached to the found view, not through the cast field.
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run
        // onClickBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can reach it; the listener keeps a
                // reference to the activity for as long as the view holds the listener.
                target.onClickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.title_tv_text, "field 'mTitleTvText'");
        target.mTitleTvText = finder.castView(view, R.id.title_tv_text, "field 'mTitleTvText'");
        view = finder.findRequiredView(source, R.id.action_text_2, "field 'mActionText2'");
        target.mActionText2 = finder.castView(view, R.id.action_text_2, "field 'mActionText2'");
        view = finder.findRequiredView(source, R.id.action_image_2, "field 'mActionImage2'");
        target.mActionImage2 = finder.castView(view, R.id.action_image_2, "field 'mActionImage2'");
        view = finder.findRequiredView(source, R.id.action_text_1, "field 'mActionText1'");
        target.mActionText1 = finder.castView(view, R.id.action_text_1, "field 'mActionText1'");
        view = finder.findRequiredView(source, R.id.action_image_1, "field 'mActionImage1'");
        target.mActionImage1 = finder.castView(view, R.id.action_image_1, "field 'mActionImage1'");
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.fl_fragment_container, "field 'mFlFragmentContainer'");
        target.mFlFragmentContainer = finder.castView(view, R.id.fl_fragment_container, "field 'mFlFragmentContainer'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener set in bind is left in place.
        target.mTitleIvBack = null;
        target.mTitleTvText = null;
        target.mActionText2 = null;
        target.mActionImage2 = null;
        target.mActionText1 = null;
        target.mActionImage1 = null;
        target.mTitleView = null;
        target.mFlFragmentContainer = null;
    }
}
