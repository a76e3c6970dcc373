/*
 * Binds the title bar of a BaseLoginAndSignupAndForgetActivity through ButterKnife. bind looks up
 * each view by id in the source and casts it into the matching field, and it makes a click on the
 * back frame call target.back(). unbind clears the same three fields.
 */
package com.solsator.fitzero.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class BaseLoginAndSignupAndForgetActivity$$ViewBinder<T extends BaseLoginAndSignupAndForgetActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field in its message, when the id is not in the
        // layout, so the title bar layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.fl_title_bar_back, "field 'mFlTitleBarBack' and method 'back'");
        target.mFlTitleBarBack = finder.castView(view, R.id.fl_title_bar_back, "field 'mFlTitleBarBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.mTvTitleBarText = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar_text, "field 'mTvTitleBarText'"), R.id.tv_title_bar_text, "field 'mTvTitleBarText'");
        target.mLlTitleBar = finder.castView(finder.findRequiredView(source, R.id.ll_title_bar, "field 'mLlTitleBar'"), R.id.ll_title_bar, "field 'mLlTitleBar'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null and must not be used.
        target.mFlTitleBarBack = null;
        target.mTvTitleBarText = null;
        target.mLlTitleBar = null;
    }
}
