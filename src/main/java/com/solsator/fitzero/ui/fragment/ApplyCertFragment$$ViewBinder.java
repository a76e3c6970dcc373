/*
 * Binds ApplyCertFragment's back button and title fields by resource id, casting each to its
 * field's type, and nulls both again in unbind.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ApplyCertFragment$$ViewBinder<T extends ApplyCertFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.title_bar_back, "field 'mTitleBarBack'");
      target.mTitleBarBack = finder.castView(view, R.id.title_bar_back, "field 'mTitleBarBack'");
      view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
      target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    }

    /**
     * Mirrors bind so the fragment holds no view references after unbinding.
     */
    @Override
    public void unbind(T target) {
      target.mTitleBarBack = null;
      target.mTitle = null;
    }
}
