/*
 * Binds LessonStartButton's child views and click handlers from its inflated layout, and releases
 * the field references again. bind looks up each required id under source, casts it into the
 * matching target field, and attaches listeners that forward clicks to the target's handler
 * methods. unbind only clears the fields.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class LessonStartButton$$ViewBinder<T extends LessonStartButton> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is missing, so every view
        // listed here must exist in the layout before bind runs.
        view = (View) finder.findRequiredView(source, R.id.pb_download_progress, "field 'mPbDownloadProgress'");
        target.mPbDownloadProgress = finder.castView(view, R.id.pb_download_progress, "field 'mPbDownloadProgress'");
        view = (View) finder.findRequiredView(source, R.id.fl_start_root, "field 'mFlStartRoot' and method 'onClickStart'");
        target.mFlStartRoot = finder.castView(view, R.id.fl_start_root, "field 'mFlStartRoot'");
        // The debouncing listener drops rapid repeat clicks before they reach onClickStart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStart(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_register_lesson, "field 'mTvRegisterLesson'");
        target.mTvRegisterLesson = finder.castView(view, R.id.tv_register_lesson, "field 'mTvRegisterLesson'");
        view = finder.findRequiredView(source, R.id.tv_start_unregister, "field 'mTvStartUnregister'");
        target.mTvStartUnregister = finder.castView(view, R.id.tv_start_unregister, "field 'mTvStartUnregister'");
        view = finder.findRequiredView(source, R.id.tv_start_registered, "field 'mTvStartRegistered'");
        target.mTvStartRegistered = finder.castView(view, R.id.tv_start_registered, "field 'mTvStartRegistered'");
        // layout_add_lesson gets only a click listener and no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.layout_add_lesson, "method 'onClickRegisterLesson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRegisterLesson(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mPbDownloadProgress = null;
        target.mFlStartRoot = null;
        target.mTvRegisterLesson = null;
        target.mTvStartUnregister = null;
        target.mTvStartRegistered = null;
    }

}
