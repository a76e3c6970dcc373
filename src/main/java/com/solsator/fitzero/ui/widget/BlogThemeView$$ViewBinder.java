/*
 * Butter Knife binding for BlogThemeView. bind looks up three required views by id, casts them
 * into the target's fields, and wires the image container's click to onClickBlogThemeImage.
 * findRequiredView fails when an id is absent, using the description string to name the field.
 * unbind clears the three view fields.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class BlogThemeView$$ViewBinder<T extends BlogThemeView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_plaza_blog_theme_image, "field 'mIvPlazaBlogThemeImage'");
        target.mIvPlazaBlogThemeImage = finder.castView(view, R.id.iv_plaza_blog_theme_image, "field 'mIvPlazaBlogThemeImage'");
        view = finder.findRequiredView(source, R.id.tv_plaza_blog_theme_name, "field 'mTvPlazaBlogThemeName'");
        target.mTvPlazaBlogThemeName = finder.castView(view, R.id.tv_plaza_blog_theme_name, "field 'mTvPlazaBlogThemeName'");
        view = finder.findRequiredView(source, R.id.tv_plaza_blog_theme_amount, "field 'mTvPlazaBlogThemeAmount'");
        target.mTvPlazaBlogThemeAmount = finder.castView(view, R.id.tv_plaza_blog_theme_amount, "field 'mTvPlazaBlogThemeAmount'");
        view = finder.findRequiredView(source, R.id.fl_plaza_blog_theme_image, "method 'onClickBlogThemeImage'");
        // The debouncing listener drops rapid repeat clicks, so one tap cannot open the theme
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBlogThemeImage(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays on the container view.
        target.mIvPlazaBlogThemeImage = null;
        target.mTvPlazaBlogThemeName = null;
        target.mTvPlazaBlogThemeAmount = null;
    }
}
