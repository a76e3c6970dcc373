/*
 * Looks up each of the five child views that LessonStartButton needs by resource id, casts it to
 * the field's type, and stores it in the widget's package-visible fields; unbind sets the same
 * fields back to null. bind must run after the widget's layout has been inflated and before the
 * widget reads any of these fields.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class LessonStartButton$$ViewBinder<T extends LessonStartButton> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each findRequiredView call is followed by
        // castView, and the quoted field name is only used in the error raised when an id is
        // missing or the view has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.pb_download_progress, "field 'mPbDownloadProgress'");
        target.mPbDownloadProgress = finder.castView(view, R.id.pb_download_progress, "field 'mPbDownloadProgress'");
        view = finder.findRequiredView(source, R.id.fl_start_root, "field 'mFlStartRoot'");
        target.mFlStartRoot = finder.castView(view, R.id.fl_start_root, "field 'mFlStartRoot'");
        view = finder.findRequiredView(source, R.id.tv_register_lesson, "field 'mTvRegisterLesson'");
        target.mTvRegisterLesson = finder.castView(view, R.id.tv_register_lesson, "field 'mTvRegisterLesson'");
        view = finder.findRequiredView(source, R.id.tv_start_unregister, "field 'mTvStartUnregister'");
        target.mTvStartUnregister = finder.castView(view, R.id.tv_start_unregister, "field 'mTvStartUnregister'");
        view = finder.findRequiredView(source, R.id.tv_start_registered, "field 'mTvStartRegistered'");
        target.mTvStartRegistered = finder.castView(view, R.id.tv_start_registered, "field 'mTvStartRegistered'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the widget must not touch these views again, since every field is null.
        target.mPbDownloadProgress = null;
        target.mFlStartRoot = null;
        target.mTvRegisterLesson = null;
        target.mTvStartUnregister = null;
        target.mTvStartRegistered = null;
    }
}
