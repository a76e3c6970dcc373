/*
 * Fills the @Bind view fields of LessonActionView from its inflated layout, as
 * ButterKnife.bind(this) in that class's init requires. bind looks up each id in source and casts
 * the view to the field's type. unbind sets the same seven fields back to null.
 */
package com.solsator.fitzero.ui.view;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;

public class LessonActionView$$ViewBinder<T extends LessonActionView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is missing from the
        // layout, and castView uses the same description when the type differs. Removing or
        // retyping any of these ids in the layout therefore breaks binding.
        target.mLlRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action_root, "field 'mLlRoot'"), R.id.ll_action_root, "field 'mLlRoot'");
        target.mTopSpace = (Space) finder.castView((View) finder.findRequiredView(source, R.id.top_space, "field 'mTopSpace'"), R.id.top_space, "field 'mTopSpace'");
        target.mSdvActionImage = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.sdv_action_image, "field 'mSdvActionImage'"), R.id.sdv_action_image, "field 'mSdvActionImage'");
        target.mTvActionName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_action_name, "field 'mTvActionName'"), R.id.tv_action_name, "field 'mTvActionName'");
        target.mTvActionReps = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_action_reps, "field 'mTvActionReps'"), R.id.tv_action_reps, "field 'mTvActionReps'");
        target.mBottomSpace = (Space) finder.castView((View) finder.findRequiredView(source, R.id.bottom_space, "field 'mBottomSpace'"), R.id.bottom_space, "field 'mBottomSpace'");
        target.mIvDownloadState = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_download_state, "field 'mIvDownloadState'"), R.id.iv_download_state, "field 'mIvDownloadState'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any use of these fields in LessonActionView throws a NullPointerException
        // until bind runs again.
        target.mLlRoot = null;
        target.mTopSpace = null;
        target.mSdvActionImage = null;
        target.mTvActionName = null;
        target.mTvActionReps = null;
        target.mBottomSpace = null;
        target.mIvDownloadState = null;
    }
}
