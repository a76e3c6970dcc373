/*
 * Connects the seven view fields of a LessonActionView to the views with matching ids in its
 * inflated layout, and clears them again on unbind. Each field is filled by a required lookup by
 * id, followed by a cast to the field's declared type.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;

import com.solsator.fitzero.R;

public class LessonActionView$$ViewBinder<T extends com.solsator.fitzero.ui.widget.LessonActionView> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the target field so that ButterKnife can report which field failed
        // if the id is absent from source or the view has the wrong type. Source is the object the
        // ids are searched in.
        view = finder.findRequiredView(source, R.id.ll_action_root, "field 'mLlRoot'");
        target.mLlRoot = finder.castView(view, R.id.ll_action_root, "field 'mLlRoot'");
        view = finder.findRequiredView(source, R.id.top_space, "field 'mTopSpace'");
        target.mTopSpace = finder.castView(view, R.id.top_space, "field 'mTopSpace'");
        view = finder.findRequiredView(source, R.id.sdv_action_image, "field 'mSdvActionImage'");
        target.mSdvActionImage = finder.castView(view, R.id.sdv_action_image, "field 'mSdvActionImage'");
        view = finder.findRequiredView(source, R.id.tv_action_name, "field 'mTvActionName'");
        target.mTvActionName = finder.castView(view, R.id.tv_action_name, "field 'mTvActionName'");
        view = finder.findRequiredView(source, R.id.tv_action_reps, "field 'mTvActionReps'");
        target.mTvActionReps = finder.castView(view, R.id.tv_action_reps, "field 'mTvActionReps'");
        view = finder.findRequiredView(source, R.id.bottom_space, "field 'mBottomSpace'");
        target.mBottomSpace = finder.castView(view, R.id.bottom_space, "field 'mBottomSpace'");
        view = finder.findRequiredView(source, R.id.iv_download_state, "field 'mIvDownloadState'");
        target.mIvDownloadState = finder.castView(view, R.id.iv_download_state, "field 'mIvDownloadState'");
    }

    @Override
    public void unbind(T target) {
        // Unbind drops every reference bind set, so the target no longer holds views from the
        // layout.
        target.mLlRoot = null;
        target.mTopSpace = null;
        target.mSdvActionImage = null;
        target.mTvActionName = null;
        target.mTvActionReps = null;
        target.mBottomSpace = null;
        target.mIvDownloadState = null;
    }
}
