/*
 * Binds the overlay's single rotating-text view into RecommendLessonsAnimFragment by id, failing
 * if it is missing or mistyped, and nulls the field on unbind.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class RecommendLessonsAnimFragment$$ViewBinder<T extends RecommendLessonsAnimFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_recommending, "field 'mRecommendingTv'");
        target.mRecommendingTv = finder.castView(view, R.id.tv_recommending, "field 'mRecommendingTv'");
    }

    @Override
    public void unbind(T target) {
        target.mRecommendingTv = null;
    }
}
