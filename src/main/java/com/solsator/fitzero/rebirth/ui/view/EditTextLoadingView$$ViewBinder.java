/*
 * ButterKnife binder for EditTextLoadingView: bind looks up the progress bar and the status image
 * into the target's fields, and wires the layout's click to onClick. unbind clears the two fields.
 * findRequiredView throws if an id is absent, naming the quoted field or method in its message.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class EditTextLoadingView$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.view.EditTextLoadingView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.status, "field 'mStatusImg'");
        target.mStatusImg = finder.castView(view, R.id.status, "field 'mStatusImg'");

        view = (View) finder.findRequiredView(source, R.id.layout, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mProgressBar = null;
        target.mStatusImg = null;
    }
}
