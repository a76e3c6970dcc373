/*
 * Fills the three view fields of SubjectCategoryAdapter.ViewHolder from one inflated grid cell,
 * and clears them again. bind runs when the holder's constructor calls ButterKnife.bind. Every
 * lookup is required, so a cell layout missing any of the ids fails there, and the quoted field
 * name appears in the failure message. unbind nulls exactly the fields that bind set.
 */
package com.solsator.fitzero.ui.training.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.solsator.fitzero.R;

public class SubjectCategoryAdapter$ViewHolder$$ViewBinder<T extends com.solsator.fitzero.ui.training.adapter.SubjectCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView returns a plain View, and castView then converts it to the declared
        // type of the target field, such as ImageView for the background.
        view = finder.findRequiredView(source, R.id.iv_category_background, "field 'mIvCategoryBackground'");
        target.mIvCategoryBackground = finder.castView(view, R.id.iv_category_background, "field 'mIvCategoryBackground'");
        view = finder.findRequiredView(source, R.id.tv_category_name, "field 'mTvCategoryName'");
        target.mTvCategoryName = finder.castView(view, R.id.tv_category_name, "field 'mTvCategoryName'");
        view = finder.findRequiredView(source, R.id.tv_subject_count, "field 'mTvSubjectCount'");
        target.mTvSubjectCount = finder.castView(view, R.id.tv_subject_count, "field 'mTvSubjectCount'");
    }

    @Override
    public void unbind(T target) {
        target.mIvCategoryBackground = null;
        target.mTvCategoryName = null;
        target.mTvSubjectCount = null;
    }
}
